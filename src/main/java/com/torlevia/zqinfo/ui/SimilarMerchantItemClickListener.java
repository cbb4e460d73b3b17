/*
 * Opens the ad list for a tapped similar merchant and then closes this screen. The merchant's
 * title field serves as the merchant id and its author field as the list title.
 */
package com.torlevia.zqinfo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

final class SimilarMerchantItemClickListener implements AdapterView.OnItemClickListener {

	final SimilarMerchantListActivty activity;

	SimilarMerchantItemClickListener(SimilarMerchantListActivty activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// With an empty merchants list a click does nothing; null title or author fields become
		// empty strings.
		if (activity.merchants.size() > 0) {

			// 查看商家详情
			if(activity.merchants.get(position).getTitle()!=null){
				activity.newAdsId = activity.merchants.get(position).getTitle().toString();
			}else{
				activity.newAdsId = new String("");
			}
			if(activity.merchants.get(position).getAuthor()!=null){
				activity.extraText2 = activity.merchants.get(position).getAuthor().toString();
			}else{
				activity.extraText2 =  new String("");
			}
			
			// An empty merchant id leaves the user on this screen.
			if(!"".equals(activity.newAdsId)){
				
			
					Intent intent = new Intent();
					intent.setClass(activity, SecondLayerListActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("father","SimilarMerchantList");
					bundle.putString("merchantId", activity.newAdsId);
					bundle.putString("title", activity.extraText2);
					intent.putExtras(bundle);
					activity.startActivity(intent);
					// Finishing removes this screen from the back stack, so pressing back skips
					// it.
					activity.finish();
			}
		}
	}

}
