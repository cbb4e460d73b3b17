/*
 * Replacement of the app's backend server (test scope): the acts of the local info module (ad
 * positions, ad detail, comments, survey prize, reserve, suppliers, score and coin logs), each
 * answering in the shape that the app's code for it reads (named at each method), and the XML pages
 * its screens fetch directly (similar merchants, friends and ad recommendation, booking records).
 */
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ZqinfoActs {
	/** Rows of a supplier_list page: InfoTabActivity3 sends no pagerows and expects pages of 5. */
	static final int SUPPLIER_PAGE = 5;

	private final Store store;

	private ZqinfoActs(Store store) {
		this.store = store;
	}

	static void register(BackendServer server) {
		ZqinfoActs acts = new ZqinfoActs(server.store);
		server.act("get_ad_position", acts::getAdPosition);
		server.act("supplier_list", acts::supplierList);
		server.act("ad_detail", acts::adDetail);
		server.act("ad_comment_list", acts::adCommentList);
		server.act("ad_comment", acts::adComment);
		server.act("check_ad_review", acts::checkAdReview);
		server.act("get_score", acts::getScore);
		server.act("set_purchase", acts::setPurchase);
		server.act("get_virtual_suppliers", acts::getVirtualSuppliers);
		server.act("get_user_score_log", request -> acts.log(request, "score_logs", "log_score"));
		server.act("get_user_coin_log", request -> acts.log(request, "coin_logs", "log_coin"));
		server.route("www.ads-portal.example/index.php", acts::similarSuppliers);
		server.route("www.adplatform.example/index.php", acts::adPlatform);
		server.route("www.host.example/index.php", acts::orderLog);
	}

	/**
	 * The ads of an ad position, "list" of id (the position entry), adid, image, title, des,
	 * content, sp_title, sp_phone, sp_url. Type 0 (InfoTabActivity0 banners), 2 (apps: AdsListActivity,
	 * ClassifyActivity's banner) and 3 (InfoTabActivity4, SecondLayerListActivity) are positions, each
	 * filtered by the province, city and cat sent; type 8 (SearchActivity) searches the titles of
	 * the listed ads (types 2 and 3). Paged by page and pagerows when a page is sent.
	 */
	private JSONObject getAdPosition(JSONObject request) throws JSONException {
		String type = request.optString("type");
		boolean search = "8".equals(type);
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject position : store.table("ad_positions")) {
			String at = position.optString("type");
			JSONObject ad = store.find("info_ads", "adid", position.optString("adid"));
			if ((search ? "0".equals(at) : !type.equals(at)) || ad == null || !matches(ad, request, "province", "city", "cat")
					|| !ad.optString("title").contains(request.optString("title"))) {
				continue;
			}
			JSONObject supplier = supplier(ad);
			found.add(new JSONObject().put("id", position.optString("id")).put("adid", ad.optString("adid")).put("image", ad.optString("image"))
					.put("title", ad.optString("title")).put("des", ad.optString("des")).put("content", ad.optString("des"))
					.put("sp_title", supplier.optString("spname")).put("sp_phone", supplier.optString("phone")).put("sp_url", supplier.optString("website")));
		}
		found = page(found, request);
		if (found.isEmpty()) {
			return Reply.fail(search ? "没有找到相关的广告" : "该地区暂无广告信息");
		}
		return Reply.ok().put("list", new JSONArray(found));
	}

	/**
	 * InfoTabActivity3 (util.MerchantAdapter): the merchants that talk with uid (messages), the
	 * latest talk first, their name containing key; "list" of spid, spname, logo and new ("1" while
	 * the merchant's last message is unread). Its page counts from 0.
	 */
	private JSONObject supplierList(JSONObject request) throws JSONException {
		String uid = request.optString("uid");
		if (store.find("users", "user_id", uid) == null) {
			return Reply.fail("请先登录");
		}
		Set<String> spids = new LinkedHashSet<String>();
		for (JSONObject message : Store.newestFirst(store.where("messages", "uid", uid), "msg_id")) {
			spids.add(message.optString("spid"));
		}
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (String spid : spids) {
			JSONObject supplier = store.find("suppliers", "spid", spid);
			if (supplier != null && supplier.optString("spname").contains(request.optString("key"))) {
				boolean unread = store.find("messages", "uid", uid, "spid", spid, "msg_send_from", "1", "read", "0") != null;
				found.add(Reply.pick(supplier, "spid", "spname", "logo").put("new", unread ? "1" : "0"));
			}
		}
		int from = Math.min(found.size(), Math.max(0, number(request.optString("page"), 0)) * SUPPLIER_PAGE);
		found = found.subList(from, Math.min(found.size(), from + SUPPLIER_PAGE));
		if (found.isEmpty()) {
			return Reply.fail("暂无商家信息");
		}
		return Reply.ok().put("list", new JSONArray(found));
	}

	/**
	 * ThrirdLayerActivity (AdDetailThread, parseAdDetail): the ad id (or the ad of position actid),
	 * each field at the top level, its pages as "list" of img and content, model "1" with the apk of
	 * an app ad, the survey when the ad has a question, and for a user uid the score_status: "1" may
	 * take the prize, "0" took it already, "2" lives outside the ad's area, "3" has no checked phone.
	 */
	private JSONObject adDetail(JSONObject request) throws JSONException {
		JSONObject ad = ad(request.optString("id"), request.optString("actid"));
		if (ad == null) {
			return Reply.fail("该广告不存在");
		}
		JSONObject supplier = supplier(ad);
		JSONObject reply = Reply.pick(ad, "title", "des", "market_price", "order_price", "score", "videourl", "question", "optionA", "optionB",
				"optionC", "optionD", "question_type", "apksize", "apkurl", "apkname");
		reply.put("status", "1").put("aid", ad.optString("adid")).put("spid", supplier.optString("spid")).put("company_name", supplier.optString("spname"))
				.put("address", supplier.optString("address")).put("linkman", supplier.optString("linkman")).put("phone", supplier.optString("phone"))
				.put("website", supplier.optString("website")).put("model", "1".equals(ad.optString("model")) ? "1" : "0")
				.put("question_status", ad.optString("question").isEmpty() ? "0" : "1")
				.put("list", Reply.list(pages(ad), "img", "content"));
		if (!request.optString("uid").isEmpty()) {
			reply.put("score_status", scoreStatus(ad, store.find("users", "user_id", request.optString("uid"))));
		}
		return reply;
	}

	/** ThrirdLayerActivity.loadComments, GroupCommentsActivity ("ads"): the checked comments on adid, newest first, paged. */
	private JSONObject adCommentList(JSONObject request) throws JSONException {
		List<JSONObject> comments = page(Store.newestFirst(store.where("ad_comments", "adid", request.optString("adid"), "checked", "1"), "comment_id"), request);
		if (comments.isEmpty()) {
			return Reply.fail("暂无点评");
		}
		JSONArray list = new JSONArray();
		for (JSONObject comment : comments) {
			list.put(new JSONObject().put("reply_comment", comment.optString("comment")).put("reply_user", comment.optString("user"))
					.put("reply_comment_time", comment.optString("time")).put("reply_content", comment.optString("reply")));
		}
		return Reply.ok().put("list", list);
	}

	/** CommentSubmitTask, GroupCommentsActivity: stores the comment of uid on adid, shown once checked; the text in "error". */
	private JSONObject adComment(JSONObject request) throws JSONException {
		JSONObject user = store.find("users", "user_id", request.optString("uid"));
		if (user == null) {
			return Reply.fail("请先登录");
		}
		if (store.find("info_ads", "adid", request.optString("adid")) == null) {
			return Reply.fail("该广告不存在");
		}
		if (request.optString("comment").trim().isEmpty()) {
			return Reply.fail("点评内容不能为空");
		}
		store.insert("ad_comments", "comment_id", new JSONObject().put("adid", request.optString("adid")).put("uid", user.optString("user_id"))
				.put("user", user.optString("user_name")).put("comment", request.optString("comment")).put("time", Reply.now())
				.put("reply", "null").put("checked", "0"));
		return Reply.ok().put("error", "点评成功，审核通过后显示");
	}

	/** ReviewCheckTask: after the last page of ad aid, tells uid in "error" whether its prize is there to take. */
	private JSONObject checkAdReview(JSONObject request) throws JSONException {
		JSONObject user = store.find("users", "user_id", request.optString("uid"));
		JSONObject ad = store.find("info_ads", "adid", request.optString("aid"));
		if (user == null || ad == null) {
			return Reply.fail("请先登录");
		}
		String status = scoreStatus(ad, user);
		String text = "0".equals(status) ? "您已经领取过本广告的银票" : "2".equals(status) ? "本广告仅对商家投放地区用户提供互动" : "图文浏览完成，可以领取银票了";
		return Reply.ok().put("error", text);
	}

	/**
	 * ScoreSubmitTask, AnswerSubmitThread: the prize of the ad at position id for uid, once, for a
	 * user of the ad's area with a checked phone and, where the ad asks, the right answer; adds the
	 * ad's score to the user and to the score log. The text in "error" either way.
	 */
	private JSONObject getScore(JSONObject request) throws JSONException {
		JSONObject user = store.find("users", "user_id", request.optString("uid"));
		JSONObject ad = ad("", request.optString("id"));
		if (user == null) {
			return Reply.fail("请先登录");
		}
		if (ad == null) {
			return Reply.fail("该广告不存在");
		}
		String status = scoreStatus(ad, user);
		if (!"1".equals(status)) {
			return Reply.fail("0".equals(status) ? "您已经领取过本广告的银票" : "2".equals(status) ? "本广告仅对商家投放地区用户提供互动" : "请先验证手机号码");
		}
		if (!ad.optString("question").isEmpty() && !ad.optString("answer").equals(request.optString("answer"))) {
			return Reply.fail("回答错误，没有获得银票");
		}
		int score = number(ad.optString("score"), 0);
		user.put("user_score", String.valueOf(number(user.optString("user_score"), 0) + score));
		store.insert("score_logs", "log_id", new JSONObject().put("uid", user.optString("user_id")).put("adid", ad.optString("adid"))
				.put("log_content", "浏览广告“" + ad.optString("title") + "”").put("log_score", String.valueOf(score)).put("log_create_time", Reply.now()));
		return Reply.ok().put("error", "恭喜您获得" + score + "张银票！");
	}

	/** PurchaseSubmitTask: stores the reservation of num of ad adid by uid; the text in "error" either way. */
	private JSONObject setPurchase(JSONObject request) throws JSONException {
		if (store.find("users", "user_id", request.optString("uid")) == null) {
			return Reply.fail("请先登录");
		}
		if (store.find("info_ads", "adid", request.optString("adid")) == null) {
			return Reply.fail("该广告不存在");
		}
		if (number(request.optString("num"), 0) < 1) {
			return Reply.fail("请填写预订数量");
		}
		if (request.optString("phone").trim().isEmpty()) {
			return Reply.fail("请填写联系电话");
		}
		store.insert("purchases", "purchase_id", Reply.pick(request, "uid", "username", "adid", "num", "phone", "contact", "mail", "remark").put("time", Reply.now()));
		return Reply.ok().put("error", "预订成功，商家会尽快与您联系");
	}

	/** VirtualAdsListActivity: suppliers without ads, by name (type 1, title) or by province, city, cat and cat2; paged. */
	private JSONObject getVirtualSuppliers(JSONObject request) throws JSONException {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject supplier : store.table("virtual_suppliers")) {
			if (supplier.optString("suppliers_name").contains(request.optString("title")) && matches(supplier, request, "province", "city", "cat", "cat2")) {
				found.add(supplier);
			}
		}
		found = page(found, request);
		if (found.isEmpty()) {
			return Reply.fail("暂无商家信息");
		}
		return Reply.ok().put("list", Reply.list(found, "id", "suppliers_name", "address", "phone"));
	}

	/** RecordListActivity (yingpiaorecord, zhangbirecord): the log of uid, newest first, paged; "list" of log_content, log_create_time and the amount. */
	private JSONObject log(JSONObject request, String table, String amount) throws JSONException {
		List<JSONObject> rows = page(Store.newestFirst(store.where(table, "uid", request.optString("uid")), "log_id"), request);
		if (request.optString("uid").isEmpty() || rows.isEmpty()) {
			return Reply.fail("暂无记录");
		}
		return Reply.ok().put("list", Reply.list(rows, "log_content", "log_create_time", amount));
	}

	/** SimilarMerchantListActivty (a=suppliers&id=ad): the other merchants of the ad's category as merchant id, title, logo. */
	private byte[] similarSuppliers(HttpExchange exchange) throws IOException {
		Map<String, String> query = query(exchange.getRequestURI().getRawQuery(), "UTF-8");
		JSONObject ad = store.find("info_ads", "adid", String.valueOf(query.get("id")));
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><merchants>");
		if (ad != null) {
			JSONObject own = supplier(ad);
			for (JSONObject supplier : store.where("suppliers", "cat", own.optString("cat"))) {
				if (!supplier.optString("spid").equals(own.optString("spid"))) {
					xml.append("<merchant>").append(element("id", supplier.optString("spid"))).append(element("title", supplier.optString("spname")))
							.append(element("logo", supplier.optString("logo"))).append("</merchant>");
				}
			}
		}
		return xml(exchange, xml.append("</merchants>").toString());
	}

	/**
	 * FriendListTask (a=friend_list&uid): the friends of uid as username, phone, user_id, or "0" for
	 * none. FriendRequestRunnable (a=send_adv, posted uid, advid and phone or fid "id|id"): recommends
	 * the ad to the user of that phone or to those friends, answering the text the screen shows.
	 */
	private byte[] adPlatform(HttpExchange exchange) throws IOException {
		Map<String, String> query = query(exchange.getRequestURI().getRawQuery(), "UTF-8");
		if ("friend_list".equals(query.get("a"))) {
			StringBuilder xml = new StringBuilder();
			for (JSONObject friend : store.where("friends", "uid", String.valueOf(query.get("uid")))) {
				JSONObject user = store.find("users", "user_id", friend.optString("fid"));
				if (user != null) {
					xml.append("<friend>").append(element("username", user.optString("user_name"))).append(element("phone", user.optString("user_phone")))
							.append(element("user_id", user.optString("user_id"))).append("</friend>");
				}
			}
			return xml.length() == 0 ? text(exchange, "0") : xml(exchange, "<?xml version=\"1.0\" encoding=\"UTF-8\"?><friends>" + xml + "</friends>");
		}
		if (!"send_adv".equals(query.get("a"))) {
			throw new UnsupportedOperationException("no page " + query.get("a"));
		}
		Map<String, String> form = query(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8");
		if (store.find("users", "user_id", String.valueOf(form.get("uid"))) == null || store.find("info_ads", "adid", String.valueOf(form.get("advid"))) == null) {
			return text(exchange, "推荐失败，请重新登录");
		}
		List<JSONObject> to = new ArrayList<JSONObject>();
		if (form.containsKey("phone")) {
			JSONObject user = store.find("users", "user_phone", form.get("phone"));
			if (user == null) {
				return text(exchange, "该手机号码未注册");
			}
			to.add(user);
		} else {
			for (String fid : String.valueOf(form.get("fid")).split("\\|")) {
				if (store.find("friends", "uid", form.get("uid"), "fid", fid) != null) {
					to.add(store.find("users", "user_id", fid));
				}
			}
		}
		for (JSONObject user : to) {
			try {
				store.insert("recommended_ads", "id", new JSONObject().put("uid", form.get("uid")).put("fid", user.optString("user_id"))
						.put("advid", form.get("advid")).put("time", Reply.now()));
			} catch (JSONException e) {
				throw new IOException(e);
			}
		}
		return text(exchange, to.isEmpty() ? "请选择您的好友！" : "已将广告推荐给" + to.size() + "位掌友");
	}

	/**
	 * RecordListActivity (bookingrecord, a=order_log&user_name&p&pr): the user's reservations,
	 * newest first, as record id (a position of the ad, which the record opens), title, time,
	 * ticket (deposit), image.
	 */
	private byte[] orderLog(HttpExchange exchange) throws IOException {
		Map<String, String> query = query(exchange.getRequestURI().getRawQuery(), "GB2312");
		if (!"order_log".equals(query.get("a"))) {
			throw new UnsupportedOperationException("no page " + query.get("a"));
		}
		int size = number(String.valueOf(query.get("pr")), Store.PAGE_SIZE);
		List<JSONObject> rows = Store.newestFirst(store.where("purchases", "username", String.valueOf(query.get("user_name"))), "purchase_id");
		int from = Math.min(rows.size(), (Math.max(1, number(String.valueOf(query.get("p")), 1)) - 1) * size);
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><records>");
		for (JSONObject purchase : rows.subList(from, Math.min(rows.size(), from + size))) {
			JSONObject ad = store.find("info_ads", "adid", purchase.optString("adid"));
			if (ad != null) {
				int deposit = number(ad.optString("order_price"), 0) * number(purchase.optString("num"), 0);
				JSONObject position = store.find("ad_positions", "adid", ad.optString("adid"));
				xml.append("<record>").append(element("id", position != null ? position.optString("id") : "")).append(element("title", ad.optString("title")))
						.append(element("time", purchase.optString("time"))).append(element("ticket", deposit + "元"))
						.append(element("image", ad.optString("image"))).append("</record>");
			}
		}
		return xml(exchange, xml.append("</records>").toString());
	}

	/** Whether user (null for none) may take the prize of ad: see adDetail. */
	private String scoreStatus(JSONObject ad, JSONObject user) {
		if (user == null || store.find("score_logs", "uid", user.optString("user_id"), "adid", ad.optString("adid")) != null) {
			return "0";
		}
		if (!ad.optString("area").isEmpty() && !ad.optString("area").equals(user.optString("user_city"))) {
			return "2";
		}
		return "1".equals(user.optString("user_check")) ? "1" : "3";
	}

	/** The ad adid, else the ad at position id. */
	private JSONObject ad(String adid, String position) {
		JSONObject ad = store.find("info_ads", "adid", adid);
		JSONObject at = store.find("ad_positions", "id", position);
		return ad != null || at == null ? ad : store.find("info_ads", "adid", at.optString("adid"));
	}

	private JSONObject supplier(JSONObject ad) {
		JSONObject supplier = store.find("suppliers", "spid", ad.optString("spid"));
		return supplier != null ? supplier : new JSONObject();
	}

	private static List<JSONObject> pages(JSONObject ad) throws JSONException {
		List<JSONObject> pages = new ArrayList<JSONObject>();
		JSONArray array = ad.optJSONArray("pages");
		for (int i = 0; array != null && i < array.length(); i++) {
			pages.add(array.getJSONObject(i));
		}
		return pages;
	}

	/** Whether each of the fields that the request sends non-empty holds the same value in row. */
	private static boolean matches(JSONObject row, JSONObject request, String... fields) {
		for (String field : fields) {
			if (!request.optString(field).isEmpty() && !request.optString(field).equals(row.optString(field))) {
				return false;
			}
		}
		return true;
	}

	/** Page page (from 1) of pagerows rows (else Store.PAGE_SIZE) when the request sends a page, else all. */
	private static List<JSONObject> page(List<JSONObject> rows, JSONObject request) {
		if (!request.has("page")) {
			return rows;
		}
		int size = number(request.optString("pagerows"), Store.PAGE_SIZE);
		int from = Math.min(rows.size(), (Math.max(1, number(request.optString("page"), 1)) - 1) * size);
		return new ArrayList<JSONObject>(rows.subList(from, Math.min(rows.size(), from + size)));
	}

	private static int number(String text, int otherwise) {
		return text.matches("\\d{1,9}") ? Integer.parseInt(text) : otherwise;
	}

	private static Map<String, String> query(String text, String charset) throws IOException {
		Map<String, String> fields = new HashMap<String, String>();
		for (String pair : String.valueOf(text).split("&")) {
			int equals = pair.indexOf('=');
			if (equals > 0) {
				fields.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), charset));
			}
		}
		return fields;
	}

	private static String element(String name, String text) {
		return "<" + name + ">" + text.replace("&", "&amp;").replace("<", "&lt;") + "</" + name + ">";
	}

	private static byte[] xml(HttpExchange exchange, String xml) {
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		return xml.getBytes(StandardCharsets.UTF_8);
	}

	private static byte[] text(HttpExchange exchange, String text) {
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		return text.getBytes(StandardCharsets.UTF_8);
	}
}
