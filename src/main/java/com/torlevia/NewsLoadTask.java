/*
 * Fetches news in the background and shows it on the main activity. The request uses sort 4 when
 * pushType is "4" and sort 1 otherwise, and the result is parsed into the activity's newsList.
 * onPostExecute then either builds a pushed message from the first item or fills the news list
 * view.
 */
package com.torlevia;

import android.os.AsyncTask;
import android.view.View;

import com.torlevia.net.ApiClient;
import com.torlevia.zqinfo.parser.JsonResultParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class NewsLoadTask extends AsyncTask {
	final ZQKJActivity activity;

	NewsLoadTask(ZQKJActivity activity) {
		this.activity = activity;
	}

	private Object loadNews() {
		String result = null;
		ApiClient apiClient = new ApiClient();
		if ("4".equals(this.activity.pushType)) {
			result = apiClient.requestData(new String[]{"act","get_news","sort","4"});
		} else {
			result = apiClient.requestData(new String[]{"act","get_news","sort","1"});
		}
		JsonResultParser parser = new JsonResultParser();
		try {
			// newsList is reset before parsing, so if parse throws it stays an empty list and
			// onPostExecute takes its failure path.
			this.activity.newsList = new ArrayList();
			this.activity.newsList = parser.parse(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return this.loadNews();
	}

	@Override
	protected final void onPostExecute(Object result) {
		if ("4".equals(this.activity.pushType)) {
			// For a push, the first item's title and content are joined with a blank line; for
			// example, "T" and "C" give "T\n\nC". The text is stored in appLogAction and message 2
			// is sent to uiHandler. Nothing happens when newsList or its "list" entry is missing.
			if(this.activity.newsList != null && this.activity.newsList.size() > 0 && ((HashMap) this.activity.newsList.get(0)).get("list") != null){
				String newsTitle = (String) ((HashMap) ((List) ((HashMap) this.activity.newsList.get(0)).get("list")).get(0)).get("news_title");
				String newsContent = (String) ((HashMap) ((List) ((HashMap) this.activity.newsList.get(0)).get("list")).get(0)).get("news_content");
				((HashMap) ((List) ((HashMap) this.activity.newsList.get(0)).get("list")).get(0)).get("news_create_time");
				this.activity.appLogAction = new StringBuilder(String.valueOf(newsTitle)).append("\n\n").append(newsContent).toString();
				this.activity.uiHandler.sendEmptyMessage(2);
			}
		} else if (this.activity.newsList != null && this.activity.newsList.size() > 0 && ((HashMap) this.activity.newsList.get(0)).get("list") != null) {
			this.activity.newsText.setVisibility(View.GONE);
			this.activity.newsListView.setAdapter(new NewsListAdapter(this.activity, this.activity));
		} else {
			this.activity.newsText.setText("更新失败！");
		}

		super.onPostExecute(result);
	}
}
