/*
 * Starts a keyword search from the Enter key in SearchActivity's input. It hides the keyboard and
 * opens SecondLayerListActivity with father "search", or shows a toast when the text is empty.
 */
package com.torlevia.zqinfo.ui;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.torlevia.util.ToastUtil;

final class SearchKeyListener implements View.OnKeyListener {

	final SearchActivity activity;

	SearchKeyListener(SearchActivity instance) {
		this.activity = instance;
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		// 按键起作用
		if (keyCode == KeyEvent.KEYCODE_ENTER) {
			// Both key-down and key-up of Enter are consumed, but only key-down acts, so one press
			// launches one search.
			if (event.getAction() != KeyEvent.ACTION_DOWN)
				return true;
			// 隐藏键盘
			InputMethodManager imm = (InputMethodManager) v.getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm.isActive())
				imm.hideSoftInputFromWindow(v.getApplicationWindowToken(),
						0);
			// 得到输入信息
			activity.searchText = activity.searchInput.getText().toString();
			if (!"".equals(activity.searchText)) {
				Intent localIntent = new Intent();
				localIntent.putExtra("father", "search");
				localIntent.putExtra("title", activity.searchText);
				localIntent.setClass(activity,
						SecondLayerListActivity.class);
				activity.startActivity(localIntent);
			} else {
				ToastUtil.showToast(
						activity.getApplicationContext(), "请输入搜索关键字")
						.show();
			}
			return true;
		} else {
			// Other keys return false so the view's normal key handling, such as typing, still
			// runs.
			return false;
		}
	}
}
