/*
 * Applies paging results to SecondLayerListActivity's views on the handler's thread. Message 0
 * disables the more footer and hides its parts, and 1 appends a fetched page to the first itemList
 * entry and reopens hasMore. Message 2 shows a no-content toast and image.
 */
package com.torlevia.zqinfo.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.torlevia.util.ToastUtil;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

final class SecondLayerHandler extends Handler {

	final SecondLayerListActivity activity;

	SecondLayerHandler(SecondLayerListActivity instance) {
		this.activity = instance;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// Unlike SearchHandler, end-of-list here also hides moreBottomLayout and shows no
			// toast.
			activity.moreFooter.setEnabled(false);
			activity.moreLoadingLayout.setVisibility(View.GONE);
			activity.moreText.setVisibility(View.GONE);
			activity.moreBottomLayout.setVisibility(View.GONE);
			break;
		case 1:
			((List<HashMap<String, Object>>) activity.itemList.get(0).get("list")).addAll((Collection<HashMap<String, Object>>) msg.obj);
			activity.adsModel.notifyDataSetChanged();
			activity.resultList.postInvalidate();
			activity.moreLoadingLayout.setVisibility(View.GONE);
			activity.moreText.setVisibility(View.VISIBLE);
			activity.hasMore = true;
			break;
		case 2:
			ToastUtil.showToast(
					activity.getApplicationContext(), "暂无内容！")
					.show();
			activity.noPicLayout.setVisibility(View.VISIBLE);

			break;
		}
	}
}
