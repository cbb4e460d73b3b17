/*
 * Loads the account profile for LogoutActivity. doInBackground calls fetchUserInfo() off the UI
 * thread. onPostExecute then runs on the UI thread: it copies the fetched values into static
 * fields of ZQKJActivity and LogoutActivity and into fields of the activity, and calls
 * refreshUserInfo() to show them. LogoutMessageHandler starts this task on what 1.
 */
package com.torlevia.account.ui;

import android.os.AsyncTask;

import com.torlevia.ZQKJActivity;

import java.util.HashMap;
import java.util.List;

/**
 * This is a raw AsyncTask, so params and result are plain Objects, and the result is always null.
 */
public final class UserInfoLoadTask extends AsyncTask{

	private final LogoutActivity activity;
	public UserInfoLoadTask(LogoutActivity activity)
	{
		this.activity=activity;
	}
	@Override
	protected final Object doInBackground(Object[] params) {

		activity.fetchUserInfo();

		return null;
	}
	@Override
	protected final void onPostExecute(Object result)
	{
		//将内容显示在对应控件上
		if(activity.userInfo!=null&&activity.userInfo.size()>0)
		{
			// The first element of userInfo maps each key to a list whose first map holds the
			// value under the same key, for example status -> [{status: "1"}]. Only a status of
			// "1" applies the data. A null or empty userInfo, or any other status, leaves every
			// field and the display unchanged. The casts are unchecked, so a missing key or a
			// non-String value throws here.
			if(((String)(((List<HashMap<String,Object>>)(activity.userInfo.get(0).get("status"))).get(0).get("status"))).equals("1"))
			{
				// Optional text fields treat both "" and the literal string "null" as absent, and
				// store "" in their place.
				if(!"".equals(((List<HashMap<String,Object>>)activity.userInfo.get(0).get("user_true_name")).get(0).get("user_true_name"))&&!"null".equals(((List<HashMap<String,Object>>)activity.userInfo.get(0).get("user_true_name")).get(0).get("user_true_name")))
				{
					// The targets follow the code, not the key names. For example, user_true_name
					// goes to ZQKJActivity.userAvatar and user_nick_name to userLevel, and the
					// remaining pairs follow as written below.
					ZQKJActivity.userAvatar=(String)((List<HashMap<String,Object>>)activity.userInfo.get(0).get("user_true_name")).get(0).get("user_true_name");
				}
				else
				{
					ZQKJActivity.userAvatar="";
				}
				if(!"".equals(((List<HashMap<String,Object>>)activity.userInfo.get(0).get("user_nick_name")).get(0).get("user_nick_name"))&&!"null".equals(((List<HashMap<String,Object>>)activity.userInfo.get(0).get("user_nick_name")).get(0).get("user_nick_name")))
				{
					ZQKJActivity.userLevel=(String)((List<HashMap<String,Object>>)activity.userInfo.get(0).get("user_nick_name")).get(0).get("user_nick_name");
				}
				else
				{
					ZQKJActivity.userLevel="";
				}
				// Province, city and area name are copied as received, with no empty check.
				// area_name replaces any userNote that CityPickedCallback set.
				ZQKJActivity.userGender=(String)((List<HashMap<String,Object>>)activity.userInfo.get(0).get("user_province")).get(0).get("user_province");
				ZQKJActivity.userBirthday=(String)((List<HashMap<String,Object>>)activity.userInfo.get(0).get("user_city")).get(0).get("user_city");
				ZQKJActivity.userNote=(String)((List<HashMap<String,Object>>)activity.userInfo.get(0).get("area_name")).get(0).get("area_name");;
				if(!"".equals(((List<HashMap<String,Object>>)activity.userInfo.get(0).get("user_addr")).get(0).get("user_addr"))&&!"null".equals(((List<HashMap<String,Object>>)activity.userInfo.get(0).get("user_addr")).get(0).get("user_addr")))
				{
					ZQKJActivity.userRegion=(String)((List<HashMap<String,Object>>)activity.userInfo.get(0).get("user_addr")).get(0).get("user_addr");
				}
				else
				{
					ZQKJActivity.userRegion="";
				}
				
				// user_mail, user_phone and the two api id values are copied unchanged, including
				// a literal "null".
				ZQKJActivity.userCity=(String)((List<HashMap<String,Object>>)activity.userInfo.get(0).get("user_mail")).get(0).get("user_mail");
				ZQKJActivity.userEmail=(String)((List<HashMap<String,Object>>)activity.userInfo.get(0).get("user_phone")).get(0).get("user_phone");
				LogoutActivity.userRemark=(String)((List<HashMap<String,Object>>)activity.userInfo.get(0).get("user_api_qq_id")).get(0).get("user_api_qq_id");
				LogoutActivity.userExtra=(String)((List<HashMap<String,Object>>)activity.userInfo.get(0).get("user_api_sina_id")).get(0).get("user_api_sina_id");
				if(!"".equals(((List<HashMap<String,Object>>)activity.userInfo.get(0).get("user_alipay")).get(0).get("user_alipay"))&&!"null".equals(((List<HashMap<String,Object>>)activity.userInfo.get(0).get("user_alipay")).get(0).get("user_alipay")))
				{
					LogoutActivity.goldAmount=(String)((List<HashMap<String,Object>>)activity.userInfo.get(0).get("user_alipay")).get(0).get("user_alipay");
				}
				else
				{
					LogoutActivity.goldAmount="";
				}
				if(!"".equals(((List<HashMap<String,Object>>)activity.userInfo.get(0).get("user_bank_account")).get(0).get("user_bank_account"))&&!"null".equals(((List<HashMap<String,Object>>)activity.userInfo.get(0).get("user_bank_account")).get(0).get("user_bank_account")))
				{
					LogoutActivity.silverAmount=(String)((List<HashMap<String,Object>>)activity.userInfo.get(0).get("user_bank_account")).get(0).get("user_bank_account");
				}
				else
				{
					LogoutActivity.silverAmount="";
				}
				if(!"".equals(((List<HashMap<String,Object>>)activity.userInfo.get(0).get("user_bank_account_name")).get(0).get("user_bank_account_name"))&&!"null".equals(((List<HashMap<String,Object>>)activity.userInfo.get(0).get("user_bank_account_name")).get(0).get("user_bank_account_name")))
				{
					LogoutActivity.userCity=(String)((List<HashMap<String,Object>>)activity.userInfo.get(0).get("user_bank_account_name")).get(0).get("user_bank_account_name");
				}
				else
				{
					LogoutActivity.userCity="";
				}
				
				// Unlike the fields above, user_bank_name counts "0" as absent, not "null".
				if(!"".equals(((List<HashMap<String,Object>>)activity.userInfo.get(0).get("user_bank_name")).get(0).get("user_bank_name"))&&!"0".equals(((List<HashMap<String,Object>>)activity.userInfo.get(0).get("user_bank_name")).get(0).get("user_bank_name")))
				{
					LogoutActivity.userNickname=(String)((List<HashMap<String,Object>>)activity.userInfo.get(0).get("user_bank_name")).get(0).get("user_bank_name");
				}
				else
				{
					LogoutActivity.userNickname="";
				}
				// Score and coin go to instance fields of the activity rather than to statics.
				activity.silverCount=(String)((List<HashMap<String,Object>>)activity.userInfo.get(0).get("user_score")).get(0).get("user_score");
				activity.goldCount=(String)((List<HashMap<String,Object>>)activity.userInfo.get(0).get("user_coin")).get(0).get("user_coin");
				
				// GetMoneyClickListener parses this string as a number before allowing a
				// withdrawal.
				LogoutActivity.moneyAmount=(String)((List<HashMap<String,Object>>)activity.userInfo.get(0).get("user_money")).get(0).get("user_money");
				// user_photo is the only guarded read. Any failure here, such as a missing key or
				// a wrong type, leaves avatarUrl as "".
				try {
					activity.avatarUrl=(String)((List<HashMap<String,Object>>)activity.userInfo.get(0).get("user_photo")).get(0).get("user_photo");
				} catch (Exception e) {
					activity.avatarUrl="";
				}
				// This runs only after every field has been assigned, so the display reads a
				// complete set of values.
				activity.refreshUserInfo();
			}
		}
	}
}
