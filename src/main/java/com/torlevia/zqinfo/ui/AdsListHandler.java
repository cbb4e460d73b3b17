/*
 * Updates the ads list screen from messages, chosen by their what code: 0 hides the loading
 * footer, 1 appends a batch of items and turns loading back on, and 2 shows an empty notice and
 * layout.
 */
package com.torlevia.zqinfo.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.torlevia.util.ToastUtil;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

final class AdsListHandler extends Handler {
	final AdsListActivity activity;

	AdsListHandler(final AdsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0: {
			//设置"正在加载"不可用
			activity.footerView.setEnabled(false);
			activity.footerLoading.setVisibility(View.GONE);
			activity.footerText.setVisibility(View.GONE);
			activity.footerLoadingBottom.setVisibility(View.GONE);
			break;
			}
			//数据改变后刷新列表视图
		case 1: {
			((List) ((HashMap) activity.pendingItems.get(0)).get("list")).addAll((Collection) msg.obj);
			activity.adapter.notifyDataSetChanged();
			activity.listView.postInvalidate();
			activity.footerLoading.setVisibility(View.GONE);
			activity.footerText.setVisibility(View.VISIBLE);
			// The flag is set only after the batch is in place.
			activity.loadingEnabled = true;
			break;
			}
		case 2: {
			ToastUtil.showToast(activity.getApplicationContext(), "暂无内容！").show();
			activity.noPicLayout.setVisibility(View.VISIBLE);
			break;
			}
		}

	}
}
