/*
 * Handles clicks on the ad detail screen by view id: sharing to QQ or Sina, favourites, launching
 * or downloading an app, phone validation, login and registration, comments, map, dialing and
 * survey answers. Several actions check ZQKJActivity.loggedIn first and send a logged-out user to
 * the login screen instead. It reads and writes the ThrirdLayerActivity's fields directly and
 * calls its methods for the rest.
 */
package com.torlevia.zqinfo.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.torlevia.BMapActivity;
import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.account.ui.LoginActivity;
import com.torlevia.account.ui.Phonevalidate;
import com.torlevia.account.ui.RegisterActivity;
import com.torlevia.group.ui.GroupCommentsActivity;
import com.torlevia.shareto.SharetoQqOrSinaActivity;
import com.torlevia.util.ToastUtil;
import com.torlevia.zqinfo.content.ApkDownloader;

import java.util.HashMap;
import java.util.List;

final class ThirdLayerClickListener implements View.OnClickListener {

	final ThrirdLayerActivity activity;

	ThirdLayerClickListener(ThrirdLayerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// One intent is shared by all branches, and only the branch that starts it fills it in.
		Intent intent = new Intent();
		switch (v.getId()) {
		// Both share cases dismiss the popup and pass the same ad fields; only "from" differs.
		case R.id.groupdetails_share_qq:
			if (activity.sharePopup.isShowing()) {
				activity.sharePopup.dismiss();
			}

			intent.setClass(activity, SharetoQqOrSinaActivity.class);
			intent.putExtra("from", "QQ");
			intent.putExtra("type", "ads");
			intent.putExtra("id", activity.adId);
			intent.putExtra("title", activity.adTitle);
			intent.putExtra("des", activity.adDescription);
			intent.putExtra("spname", activity.companyName);
			intent.putExtra("phone", activity.contactPhone);
			intent.putExtra("price", activity.orderPrice);
			// The image URL comes from the first row of the first result's "list", so results must
			// be loaded and non-empty before sharing.
			intent.putExtra(
					"imgurl",
					(String) ((HashMap<String, Object>) ((List<HashMap<String, Object>>) activity.resultList
							.get(0).get("list")).get(0)).get("img"));
			activity.startActivity(intent);
			break;
		case R.id.groupdetails_share_sina:
			if (activity.sharePopup.isShowing()) {
				activity.sharePopup.dismiss();
			}

			intent.setClass(activity, SharetoQqOrSinaActivity.class);
			intent.putExtra("from", "Sina");
			intent.putExtra("type", "ads");
			intent.putExtra("id", activity.adId);
			intent.putExtra("title", activity.adTitle);
			intent.putExtra("des", activity.adDescription);
			intent.putExtra("spname", activity.companyName);
			intent.putExtra("phone", activity.contactPhone);
			intent.putExtra("price", activity.orderPrice);
			intent.putExtra(
					"imgurl",
					(String) ((HashMap<String, Object>) ((List<HashMap<String, Object>>) activity.resultList
							.get(0).get("list")).get(0)).get("img"));
			activity.startActivity(intent);
			break;
		// Favourites are toggled with no login check.
		case R.id.adsDetail_ib_favorite:
			activity.toggleFavorite();
			break;
		case R.id.ads_downloadapp:

			// adModel "1" marks an app download. Otherwise, scoreStatus "3" marks a
			// phone-validation ad.
			if ("1".equals(activity.adModel)) {

				// apkPackageName holds the package name that is checked and then launched.
				activity.appInstalled = activity.isAppInstalled(activity.apkPackageName);
				// An installed app is launched directly. A null launch intent, meaning the package
				// has no launchable activity, does nothing.
				if (activity.appInstalled) {

					Intent intent1 = activity.getPackageManager()
							.getLaunchIntentForPackage(activity.apkPackageName);

					if (intent1 != null) {
						activity.startActivity(intent1);
					}
				} else {

					if (!ZQKJActivity.loggedIn) {
						intent.setClass(activity, LoginActivity.class);
						activity.startActivity(intent);
					} else {
						if (!"".equals(activity.apkUrl)) {

							// The file name is the text after the last slash, so a/b/app.apk gives
							// app.apk. A URL with no slash gives the whole string, because
							// lastIndexOf returns -1.
							String fname = activity.apkUrl.substring(
									activity.apkUrl.lastIndexOf("/") + 1,
									activity.apkUrl.length());
							ApkDownloader downLoad = new ApkDownloader();
							downLoad.start2(activity, fname, activity.apkUrl,
									activity.score);

						}
					}
				}
			} else if ("3".equals(activity.scoreStatus)) {
				if (!ZQKJActivity.loggedIn) {
					intent.setClass(activity, LoginActivity.class);
					activity.startActivity(intent);
				} else {
					intent.setClass(activity, Phonevalidate.class);
					activity.startActivity(intent);
					activity.registerValidateReceiver();
				}
			}

			break;
		case R.id.ads_register:
			intent.setClass(activity, RegisterActivity.class);
			activity.startActivity(intent);
			break;
		// When the user is already logged in, this button does nothing.
		case R.id.ads_login:
			if (!ZQKJActivity.loggedIn) {
				intent.setClass(activity, LoginActivity.class);
				activity.startActivity(intent);
			}
			break;
		case R.id.adsDetail_purchaselilyt:
			activity.showCommentsPage();
			break;
		case R.id.adsDetail_videolilayout:
			activity.playVideo();
			break;
		// Goods comments need a login; productId is sent as suppliers_id, together with the ad id
		// and the company name.
		case R.id.adsDetail_img_talk:
			if (!ZQKJActivity.loggedIn) {
				intent.setClass(activity, LoginActivity.class);
				activity.startActivity(intent);
			} else {

				intent.setClass(activity,
						UserCommentGoodsActivity.class);
				intent.putExtra("fromClass", "ThrirdLayerActivity");
				intent.putExtra("suppliers_id", activity.productId);
				intent.putExtra("aid", activity.adId);
				intent.putExtra("company_name", activity.companyName);
				activity.startActivity(intent);
			}
			break;
		// An empty address does nothing. With the Baidu Map app installed, the address is geocoded
		// by the activity. Otherwise the in-app map gets the current city joined to the address
		// with no separator, so "X" and "Main St 1" give "XMain St 1", and String.valueOf turns a
		// null city into "null".
		case R.id.adsDetail_img_map:
			if (!"".equals(activity.companyAddress)) {
				if (activity.isAppInstalled("com.baidu.BaiduMap")) {
					activity.geocodeAddress(activity.companyAddress);
				} else {
					intent.setClass(activity, BMapActivity.class);
					intent.putExtra("address", String.valueOf(InfoTabActivity0.currentCity)
							+ activity.companyAddress);
					intent.putExtra("company_name", activity.companyName);
					activity.startActivity(intent);
				}
			}
			break;
		// ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
		case R.id.adsDetail_img_call:
			Uri uri = Uri.parse("tel:" + activity.contactPhone);
			Intent intent1 = new Intent(android.content.Intent.ACTION_DIAL,
					uri);
			activity.startActivity(intent1);
			break;
		// A logged-out user gets a toast and the login screen. A logged-in user opens
		// GroupCommentsActivity with use_status "1", while the more-comments case below sends "0".
		case R.id.adsDetail_send_comments:

			if (!ZQKJActivity.loggedIn) {
				ToastUtil.showToast(activity.getApplicationContext(),
						"您尚未登录!").show();
				intent.setClass(activity, LoginActivity.class);
				activity.startActivity(intent);
			} else {

				intent.putExtra("id", activity.adId);
				intent.putExtra("typefrom", "ads");
				intent.putExtra("use_status", "1");
				intent.setClass(activity, GroupCommentsActivity.class);
				activity.startActivity(intent);
			}
			break;
		case R.id.adsDetail_more_comments:
			intent.putExtra("id", activity.adId);
			intent.putExtra("typefrom", "ads");
			intent.putExtra("use_status", "0");
			intent.setClass(activity, GroupCommentsActivity.class);
			activity.startActivity(intent);

			break;
		// Each radio sets an answer letter from A to D, which ScoreSubmitTask later sends as the
		// answer parameter.
		case R.id.survey_radio0:
			activity.selectedAnswer = "A";
			activity.onSurveyFinished();
			break;
		case R.id.survey_radio1:
			activity.selectedAnswer = "B";
			activity.onSurveyFinished();
			break;
		case R.id.survey_radio2:
			activity.selectedAnswer = "C";
			activity.onSurveyFinished();
			break;
		case R.id.survey_radio3:
			activity.selectedAnswer = "D";
			activity.onSurveyFinished();
			break;
		// startBackgroundLoad runs only for a logged-in user.
		case R.id.survey_sure:
			if (!ZQKJActivity.loggedIn) {
				intent.setClass(activity, LoginActivity.class);
				activity.startActivity(intent);
			} else {
				activity.startBackgroundLoad();
			}
			break;
		}

	}


}
