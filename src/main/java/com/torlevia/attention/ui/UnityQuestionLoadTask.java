/*
 * Loads one page of the user's questions and merges it into AttentionUnityListActivity's lists.
 * execute takes {page, mode}, and doInBackground requests five rows of that page and parses each
 * into a string map. onPostExecute then updates the list for that mode and adds or removes the
 * "more" footer. Mode 0 appends to dataList, mode 1 appends to pageList and mode 2 replaces
 * dataList. For modes 0 and 1, the first page creates a new adapter and later pages only notify
 * it.
 */
package com.torlevia.attention.ui;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.torlevia.R;
import com.torlevia.net.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class UnityQuestionLoadTask extends AsyncTask {
	/**
	 * Set from params[1] on the worker thread before the request; onPostExecute reads it after the
	 * task finishes.
	 */
	private int mode = 0;
	private String errorMessage = null;
	private List loadedList = null;
	final AttentionUnityListActivity activity;

	protected Object doInBackground(Object... params) {
		return loadPage((String[])params);
	}
	
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		// The progress bar and list are looked up on viewFlow's currently selected page each time,
		// so results go to whichever page is showing when the load finishes.
		activity.progressBar = (ProgressBar) activity.viewFlow.getSelectedView().findViewById(
				R.id.attention_unity_progressBar);
		activity.listView = (ListView) activity.viewFlow.getSelectedView().findViewById(
				R.id.attention_unity_listview);
		activity.progressBar.setVisibility(View.GONE);
		// On error the mode's footer is removed, so no further load is offered; mode 2 empties
		// dataList instead. hasMore ends up true in both branches.
		if(errorMessage != null) {
			Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
			switch (mode) {
			case 0:
				if (activity.listView != null) {
					activity.listView.removeFooterView(activity.moreLayout);
				}
				break;
			case 1:
				if (activity.listView != null) {
					activity.listView.removeFooterView(activity.moreLayout2);
				}
				break;				
			case 2:
				activity.dataList.clear();
				activity.adapter.notifyDataSetChanged();
				activity.listView.postInvalidate();
				break;
			}
			activity.hasMore = true;
		} else {
			// loadedList stays null after an error or a status other than "0" or "1". In that case
			// the lists are left as they were, but the footer handling below still runs.
			if (loadedList != null) {
				switch (mode) {
				case 0:
					activity.dataList.addAll(loadedList);
					break;
				case 1:
					activity.pageList.addAll(loadedList);
					break;
				case 2:
					activity.dataList.clear();
					activity.dataList.addAll(loadedList);
					break;
				default:
					break;
				}
			}
			switch (mode) {
			case 0:
				// Mode 0 tracks its page in pageIndex and mode 1 in currentPage. On page 1 a new
				// adapter is built, with the mode as its list type.
				if (activity.pageIndex == 1) {
					AttentionUnityListActivity.initMoreView(activity, mode);
					AttentionUnityListActivity.bindMoreClick(activity, mode);
					// The footer is added only when the row count is a positive multiple of the
					// page size of five. For example, 10 rows show it and 7 rows do not, because a
					// short page is taken as the last one.
					if (activity.dataList.size()>=5&&activity.dataList.size()%5==0){
						activity.listView.addFooterView(activity.moreLayout);
					}
					activity.adapter = new AttentionUnityAdapter(activity,
							activity.dataList, activity, mode);
					
					activity.listView.setAdapter(activity.adapter);
				} else {
					activity.adapter
							.notifyDataSetChanged();
					activity.listView.postInvalidate();
					activity.loadingView.setVisibility(View.GONE);
					activity.moreText.setVisibility(View.VISIBLE);
					activity.hasMore = true;
					// After a later page, a total that is not a multiple of five marks the last
					// page and removes the footer; for example, 5 rows then 3 rows gives 8.
					if (activity.dataList.size()%5!=0){
						activity.listView.removeFooterView(activity.moreLayout);
					}
				}
				break;
			case 1:
				if (activity.currentPage == 1) {
					AttentionUnityListActivity.initMoreView(activity, mode);
					AttentionUnityListActivity.bindMoreClick(activity, mode);
					if (activity.pageList.size()>=5&&activity.pageList.size()%5==0){
						activity.listView.addFooterView(activity.moreLayout2);
					}
					activity.adapter = new AttentionUnityAdapter(activity,
							activity.pageList, activity, mode);
					
					activity.listView.setAdapter(activity.adapter);
				} else {
					activity.adapter
							.notifyDataSetChanged();
					activity.listView.postInvalidate();
					activity.loadingView2.setVisibility(View.GONE);
					activity.moreText2.setVisibility(View.VISIBLE);
					activity.hasMore = true;
					if (activity.pageList.size()%5!=0){
						activity.listView.removeFooterView(activity.moreLayout2);
					}
				}
				break;		
			case 2:
				// Mode 2 adds the footer only when none is attached and there are at least five
				// rows, and otherwise removes it. Unlike modes 0 and 1, it does not check for a
				// multiple of five.
				if (activity.listView.getFooterViewsCount()==0&&activity.dataList.size()>=5){
					activity.listView.addFooterView(activity.moreLayout);
				}else{
					activity.listView.removeFooterView(activity.moreLayout);
				}
				activity.adapter
						.notifyDataSetChanged();
				activity.listView.postInvalidate();
				break;
			}
			// The listener keeps this task so it can reach the activity's dialog, handler and
			// pageList.
			activity.listView.setOnItemClickListener(new UnityItemClickListener(this));
		}
	}
	
	private String loadPage(String... params) {
		// params[1] must be an integer string; params[0] is sent as the page number.
		mode = Integer.parseInt(params[1]);
		ApiClient client = new ApiClient();
		String retval = client.requestData(new String[]{"act", "get_user_question", "uid", activity.userId,
				"type", "list", "page", params[0], "pagerows", "5"});
		try {
			JSONObject obj = new JSONObject(retval);
			String status = obj.getString("status");
			if ("0".equals(status)) {
				errorMessage = obj.getString("error");
			} else if ("1".equals(status)) {
				JSONArray list = obj.getJSONArray("list");
				List tmpList = new ArrayList();
				for (int i = 0; i < list.length(); i++) {
					Map item = new HashMap();
					JSONObject tag = list.getJSONObject(i);
					Iterator it = tag.keys();
					while (it.hasNext()) {
						String k = (String) it.next();
						String v = tag.getString(k);
						item.put(k, v);
					}
					tmpList.add(item);
				}

				loadedList = tmpList;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			errorMessage = "加载错误，请检查网络！";
		} catch (Exception e) {
			e.printStackTrace();
			errorMessage = "加载错误，请检查网络！";
		}
		// Returns null; the outcome reaches onPostExecute only through errorMessage and
		// loadedList.
		return null;
	}
	
	UnityQuestionLoadTask(AttentionUnityListActivity activity) {
		this.activity = activity;
	}
	
}
