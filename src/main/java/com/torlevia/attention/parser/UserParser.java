package com.torlevia.attention.parser;

import com.torlevia.attention.common.AttentionUserInfoItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserParser {
	List users = new ArrayList();

	public final List parseUserInfo(String json) throws JSONException {
		JSONObject jsonObject = new JSONObject(json);
		jsonObject.getString("status");
		String user_id = jsonObject.getString("id");
		String user_name = jsonObject.getString("user_name");
		String user_status = jsonObject.getString("user_status");
		String user_score = jsonObject.getString("score");
		String user_jinpiao = jsonObject.getString("jinpiao");
		String user_money = jsonObject.getString("money");
		String user_phone = jsonObject.getString("mobile_phone");
		users.add(new AttentionUserInfoItem(user_id, user_name, user_status, user_score, user_jinpiao, user_money, user_phone));
		return users;
	}
	
}
