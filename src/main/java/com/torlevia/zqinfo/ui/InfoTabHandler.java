/*
 * Fills and resets the ad banner on the UI thread from adsList, whose first element holds a "list"
 * of ad maps, and imageList, holding drawables in the same order. Code 0 builds one flipper page
 * per image, 1 sets up the auto-scrolling viewFlow with its cursor, and 2 clears both lists and
 * shows the no-content view. Code 0 needs the ad list to have at least as many entries as
 * imageList, and code 1 needs adsList to be non-empty.
 */
package com.torlevia.zqinfo.ui;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlevia.R;

import java.util.HashMap;
import java.util.List;

final class InfoTabHandler extends Handler {
	final InfoTabActivity0 activity;

	InfoTabHandler(final InfoTabActivity0 activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		switch (msg.what) {
		case 0: {
			View layout = null;
			// Each image gets a fresh page, so after the loop the activity's view fields point at
			// the last page's views.
			for (int index = 0; index < this.activity.imageList.size(); index++) {
				// inflate对象
				layout = this.activity.inflater.inflate(R.layout.ads_img_text, null);
				// 获取对象，绑定资源
				this.activity.adImageA = (ImageView) layout.findViewById(R.id.ads_imgtext_imageSwitcher);
				this.activity.titleText = (TextView) layout.findViewById(R.id.ads_imgtext_title);
				this.activity.shopNameText = (TextView) layout
						.findViewById(R.id.ads_imgtext_spname);
				this.activity.shopPhoneText = (TextView) layout
						.findViewById(R.id.ads_imgtext_phone);
				this.activity.shopUrlText = (TextView) layout.findViewById(R.id.ads_imgtext_web);

				this.activity.adImageA.setBackgroundDrawable((Drawable) this.activity.imageList
						.get(index));
				this.activity.titleText.setText((String) ((HashMap<String, String>) ((List<HashMap<String, String>>) ((HashMap<String, Object>) this.activity.adsList
						.get(0)).get("list")).get(index)).get("title"));
				this.activity.shopNameText.setText((String) ((HashMap<String, String>) ((List<HashMap<String, String>>) ((HashMap<String, Object>) this.activity.adsList
						.get(0)).get("list")).get(index)).get("sp_title"));
				this.activity.shopPhoneText.setText((String) ((HashMap<String, String>) ((List<HashMap<String, String>>) ((HashMap<String, Object>) this.activity.adsList
						.get(0)).get("list")).get(index)).get("sp_phone"));
				this.activity.shopUrlText.setText((String) ((HashMap<String, String>) ((List<HashMap<String, String>>) ((HashMap<String, Object>) this.activity.adsList
						.get(0)).get("list")).get(index)).get("sp_url"));
				// The tag is the page index as text, e.g. "2" for the third page, also left in
				// lastCity.
				this.activity.lastCity = new String(
						(new StringBuilder(String.valueOf(index))).toString());
				layout.setTag(this.activity.lastCity);
				this.activity.viewFlipper.addView(layout);

			}
			break;
		}
		case 1:
			//viewflow广告滑动
			this.activity.spinner(((List<HashMap<String, String>>) ((HashMap<String, Object>) this.activity.adsList
					.get(0)).get("list")).size());//初始化滑动光标
			this.activity.adsLoader = new AdsImageTextAdapter(
					this.activity, this.activity,
					this.activity.adsList);
			this.activity.viewFlow.setAdapter(this.activity.adsLoader);
			this.activity.viewFlow.resetFlow();
			// resetFlow and setSelection(0) restart the display from the first ad.
			this.activity.viewFlow.setSelection(0);
			// Auto flow always starts and is stopped right away for a single ad, so one banner
			// stays still.
			this.activity.viewFlow.startAutoFlow();
			if (((List<HashMap<String, String>>) ((HashMap<String, Object>) this.activity.adsList
					.get(0)).get("list")).size() == 1) {
				this.activity.viewFlow.stopAutoFlow();
			}
			break;
		case 2: {
			//清理数据
			if (this.activity.adsList.size() > 0) {
				this.activity.adsList.clear();
			}
			if (this.activity.imageList.size() > 0) {
				this.activity.imageList.clear();
			}
			if (this.activity.viewFlipper != null) {
				this.activity.viewFlipper.removeAllViews();
			}
			this.activity.adsLoader = new AdsImageTextAdapter(
					this.activity, this.activity,
					this.activity.adsList);
			this.activity.viewFlow.setAdapter(this.activity.adsLoader);
			//提示无内容
			this.activity.noContentView.setVisibility(View.VISIBLE);
			break;
		}

		}

	}
}
