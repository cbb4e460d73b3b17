/*
 * Sends the current ad to friends with blocking HTTP POSTs, so run belongs off the UI thread. Type
 * 1 posts the phone number typed in phoneEdit, type 2 posts the '|'-joined ids in phoneNumber as
 * fid, both with the session uid and currentAdsId. Outcomes reach the activity's handler as
 * message 0 after a type 1 send to a registered number, 1 after a type 2 request that did not
 * throw, and 2 when type 2 has no ids.
 */
package com.torlevia.zqinfo.ui;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import com.torlevia.ZQKJActivity;
import com.torlevia.account.ui.InviteFriendsActivity;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

final class FriendRequestRunnable implements Runnable {
	final FriendslistActivity activity;
	private final int requestType;

	FriendRequestRunnable(FriendslistActivity friendslistActivity, int type) {
		this.activity = friendslistActivity;
		this.requestType = type;
	}

	@Override
	public final void run() {
		if (requestType == 1) {
			final HttpPost httpRequest = new HttpPost(
					"http://www.adplatform.example/index.php?m=api&a=send_adv");
			String userSession = ZQKJActivity.userSession;
			// friendIds and selectedNames both take the typed number.
			activity.friendIds = activity.phoneEdit.getText().toString();
			activity.selectedNames = activity.friendIds;
			// Input that is not exactly 11 characters long sends nothing and gives no message.
			if (!activity.friendIds.equals("") && activity.friendIds.length() == 11) {
				List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
				params.add(new BasicNameValuePair("uid", userSession));
				params.add(new BasicNameValuePair("phone", activity.friendIds));
				params.add(new BasicNameValuePair("advid", activity.currentAdsId));
				try {
					httpRequest.setEntity(new UrlEncodedFormEntity(params,
							HTTP.UTF_8));
					System.out.println("发送的变量值params："+params);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				try {

					//发出HTTP request 
					
					HttpResponse httpResponse = new DefaultHttpClient().execute(httpRequest);
					// Only a 200 reply is read; other statuses end the run without any message.
					if (httpResponse.getStatusLine().getStatusCode() == 200) {
						//得到相应字符串 
						String tempStr = EntityUtils.toString(httpResponse.getEntity());
						activity.ownerPhone = tempStr;
						// A body equal to this text, ignoring case, marks an unregistered number:
						// instead of a handler message the user gets a toast and
						// InviteFriendsActivity is opened.
						if (activity.ownerPhone.equalsIgnoreCase("该手机号码未注册")) {
							// a toast needs the UI thread's looper; this runs on a worker thread
							activity.runOnUiThread(new Runnable() {
								public void run() {
									Toast.makeText(activity.getApplicationContext(), "该手机号码未注册！请先邀请该好友注册为掌友。", 1).show();
								}
							});
							Intent intent = new Intent(activity, InviteFriendsActivity.class);
							activity.startActivity(intent);
						} else {
							// Any other body counts as success and stays in ownerPhone before
							// message 0 is posted.
							Message m = activity.handler.obtainMessage(0);
							activity.handler.sendMessage(m);
						}
						
					} 

				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}				
			}

		} else if (requestType == 2) {
			final HttpPost request = new HttpPost(
					"http://www.adplatform.example/index.php?m=api&a=send_adv");
			String userSession = ZQKJActivity.userSession;
			List<BasicNameValuePair> params;
			// An empty phoneNumber means no friend is checked, answered with message 2.
			if (!activity.phoneNumber.equals("")) {
				params = new ArrayList<BasicNameValuePair>();
			

			params.add(new BasicNameValuePair("uid", userSession));
			params.add(new BasicNameValuePair("fid", activity.phoneNumber));
			params.add(new BasicNameValuePair("advid", activity.currentAdsId));
			try {
				request.setEntity(new UrlEncodedFormEntity(params,
						HTTP.UTF_8));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			try {

				//发出HTTP request 
				HttpResponse response = new DefaultHttpClient().execute(request);
				if (response.getStatusLine().getStatusCode() == 200) {
					//得到相应字符串 
					String retSrc = EntityUtils.toString(response.getEntity());
					activity.message = retSrc;
				} 
				// Sent whatever the status code, so message may still hold an earlier reply when
				// the status is not 200.
				Message m = activity.handler.obtainMessage(1);
				activity.handler.sendMessage(m);

			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			} else {
				Message m = activity.handler.obtainMessage(2);
				activity.handler.sendMessage(m);
			}
		}
	}
}
