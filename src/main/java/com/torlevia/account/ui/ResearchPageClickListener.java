/*
 * Opens a survey page in the system browser, with the current ZQKJActivity.userId appended as the
 * user query value.
 */
package com.torlevia.account.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.torlevia.ZQKJActivity;

final class ResearchPageClickListener implements View.OnClickListener{
	
	private final LogoutActivity activity;
	
	ResearchPageClickListener(LogoutActivity activity){
		this.activity=activity;
	}

	@Override
	public final void onClick(View arg0) {
		// 调用系统的浏览器打开调研页
		String researchPage="http://www.survey.example/default/research.htm?user="+ZQKJActivity.userId;
		String url=null;
		if (researchPage.indexOf("http://") == -1) {
			url = "http://" + researchPage;
		}else{
			url="http://" + researchPage.substring(7, researchPage.length());
		}
			Uri web=Uri.parse(url);
			// ACTION_VIEW hands the URI to whichever app handles http links.
			Intent intent2=new Intent(Intent.ACTION_VIEW, web);
			activity.startActivity(intent2);

	}

}
