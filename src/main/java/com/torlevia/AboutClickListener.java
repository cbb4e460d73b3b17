/*
 * Click handler that builds a new about dialog on each click, showing the version from
 * AppConfig.versionName (which LogoActivity fills from the package info at startup) and one back
 * button.
 */
package com.torlevia;

import android.app.AlertDialog;
import android.view.View;

import com.torlevia.config.AppConfig;

final class AboutClickListener implements View.OnClickListener {
	final ZQKJActivity activity;

	AboutClickListener(ZQKJActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		String content = "You're welcome to use the Gmedia(V" + AppConfig.versionName + "),Author by Sam(山姆).Thank you!";
		AlertDialog alertDialog = new AlertDialog.Builder(activity)
				.setTitle("温馨提示")
				.setMessage(content)
				.setNegativeButton("返回", new AboutDialogListener(this))
				.create();
		alertDialog.setCanceledOnTouchOutside(true);
		alertDialog.show();
	}
}
