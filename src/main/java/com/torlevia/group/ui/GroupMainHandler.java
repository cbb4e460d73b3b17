/*
 * Applies the results of list loads on the UI thread, chosen by msg.what. 0 ends paging, 1 appends
 * a fetched page to the new or classify cache, and 2 starts the order load once. 3 and 4 end or
 * extend the order list, and 5 shows favorites in secondaryList.
 */
package com.torlevia.group.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.torlevia.group.adapter.GroupListAdapter;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

final class GroupMainHandler extends Handler{
	final GroupMainActivity activity;
	GroupMainHandler(GroupMainActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// No more pages: the footer is disabled and swapped for the bottom view.
		case 0:
			//数据加载结束
			activity.moreFooter.setEnabled(false);
			activity.loadingView.setVisibility(View.GONE);
			activity.moreText.setVisibility(View.GONE);
			activity.loadingBottomView.setVisibility(View.VISIBLE);
			break;
		case 1:
			//将附加数据增加到队列中
			if ("new".equals(activity.listType)) {
				((List)((HashMap)activity.newGroupsCache.get(0)).get("list")).addAll((Collection)((HashMap)activity.newGroups.get(0)).get("list"));					
			}else if ("classify".equals(activity.listType)) {
				((List)((HashMap)activity.classifyGroups.get(0)).get("list")).addAll((Collection)((HashMap)activity.classifyGroupsFetched.get(0)).get("list"));
			}
			//异步通知原始数据有变化
			activity.groupAdapter
				.notifyDataSetChanged();
			// 重绘数据视图
			activity.newList.postInvalidate();

			// After an append the footer returns to its idle text so it can ask for the next page.
			activity.loadingView.setVisibility(View.GONE);
			activity.moreText.setVisibility(View.VISIBLE);
			activity.hasMore = true;
			break;
		case 2:
			if (activity.flagQ) {
				activity.flagQ = false;
				//load order list
				activity.loadOrderTask = new LoadSubListTask(activity);
				activity.loadOrderTask.execute();
			
			}
			break;
		case 3:
			// With no more orders the footer is removed and loadingFlag is cleared; case 4 sets it
			// back after each append.
			activity.myOrderList.removeFooterView(activity.addMoreFooter);
			activity.loadingFlag = false;
			break;
		case 4:
			((List)((HashMap)activity.ordersCache.get(0)).get("list")).addAll((Collection)((HashMap)activity.orders.get(0)).get("list"));
			activity.orderAdapter
			.notifyDataSetChanged();
			// 重绘数据视图
			activity.myOrderList.postInvalidate();
			activity.loadingFlag = true;
			break;
		case 5:
			if (activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}			
			// Favorites reuse the groupAdapter field, so after this it no longer refers to the
			// main list's adapter.
			activity.groupAdapter = new GroupListAdapter(activity.getApplicationContext(), activity.favoritesCache);
			activity.secondaryList.setAdapter(activity.groupAdapter);
			
			break;
			
		default:
			break;
		}		
	}
}
