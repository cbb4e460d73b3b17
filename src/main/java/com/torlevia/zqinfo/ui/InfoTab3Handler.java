/*
 * Updates tab 3's list and footer from paging messages: what 0 means there are no more items, and
 * what 1 carries the next page of rows in msg.obj. Other what values are ignored.
 */
package com.torlevia.zqinfo.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * TAB3分页加载数据Handler类
 * 
 */
final class InfoTab3Handler extends Handler {

	final InfoTabActivity3 activity;

	InfoTab3Handler(InfoTabActivity3 infotabactivity3) {
		super();
		activity = infotabactivity3;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			Toast.makeText(activity, "已经是最后一条信息了！",
					Toast.LENGTH_SHORT).show();
			// Disabling the footer and swapping the loading text for the bottom marker stops
			// further page requests from the footer.
			activity.footerView.setEnabled(false);
			activity.loadingLayout.setVisibility(View.GONE);
			activity.moreText.setVisibility(View.GONE);
			activity.loadingBottom.setVisibility(View.VISIBLE);
			break;
		case 1:
			((List) ((HashMap) activity.pages.get(0)).get("list")).addAll((Collection) msg.obj);/**对数据重新处理*/
			activity.adapter.notifyDataSetChanged();
			activity.listView.postInvalidate();
			activity.loadingLayout.setVisibility(View.GONE);
			activity.moreText.setVisibility(View.VISIBLE);
			activity.loadingEnabled = true;
			break;
		}

	}

}
