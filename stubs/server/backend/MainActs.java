/*
 * Replacement of the app's backend server (test scope): the acts of the start and main screen,
 * each answering in the shape that the app's code for it reads (named at each method).
 */
package backend;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class MainActs {
	private final Store store;

	private MainActs(Store store) {
		this.store = store;
	}

	static void register(BackendServer server) {
		MainActs acts = new MainActs(server.store);
		server.act("check_version", acts::checkVersion);
		server.act("get_news", acts::getNews);
		server.act("new_msg", acts::newMessages);
		server.act("message_list", acts::messageList);
		server.act("message_send", acts::messageSend);
		server.act("set_apk_log", acts::apkLog);
		server.act("set_click_log", acts::clickLog);
		server.act("helper_list", acts::helperList);
		server.act("helper_content", acts::helperContent);
		server.act("get_user_info", acts::userInfo);
		server.act("user_login", acts::userLogin);
	}

	/** util.UpdateChecker: status "2" carries the server's notice, "1" the latest version and its apk for the channel sn. */
	private JSONObject checkVersion(JSONObject request) throws JSONException {
		if ("2".equals(store.setting("server_state"))) {
			return new JSONObject().put("status", "2").put("errortitle", store.setting("server_title")).put("error", store.setting("server_notice"));
		}
		String channel = request.optString("sn").isEmpty() ? "0000000" : request.optString("sn");
		return Reply.ok().put("version", store.setting("latest_version"))
				.put("url", "http://www.portal.example/public/upload/apk/app_" + channel + ".apk")
				.put("errortitle", store.setting("update_title")).put("error", store.setting("update_text"));
	}

	/** NewsLoadTask: "list" of news_title, news_content, news_create_time of the sort asked, newest first. */
	private JSONObject getNews(JSONObject request) throws JSONException {
		List<JSONObject> news = Store.newestFirst(store.where("news", "sort", request.optString("sort")), "news_create_time");
		if (news.isEmpty()) {
			return Reply.fail("暂无公告");
		}
		return Reply.ok().put("list", Reply.list(news, "news_title", "news_content", "news_create_time"));
	}

	/** util.getMessage: status "1" while a merchant's message to uid is unread, its text in "error" (the ticker). */
	private JSONObject newMessages(JSONObject request) throws JSONException {
		List<JSONObject> unread = Store.newestFirst(store.where("messages", "uid", request.optString("uid"), "msg_send_from", "1", "read", "0"), "msg_id");
		if (request.optString("uid").isEmpty() || unread.isEmpty()) {
			return Reply.fail("");
		}
		return Reply.ok().put("error", unread.get(0).optString("msg_content"));
	}

	/**
	 * zqinfo.ui.LoadMessagesTask: the talk of uid with merchant spid, page 0 the newest (the app counts
	 * these pages from 0); each page in time order, as the list shows it (later pages go on top).
	 * The page's messages count as read.
	 */
	private JSONObject messageList(JSONObject request) throws JSONException {
		List<JSONObject> talk = Store.newestFirst(store.where("messages", "uid", request.optString("uid"), "spid", request.optString("spid")), "msg_id");
		List<JSONObject> page = Store.page(talk, String.valueOf(request.optInt("page") + 1));
		if (request.optString("uid").isEmpty() || page.isEmpty()) {
			return Reply.fail("没有更多消息");
		}
		for (JSONObject message : page) {
			message.put("read", "1");
		}
		Collections.reverse(page);
		return Reply.ok().put("list", Reply.list(page, "msg_content", "msg_create_time", "msg_send_from"));
	}

	/** zqinfo.ui.SendCommentTask: stores the user's message to merchant spid (msg_send_from "0"). */
	private JSONObject messageSend(JSONObject request) throws JSONException {
		if (store.find("users", "user_id", request.optString("uid")) == null) {
			return Reply.fail("请先登录");
		}
		if (request.optString("content").trim().isEmpty() || request.optString("spid").isEmpty()) {
			return Reply.fail("发送内容不能为空");
		}
		JSONObject message = Reply.pick(request, "uid", "user", "spid", "sp", "aid").put("msg_content", request.optString("content"))
				.put("msg_send_from", "0").put("msg_create_time", Reply.now()).put("read", "1");
		return Reply.ok().put("msg_id", store.insert("messages", "msg_id", message).optString("msg_id"));
	}

	/** ZQKJActivity.reportOpenLog: status "1" when the log is kept, which lets the app send more. */
	private JSONObject apkLog(JSONObject request) throws JSONException {
		if (!"1".equals(store.setting("apk_log")) || request.optString("phone_imei").isEmpty()) {
			return Reply.fail("不记录日志");
		}
		store.insert("apk_logs", "log_id", Reply.pick(request, "phone_imei", "channel", "type", "brand", "model", "sdk").put("log_time", Reply.now()));
		return Reply.ok();
	}

	/** util.ClickLogThread: one click on item id of kind from (ad, goods...), by uid when logged in. */
	private JSONObject clickLog(JSONObject request) throws JSONException {
		if (request.optString("from").isEmpty() || request.optString("id").isEmpty()) {
			return Reply.fail("参数错误");
		}
		store.insert("click_logs", "log_id", Reply.pick(request, "from", "id", "imei", "uid", "username").put("log_time", Reply.now()));
		return Reply.ok();
	}

	/** help.HelpActivity.loadHelpList: groups {"sort", "list" of hid and title} in the seed's order. */
	private JSONObject helperList(JSONObject request) throws JSONException {
		Map<String, JSONArray> groups = new LinkedHashMap<String, JSONArray>();
		for (JSONObject helper : store.table("helpers")) {
			if (!groups.containsKey(helper.optString("sort"))) {
				groups.put(helper.optString("sort"), new JSONArray());
			}
			groups.get(helper.optString("sort")).put(Reply.pick(helper, "hid", "title"));
		}
		JSONArray list = new JSONArray();
		for (Map.Entry<String, JSONArray> group : groups.entrySet()) {
			list.put(new JSONObject().put("sort", group.getKey()).put("list", group.getValue()));
		}
		return Reply.ok().put("list", list);
	}

	/** help.HelpDetailActivity: "list" of quesion and answer of topic hid. */
	private JSONObject helperContent(JSONObject request) throws JSONException {
		List<JSONObject> items = store.where("helper_items", "hid", request.optString("hid"));
		if (items.isEmpty()) {
			return Reply.fail("没有该问题的内容");
		}
		return Reply.ok().put("list", Reply.list(items, "quesion", "answer"));
	}

	/**
	 * The user uid: user_* fields (account, exchange and coupon screens) and the short names that
	 * attention.parser.UserParser reads (id, score, money, mobile_phone); never the password.
	 */
	private JSONObject userInfo(JSONObject request) throws JSONException {
		JSONObject user = store.find("users", "user_id", request.optString("uid"));
		if (request.optString("uid").isEmpty() || user == null) {
			return Reply.fail("用户不存在");
		}
		JSONObject reply = Reply.ok();
		for (Iterator<String> fields = user.keys(); fields.hasNext();) {
			String field = fields.next();
			if (!field.equals("user_pwd") && !field.equals("imei") && !field.equals("token")) {
				reply.put(field, user.optString(field));
			}
		}
		return reply.put("id", user.optString("user_id")).put("score", user.optString("user_score"))
				.put("money", user.optString("user_money")).put("mobile_phone", user.optString("user_phone"));
	}

	/** account.ui.LoginActivity.handleLoginResult, exchange.ui.LoginTask: the stored user and password, or the error. */
	private JSONObject userLogin(JSONObject request) throws JSONException {
		JSONObject user = store.find("users", "user_name", request.optString("user_name"));
		if (user == null) {
			return Reply.fail("用户名不存在");
		}
		if (user.optString("user_pwd").isEmpty() || !user.optString("user_pwd").equals(request.optString("user_pwd"))) {
			return Reply.fail("密码错误");
		}
		user.put("imei", request.optString("imei")).put("token", request.optString("token"));
		return loginReply(user);
	}

	/** The reply of a login (also AccountActs' QQ and Weibo sign-in): status "1" and the user's fields the login screens read. */
	static JSONObject loginReply(JSONObject user) throws JSONException {
		JSONObject reply = Reply.pick(user, "user_id", "user_name", "set_password", "user_check", "get_chance", "user_phone", "channel_url", "user_chance_count");
		return reply.put("status", "1");
	}
}
