/*
 * Applies search and paging outcomes to SearchActivity's views on the handler's thread, keyed by
 * message number. 0 marks the end of paging, 1 appends a fetched page, 2 shows the empty-result
 * image and 3 installs a new AdsListAdapter2.
 */
package com.torlevia.zqinfo.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;

final class SearchHandler extends Handler {

	final SearchActivity activity;

	SearchHandler(SearchActivity instance) {
		this.activity = instance;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			Toast.makeText(activity, "已经是最后一条信息了！", 0).show();
			activity.moreFooter.setEnabled(false);
			activity.moreLoadingLayout.setVisibility(View.GONE);
			activity.moreText.setVisibility(View.GONE);
			activity.moreBottomLayout.setVisibility(View.VISIBLE);
			break;
		case 1:
			// msg.obj must be the page list sent by LoadMoreThread; it is appended to the
			// adapter's backing list, and hasMore is reopened so the footer can fetch again.
			activity.searchResults.get(0).get("list").addAll((List<HashMap<String, String>>) msg.obj);
			activity.adapter.notifyDataSetChanged();
			activity.resultList.postInvalidate();
			activity.moreLoadingLayout.setVisibility(View.GONE);
			activity.moreText.setVisibility(View.VISIBLE);
			activity.hasMore = true;
			break;
		case 2:
			activity.noPictureView.setVisibility(View.VISIBLE);
			break;
		case 3:
			activity.adapter = new AdsListAdapter2(
					this.activity, this.activity);
			activity.resultList.setAdapter(activity.adapter);
			break;
		}
	}
}
