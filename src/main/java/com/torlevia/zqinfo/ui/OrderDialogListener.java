/*
 * On the dialog's click, builds an order URL from the GB2312-encoded user name and the activity's
 * adsId, then hands it to the activity to open.
 */
package com.torlevia.zqinfo.ui;

import android.content.DialogInterface;

import com.torlevia.ZQKJActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class OrderDialogListener implements DialogInterface.OnClickListener {

	final ThrirdLayerActivity activity;

	OrderDialogListener(ThrirdLayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		// before converting string to URI, encode using
		// URLEncoder.encode(). change the charset type to GB2312
		String strURL = "";
		// If GB2312 encoding throws, strURL keeps its empty starting value and that empty string
		// is still passed on.
		try {
			strURL = new String("http://www.shop.example/index.php?m=api&a=order&user_name="
					+ URLEncoder.encode(ZQKJActivity.userId, "GB2312") + "&id="
					+ activity.adsId);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		activity.openOrderUrl(strURL, 12);
	}
}
