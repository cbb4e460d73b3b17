/*
 * Handles the search screen's back and search buttons. Back finishes the activity. Search reads
 * the keyword and, for non-empty text, shows a loading dialog, hides the no-result image and runs
 * a SearchTask, which fills the list later.
 */
package com.torlevia.video.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.torlevia.R;
import com.torlevia.custom.LoadingDialog;
import com.torlevia.util.ToastUtil;

final class SearchClickListener implements View.OnClickListener {

	SearchClickListener(VideoSearchActivity activity) {
		this.activity = activity;
	}

	private final VideoSearchActivity activity;

	@Override
	public final void onClick(View v) {
		 
		switch (v.getId()) {
		case R.id.videosearchlist_return: {
			activity.finish();
			break;
		}
		case R.id.videosearchlist_but: {
			activity.keyword = activity.searchEdit.getText().toString();
			// An empty keyword stops here with a toast; text made only of spaces is not empty and
			// is searched.
			if ("".equals(activity.keyword)) {
				ToastUtil.showToast(activity.getApplicationContext(), "请输入搜索的关键字！").show();
			} else {
				activity.loadingDialog = new LoadingDialog(activity,"正在加载");
				activity.loadingDialog.show();
				activity.noPictureView.setVisibility(android.view.View.GONE);
				activity.searchTask = new SearchTask(activity);
				activity.searchTask.execute();
				
				// A flag of 0 hides the keyboard whether it was opened explicitly or implicitly.
				InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);  
				imm.hideSoftInputFromWindow(activity.searchEdit.getWindowToken(), 0); //强制隐藏键盘
			}
			break;
		}
		}
	}

}
