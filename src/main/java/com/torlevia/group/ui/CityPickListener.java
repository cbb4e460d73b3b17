/*
 * Reacts to a city chosen in the picker. It strips a trailing 市 and compares the name with the
 * last pick. Only when the name differs does it save the name and ids to shared preferences and to
 * GroupMainActivity's static location fields, reset paging, and reload the new-groups list behind
 * a loading dialog.
 */
package com.torlevia.group.ui;

import android.view.View;

import com.torlevia.custom.LoadingDialog;
import com.torlevia.util.CitySelectListener;

final class CityPickListener implements CitySelectListener{
	final GroupMainActivity activity;
	String previousCity = null;
	String city = null;
	CityPickListener(GroupMainActivity activity){
		this.activity = activity;
	}
	@Override
	public void onCitySelected(String cityName, int provinceId, int cityId) {
		// Cuts from the last 市 onward, so 广州市 becomes 广州; a name without 市 is kept whole.
		if (cityName.lastIndexOf("市") != -1) {
			cityName = cityName.substring(0,cityName.lastIndexOf("市"));
		}
		// On the first pick the baseline for the comparison is the city name already stored in
		// locationInfo.
		if (city == null) {
			city = GroupMainActivity.locationInfo[0];
		}
		previousCity = city;
		city = cityName;
		//如果两次选择的城市不同，则刷新列表，如果相同，则不刷新
		if (!cityName.equals(previousCity)) {
			GroupMainActivity.cityName = cityName;
			activity.cityView.setText(cityName);

			//save in preference
			activity.prefs = 
				activity.getSharedPreferences("zqkj_info", 0);
			activity.prefs
				.edit()
				.putString("cityName", cityName)
				.putString("provinceId", String.valueOf(provinceId))
				.putString("cityId", String.valueOf(cityId))
				.commit();
			GroupMainActivity.locationInfo = new String[] {cityName, String.valueOf(provinceId), String.valueOf(cityId)};
			GroupMainActivity.provinceId = GroupMainActivity.locationInfo[1];
			GroupMainActivity.cityId = GroupMainActivity.locationInfo[2];
			
			activity.noContentImage.setVisibility(View.GONE);
			// When flagR is set, the footer views and paging state are reset (page 1, hasMore
			// true) before the fresh load, and flagR is cleared.
			if (activity.flagR) {
				activity.newList.removeFooterView(activity.moreFooter);
				activity.loadingView.setVisibility(View.GONE);
				activity.loadingBottomView.setVisibility(View.GONE);
				activity.moreText.setVisibility(View.VISIBLE);
				activity.moreFooter.setEnabled(true);
				activity.hasMore = true;
				activity.flagR = false;
				activity.newPageNo = 1;					
			}
			activity.loadingDialog = new LoadingDialog(activity, null);
			activity.loadingDialog.show();
			//重新加载列表
			activity.listType = "new";
			activity.loadGroupTask = new LoadListTask(activity);
			activity.loadGroupTask.execute();				
		}
	}	
}
