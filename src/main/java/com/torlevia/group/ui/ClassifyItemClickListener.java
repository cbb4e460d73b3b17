/*
 * Applies a category picked from the classify popup. It clears the previous classified results and
 * records the chosen name and id. It then shows a loading dialog, starts a LoadListTask with list
 * type "classify", and closes the popup.
 */
package com.torlevia.group.ui;

import android.view.View;
import android.widget.AdapterView;

import com.torlevia.custom.LoadingDialog;

final class ClassifyItemClickListener implements AdapterView.OnItemClickListener {
	
	final GroupMainActivity activity;
	
	ClassifyItemClickListener(GroupMainActivity activity2){
		activity = activity2;
	}
	
	@Override
	public final void onItemClick(AdapterView parent, View view, int i,
			long id) {
		// When flagR is set, the footer goes back to its idle state and is removed from the list.
		// The page number returns to 1 and the flag is toggled off, so this reset runs only after
		// something sets flagR again.
		if (activity.flagR) {
			activity.loadingView.setVisibility(View.GONE);
			activity.loadingBottomView.setVisibility(View.GONE);
			activity.moreText.setVisibility(View.VISIBLE);
			activity.moreFooter.setEnabled(true);
			activity.newList.removeFooterView(activity.moreFooter);
			activity.flagR = !activity.flagR;
			activity.newPageNo = 1;
		}
		if(activity.classifyGroups.size() > 0)
			activity.classifyGroups.clear();
		// Position i indexes orderCategoryNames and classifyIds in parallel, so both arrays must
		// match the popup's items in order and length.
		activity.classifyView.setText(activity.orderCategoryNames[i]);
		activity.category = activity.classifyIds[i];
		activity.noContentImage.setVisibility(View.GONE);
		activity.loadingDialog = new LoadingDialog(activity, null);
		activity.loadingDialog.show();
		activity.listType = "classify";
		activity.loadGroupTask = new LoadListTask(activity);
		activity.loadGroupTask.execute();
		activity.classifyPopup.dismiss();
	}
}
