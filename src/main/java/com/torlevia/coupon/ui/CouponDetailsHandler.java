/*
 * Runs UI-thread work for the coupon details screen, chosen by message code. Code 0 fills the
 * details view. Code 1 opens the external map app at a marker. Code 2 opens the in-app map as a
 * fallback. CouponMapSearchListener sends code 1 or 2 after a geocode lookup, with code 1 coming
 * after it has set details.location.
 */
package com.torlevia.coupon.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.torlevia.BMapActivity;

import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;

final class CouponDetailsHandler extends Handler {
	final CouponDetails details;
	CouponDetailsHandler(CouponDetails details)
	{
		this.details=details;
	}
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what){
		case 0://填充数据
			CouponDetails.fillDetails(details);
			break;
		case 1://显示地图
			try {
				// The intent URI uses details.location as "lat,lng" and the shop name as marker
				// content. A malformed URI is only logged and nothing is launched.
				details.launchIntent = Intent.getIntent("intent://map/marker?location="+details.location+
						"&title=G媒商家位置&content="+details.shopName+"&src=示例科技有限公司|G媒#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
				details.startActivity(details.launchIntent);
			} catch (URISyntaxException e) {
			   e.printStackTrace();
			}  
			break;
		case 2://地图内嵌
			// Reuses details.launchIntent and retargets it to BMapActivity, with the city name put
			// before the first stored address.
			details.extraInfo = (String) ((HashMap<?, ?>)((List<?>)((HashMap<?, ?>)details.couponDetailList.get(0)).get("address")).get(0)).get("address");
    		details.launchIntent.setClass(details, BMapActivity.class);
    		details.launchIntent.putExtra("address", CouponTabActivity0.cityName + details.extraInfo);
    		details.launchIntent.putExtra("company_name", details.shopName);
    		details.startActivity(details.launchIntent);
			break;
		}
	}
}
