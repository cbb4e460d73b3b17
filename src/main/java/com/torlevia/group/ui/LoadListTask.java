/*
 * Loads group data off the main thread through loadNewGroups and, on the main thread, updates the
 * list for the current listType. For "new" it works on newGroups and newGroupsCache, for
 * "classify" on classifyGroupsFetched and classifyGroups; any other listType only closes the
 * loading dialog. Each branch adds the load-more footer for a full page, shows the no-content
 * image on failure, copies the fetched maps into the displayed collection and calls
 * refreshGroupList.
 */
package com.torlevia.group.ui;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class LoadListTask extends AsyncTask<Object, Object, Object> {

	final GroupMainActivity activity;

	LoadListTask(GroupMainActivity paramGroupMainActivity) {
		this.activity = paramGroupMainActivity;
	}

	protected final Object doInBackground(Object[] paramArrayOfObject) {
		this.activity.loadNewGroups();
		return null;
	}

	protected final void onPostExecute(Object paramObject) {
		super.onPostExecute(paramObject);
		if (this.activity.loadingDialog.isShowing()) {
			this.activity.loadingDialog.dismiss();
		}
		if ("new".equals(this.activity.listType)) {
			if (this.activity.newGroups.size() > 0) {
				if ("1".equals(
						((HashMap) ((List) ((HashMap) this.activity.newGroups.get(0)).get("status")).get(0)).get("status"))) {
					// The load-more footer is added only for a full page: with pageSize 10, 10
					// rows add moreFooter and set flagR, while 7 rows do neither.
					if ((((HashMap) this.activity.newGroups.get(0)).get("list") != null)
							&& (((List) ((HashMap) this.activity.newGroups.get(
									0)).get("list")).size() >= this.activity.pageSize)) {
						this.activity.newList.addFooterView(this.activity.moreFooter);
						this.activity.flagR = true;
					}
				} else {
					// A status other than "1" shows the no-content image; if the response also has
					// no "list", it is replaced by one map holding an empty list, so later
					// get(0).get("list") reads see zero rows rather than null.
					this.activity.noContentImage.setVisibility(View.VISIBLE);
					if (((HashMap) this.activity.newGroups.get(0)).get("list") == null) {
						this.activity.newGroups.clear();
						HashMap localHashMap2 = new HashMap();
						ArrayList localArrayList2 = new ArrayList();
						localHashMap2.put("list", localArrayList2);
						this.activity.newGroups.add(localHashMap2);
					}
				}
				// The cache is cleared and refilled with the fetched maps, so it holds only this
				// response when refreshGroupList redraws the list.
				if (this.activity.newGroupsCache.size() > 0) {
					this.activity.newGroupsCache.clear();
				}
				this.activity.newGroupsCache.addAll(this.activity.newGroups);
				GroupMainActivity.refreshGroupList(this.activity);
			} else {
				// An empty response shows the no-content image and leaves the cache and the list
				// untouched.
				this.activity.noContentImage.setVisibility(View.VISIBLE);
			}
		} else if ("classify".equals(this.activity.listType)) {
			if (this.activity.classifyGroupsFetched.size() > 0) {
				if ("1".equals(
						((HashMap) ((List) ((HashMap) this.activity.classifyGroupsFetched.get(0)).get("status")).get(0))
								.get("status"))) {
					// Same full-page rule as the "new" branch, applied to classifyGroupsFetched.
					if ((((HashMap) this.activity.classifyGroupsFetched.get(0)).get("list") != null)
							&& (((List) ((HashMap) this.activity.classifyGroupsFetched.get(
									0)).get("list")).size() >= this.activity.pageSize)) {
						this.activity.newList.addFooterView(this.activity.moreFooter);
						this.activity.flagR = true;
					}
				} else {
					this.activity.noContentImage.setVisibility(View.VISIBLE);
					if (((HashMap) this.activity.classifyGroupsFetched.get(0)).get("list") == null) {
						this.activity.classifyGroupsFetched.clear();
						HashMap localHashMap1 = new HashMap();
						ArrayList localArrayList1 = new ArrayList();
						localHashMap1.put("list", localArrayList1);
						this.activity.classifyGroupsFetched.add(localHashMap1);
					}
				}
				// classifyGroups receives the fetched maps, replacing whatever it held before the
				// refresh.
				if (this.activity.classifyGroups.size() > 0) {
					this.activity.classifyGroups.clear();
				}
				this.activity.classifyGroups.addAll(this.activity.classifyGroupsFetched);
				GroupMainActivity.refreshGroupList(this.activity);
			} else {
				this.activity.noContentImage.setVisibility(View.VISIBLE);
			}
		}
	}

}
