/*
 * Replacement of the app's backend server (test scope): the acts of the coupon and group-buying
 * screens, each answering in the shape that the app's code for it reads (named at each method).
 * A coupon the user takes (use_coupon) or a share of a group deal the user buys (set_group_order)
 * is a row with a consumption code; the merchant confirms it with the shop's password.
 */
package backend;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class CouponActs {
	private final Store store;

	private CouponActs(Store store) {
		this.store = store;
	}

	static void register(BackendServer server) {
		CouponActs acts = new CouponActs(server.store);
		server.act("get_coupon", acts::getCoupon);
		server.act("get_coupon_detail", acts::getCouponDetail);
		server.act("get_coupon_comment_list", request -> acts.comments("coupon_comments", "cid", request));
		server.act("set_coupon_comment", acts::setCouponComment);
		server.act("get_coupon_prize", acts::getCouponPrize);
		server.act("get_subbranch", acts::getSubbranch);
		server.act("use_coupon", acts::useCoupon);
		server.act("get_coupon_use_list", request -> acts.uses("coupon_uses", "coupons", "cid", request));
		server.act("get_coupon_use_detail", request -> acts.useDetail("coupon_uses", "coupons", "cid", request));
		server.act("get_group", acts::getGroup);
		server.act("get_group_detail", acts::getGroupDetail);
		server.act("get_group_content", acts::getGroupContent);
		server.act("get_group_comment_list", request -> acts.comments("group_comments", "gid", request));
		server.act("set_group_comment", acts::setGroupComment);
		server.act("set_group_order", acts::setGroupOrder);
		server.act("get_group_order", request -> acts.uses("group_orders", "groups", "gid", request));
		server.act("get_group_order_detail", request -> acts.useDetail("group_orders", "groups", "gid", request));
	}

	/** Rows of table whose fields hold the request's values, each filter skipped when the request leaves it empty. */
	private List<JSONObject> filter(String table, JSONObject request, String... fields) {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject row : store.table(table)) {
			boolean match = row.optString("title").contains(request.optString("title"));
			for (String field : fields) {
				match &= request.optString(field).isEmpty() || request.optString(field).equals(row.optString(field));
			}
			if (match) {
				found.add(row);
			}
		}
		return found;
	}

	/** The page asked for (page from 1, pagerows rows, the store's page size when not given); all rows without page. */
	private static List<JSONObject> page(List<JSONObject> rows, JSONObject request) {
		if (!request.has("page")) {
			return rows;
		}
		String rowsText = request.optString("pagerows"), pageText = request.optString("page");
		int size = rowsText.matches("\\d{1,6}") ? Math.max(1, Integer.parseInt(rowsText)) : Store.PAGE_SIZE;
		int from = Math.min(rows.size(), (pageText.matches("\\d{1,6}") ? Math.max(1, Integer.parseInt(pageText)) - 1 : 0) * size);
		return rows.subList(from, Math.min(rows.size(), from + size));
	}

	/** A reply of status "1" carrying the named fields of row at the top level. */
	private static JSONObject fields(JSONObject row, String... names) throws JSONException {
		return Reply.pick(row, names).put("status", "1");
	}

	/**
	 * CouponTabActivity0 (province, city, cat; paged), CouponListActivity (spid, title search, cat,
	 * cat2 of the classify tab without paging): "list" of id, title, spname, image, from, to.
	 */
	private JSONObject getCoupon(JSONObject request) throws JSONException {
		List<JSONObject> found = page(filter("coupons", request, "province", "city", "cat", "cat2", "spid"), request);
		if (found.isEmpty()) {
			return Reply.fail("暂无优惠券信息");
		}
		return Reply.ok().put("list", Reply.list(found, "id", "title", "spname", "image", "from", "to"));
	}

	/** CouponDetails.loadCouponDetails: the fields of coupon cid at the top level. */
	private JSONObject getCouponDetail(JSONObject request) throws JSONException {
		JSONObject coupon = store.find("coupons", "id", request.optString("cid"));
		if (coupon == null) {
			return Reply.fail("该优惠券已下架");
		}
		return fields(coupon, "title", "content", "spname", "address", "contacter", "contact_phone", "website", "from", "to",
				"small_image", "video", "subbranch_status");
	}

	/**
	 * CouponDetails, GroupDetails (two rows), CouponCommentsActivity (all), the comments screens
	 * (paged): the comments on the coupon cid or the deal gid, newest first; reply is "null" while
	 * the merchant has not replied.
	 */
	private JSONObject comments(String table, String key, JSONObject request) throws JSONException {
		List<JSONObject> found = page(Store.newestFirst(store.where(table, key, request.optString(key)), "comment_id"), request);
		if (found.isEmpty()) {
			return Reply.fail("暂无评论");
		}
		return Reply.ok().put("list", Reply.list(found, "comment", "username", "comment_time", "reply", "reply_time"));
	}

	/**
	 * The comment of uid on a consumed coupon (CouponCommentsActivity: use_id, once per use) or on
	 * the coupon coupon_id (the comments screen of CouponDetails).
	 */
	private JSONObject setCouponComment(JSONObject request) throws JSONException {
		String cid = request.optString("coupon_id");
		JSONObject use = null;
		if (request.has("use_id")) {
			use = store.find("coupon_uses", "use_id", request.optString("use_id"), "uid", request.optString("uid"));
			if (use == null || !"1".equals(use.optString("use_status"))) {
				return Reply.fail("本优惠券未经消费验证，不能发布体验！");
			}
			cid = use.optString("cid");
		}
		return addComment("coupon_comments", "cid", cid, use, request);
	}

	/** The comment of uid on the consumed group order order_id (once per order). */
	private JSONObject setGroupComment(JSONObject request) throws JSONException {
		JSONObject order = store.find("group_orders", "use_id", request.optString("order_id"), "uid", request.optString("uid"));
		if (order == null || !"1".equals(order.optString("use_status"))) {
			return Reply.fail("本团购未经消费验证，不能发布体验！");
		}
		return addComment("group_comments", "gid", order.optString("gid"), order, request);
	}

	private JSONObject addComment(String table, String key, String id, JSONObject use, JSONObject request) throws JSONException {
		if (store.find("users", "user_id", request.optString("uid")) == null) {
			return Reply.fail("请先登录");
		}
		if (request.optString("comment").trim().isEmpty()) {
			return Reply.fail("请输入评价的内容！");
		}
		if (use != null && !"null".equals(use.optString("comment"))) {
			return Reply.fail("您已经评价过了！");
		}
		JSONObject comment = new JSONObject().put(key, id).put("uid", request.optString("uid")).put("username", request.optString("username"))
				.put("comment", request.optString("comment")).put("comment_time", Reply.now()).put("reply", "null").put("reply_time", "");
		store.insert(table, "comment_id", comment);
		if (use != null) {
			use.put("comment", request.optString("comment"));
		}
		return Reply.ok();
	}

	/** CouponPrizeListActivity, attention.ui.PrizeLoadTask: the prizes of the coupon or deal (type) cid. */
	private JSONObject getCouponPrize(JSONObject request) throws JSONException {
		List<JSONObject> prizes = store.where("prizes", "type", request.optString("type"), "cid", request.optString("cid"));
		if (prizes.isEmpty()) {
			return Reply.fail("暂无奖品");
		}
		return Reply.ok().put("list", Reply.list(prizes, "prize_id", "prize_type", "prize_name", "prize_number", "prize_remark"));
	}

	/** CouponBranchListActivity, group.ui.GroupBranchListActivity: the branches of the coupon or deal (type) cid. */
	private JSONObject getSubbranch(JSONObject request) throws JSONException {
		List<JSONObject> branches = store.where("subbranches", "type", request.optString("type"), "cid", request.optString("cid"));
		if (branches.isEmpty()) {
			return Reply.fail("暂无分店信息");
		}
		return Reply.ok().put("list", Reply.list(branches, "subbranch_name", "subbranch_address", "subbranch_contact", "subbranch_phone",
				"subbranch_website"));
	}

	/**
	 * type 1 (CoupongetVerificationCode): the consumption code of coupon cid for uid, the unused one
	 * it holds or a new one. type 2 (CouponVerification, ScanQrCodeActivity): the merchant confirms
	 * the code with the shop's password.
	 */
	private JSONObject useCoupon(JSONObject request) throws JSONException {
		if ("2".equals(request.optString("type"))) {
			return consume("coupon_uses", "coupons", "cid", request);
		}
		String uid = request.optString("uid"), cid = request.optString("cid");
		if (store.find("users", "user_id", uid) == null) {
			return Reply.fail("请先登录");
		}
		if (store.find("coupons", "id", cid) == null) {
			return Reply.fail("该优惠券已下架");
		}
		JSONObject use = store.find("coupon_uses", "uid", uid, "cid", cid, "use_status", "0");
		if (use == null) {
			use = newUse("coupon_uses", "8", new JSONObject().put("cid", cid).put("uid", uid));
		}
		return Reply.ok().put("code", use.optString("code")).put("use_id", use.optString("use_id"));
	}

	/** A new unused row with the next use_id and a consumption code: prefix, uid and use_id. */
	private JSONObject newUse(String table, String prefix, JSONObject row) throws JSONException {
		row.put("use_status", "0").put("use_time", "").put("expense", "").put("comment", "null");
		store.insert(table, "use_id", row);
		return row.put("code", String.format("%s%04d%05d", prefix, row.optLong("uid") % 10000, row.optLong("use_id")));
	}

	/** Marks the code used when it is unused and pwd is its shop's password; expense is the amount spent. */
	private JSONObject consume(String table, String items, String key, JSONObject request) throws JSONException {
		JSONObject use = store.find(table, "code", request.optString("code"));
		if (use == null) {
			return Reply.fail("消费码不存在！");
		}
		if ("1".equals(use.optString("use_status"))) {
			return Reply.fail("该消费码已经使用过了！");
		}
		JSONObject item = store.find(items, "id", use.optString(key));
		JSONObject shop = item == null ? null : store.find("shops", "spid", item.optString("spid"));
		if (shop == null || !shop.optString("pwd").equals(request.optString("pwd"))) {
			return Reply.fail("商户密码错误！");
		}
		use.put("use_status", "1").put("use_time", Reply.now()).put("expense", request.optString("expense"));
		return Reply.ok();
	}

	/**
	 * CouponTabActivity3 (get_coupon_use_list), group.ui.GroupMainActivity (get_group_order): the
	 * codes uid holds, newest first, each with its coupon's or deal's fields (id is the item).
	 */
	private JSONObject uses(String table, String items, String key, JSONObject request) throws JSONException {
		List<JSONObject> found = page(Store.newestFirst(store.where(table, "uid", request.optString("uid")), "use_id"), request);
		JSONArray list = new JSONArray();
		for (JSONObject use : found) {
			list.put(useRow(use, items, key));
		}
		if (list.length() == 0) {
			return Reply.fail("暂无记录");
		}
		return Reply.ok().put("list", list);
	}

	/** ScanQrCodeActivity, group.ui.GroupOrdersDetails: the code's use, its item's fields (status the deal's) and its comment's time and reply at the top level. */
	private JSONObject useDetail(String table, String items, String key, JSONObject request) throws JSONException {
		JSONObject use = store.find(table, "code", request.optString("code"));
		if (use == null) {
			return Reply.fail("消费码不存在！");
		}
		JSONObject reply = useRow(use, items, key);
		// a code of a withdrawn deal: status "0" (the order's refund row, the merchant's error) with its fields
		return "0".equals(reply.optString("status")) ? reply.put("error", "该团购已下架") : reply.put("status", "1");
	}

	private JSONObject useRow(JSONObject use, String items, String key) throws JSONException {
		JSONObject item = store.find(items, "id", use.optString(key));
		JSONObject row = Reply.pick(item == null ? new JSONObject() : item, "id", "title", "spname", "image", "from", "to", "price",
				"market_price", "coin", "status");
		row.put("score", item == null ? "" : item.optString("rebate_score")).put("use_id", use.optString("use_id"))
				.put("code", use.optString("code")).put("use_status", use.optString("use_status")).put("use_time", use.optString("use_time"))
				.put("comment", use.optString("comment")).put("lottery_status", use.optString("lottery_status", "0"))
				.put("lottery_prize", use.optString("lottery_prize"));
		// the user's comment on the item: its time and the merchant's reply ("" for none, as the order's details read it)
		JSONObject comment = store.find(items.substring(0, items.length() - 1) + "_comments", key, use.optString(key), "uid", use.optString("uid"));
		String reply = comment == null ? "null" : comment.optString("reply");
		return row.put("comment_time", comment == null ? "" : comment.optString("comment_time")).put("reply", "null".equals(reply) ? "" : reply)
				.put("reply_time", comment == null ? "" : comment.optString("reply_time"));
	}

	/** CouponTabActivity0, CouponListActivity, the group screens (province, city, cat, title, spid; paged): the deals. */
	private JSONObject getGroup(JSONObject request) throws JSONException {
		List<JSONObject> listed = filter("groups", request, "province", "city", "cat", "spid");
		listed.removeIf(group -> "0".equals(group.optString("status"))); // withdrawn deals are not listed
		List<JSONObject> found = page(listed, request);
		if (found.isEmpty()) {
			return Reply.fail("暂无团购信息");
		}
		return Reply.ok().put("list", Reply.list(found, "id", "title", "spname", "image", "from", "to", "price", "market_price",
				"coin", "rebate_score"));
	}

	/** GroupCouponDetails, GroupDetails: the fields of deal gid at the top level and its pictures in "list" (image, text). */
	private JSONObject getGroupDetail(JSONObject request) throws JSONException {
		JSONObject group = store.find("groups", "id", request.optString("gid"));
		if (group == null) {
			return Reply.fail("该团购已下架");
		}
		return fields(group, "title", "content", "remark", "coin", "spname", "address", "contacter", "contact_phone", "website",
				"market_price", "price", "rebate_score", "use_num", "from", "to", "small_image", "video", "subbranch_status",
				"image_text_status").put("list", Reply.list(store.where("group_images", "gid", group.optString("id")), "image", "text"));
	}

	/**
	 * GroupComboActivity, GroupDetails: the items of deal gid (name, dsc, total in yuan, istitle)
	 * and their sum in "total", which GroupComboActivity reads on every reply: a deal without items
	 * gets an empty list.
	 */
	private JSONObject getGroupContent(JSONObject request) throws JSONException {
		List<JSONObject> items = store.where("group_items", "gid", request.optString("gid"));
		if (store.find("groups", "id", request.optString("gid")) == null) {
			return Reply.fail("该团购已下架");
		}
		int sum = 0;
		for (JSONObject item : items) {
			sum += item.optString("total").matches("\\d+") ? Integer.parseInt(item.optString("total")) : 0;
		}
		JSONArray list = Reply.list(items, "name", "dsc", "total", "istitle");
		for (int i = 0; i < list.length(); i++) {
			if ("1".equals(list.getJSONObject(i).optString("istitle"))) {
				list.getJSONObject(i).remove("total"); // a title row has no price
			}
		}
		return Reply.ok().put("total", "套餐总价值：" + sum + "元").put("list", list);
	}

	/**
	 * type 1 (GroupOrders): uid buys num shares of deal gid, paying coin a share out of the user's
	 * score; "list" holds a new code for each share. type 2: the merchant confirms a code.
	 */
	private JSONObject setGroupOrder(JSONObject request) throws JSONException {
		if ("2".equals(request.optString("type"))) {
			return consume("group_orders", "groups", "gid", request);
		}
		JSONObject user = store.find("users", "user_id", request.optString("uid"));
		JSONObject group = store.find("groups", "id", request.optString("gid"));
		String num = request.optString("num");
		if (user == null) {
			return Reply.fail("请先登录");
		}
		if (group == null) {
			return Reply.fail("该团购已下架");
		}
		if (!num.matches("\\d{1,4}") || Integer.parseInt(num) < 1) {
			return Reply.fail("请输购买数量！");
		}
		int cost = Integer.parseInt(group.optString("coin")) * Integer.parseInt(num), score = user.optInt("user_score");
		if (score < cost) {
			return Reply.fail("您的掌币不足！去充值吧。");
		}
		user.put("user_score", String.valueOf(score - cost));
		JSONArray codes = new JSONArray();
		for (int i = 0; i < Integer.parseInt(num); i++) {
			JSONObject order = newUse("group_orders", "6", new JSONObject().put("gid", group.optString("id")).put("uid", user.optString("user_id"))
					.put("remark", request.optString("remark")).put("order_time", Reply.now()).put("lottery_status", "0").put("lottery_prize", ""));
			codes.put(Reply.pick(order, "code", "use_id"));
		}
		return Reply.ok().put("list", codes);
	}
}
