/*
 * Opens UserCommentGoodsActivity for a tapped tab 3 row. It passes the row's spname and spid as
 * company_name and suppliers_id, the fixed source marker InfoTabActivity3 and an empty aid.
 */
package com.torlevia.zqinfo.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;
import java.util.List;

/**
 * ListActvity "条目点击"监听器
 * 
 */
final class InfoTab3ItemClickListener implements AdapterView.OnItemClickListener {

	final InfoTabActivity3 activity;

	InfoTab3ItemClickListener(InfoTabActivity3 infotabactivity3) {
		activity = infotabactivity3;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int position,
			long id) {
		// position indexes pages[0]["list"] directly, so no header rows may offset list positions;
		// the position is also saved in activity.clickedPosition.
		String sp_title = (String) ((HashMap) ((List) ((HashMap) activity.pages.get(0)).get("list")).get(position))
				.get("spname");
		String sp_id = (String) ((HashMap) ((List) ((HashMap) activity.pages.get(0)).get("list")).get(position)).get("spid");
		activity.clickedPosition = position;
		Intent intent = new Intent(activity, UserCommentGoodsActivity.class);
		intent.putExtra("company_name", sp_title);
		intent.putExtra("suppliers_id", sp_id);
		intent.putExtra("fromClass", "InfoTabActivity3");
		intent.putExtra("aid", "");
		activity.startActivity(intent);
	}
}
