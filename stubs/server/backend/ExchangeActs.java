/*
 * Replacement of the app's backend server (test scope): the acts of the points mall (exchange
 * module), each answering in the shape that the app's code for it reads (named at each method),
 * and the browse log that the goods details screen requests directly.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ExchangeActs {
	/** Order states as the app names them: 1 being handled, 2 received, 3 cancelled by the user, 5 shipped. */
	static final String HANDLING = "1", RECEIVED = "2", CANCELLED = "3", SHIPPED = "5";

	private final Store store;

	private ExchangeActs(Store store) {
		this.store = store;
	}

	static void register(BackendServer server) {
		ExchangeActs acts = new ExchangeActs(server.store);
		server.act("get_goods", acts::getGoods);
		server.act("get_goods_detail", acts::getGoodsDetail);
		server.act("get_goods_favorite", acts::getFavorites);
		server.act("set_goods_favorite", acts::setFavorite);
		server.act("del_goods_favorite", acts::deleteFavorite);
		server.act("get_user_address", acts::getAddresses);
		server.act("add_user_address", acts::addAddress);
		server.act("update_user_address", acts::updateAddress);
		server.act("del_user_address", acts::deleteAddress);
		server.act("set_goods_order", acts::setOrder);
		server.act("get_order_log", acts::getOrderLog);
		server.act("get_order_detail", acts::getOrderDetail);
		server.act("confirm_goods_order", acts::confirmOrder);
		server.act("cancel_goods_order", acts::cancelOrder);
		server.route("www.goods-service.example/index.php", acts::browseLog);
	}

	static final String[] GOODS_FIELDS = { "goods_id", "goods_title", "goods_market_price", "goods_buyer_count", "goods_buy_type",
			"goods_coin", "goods_scores", "goods_cate", "goods_photo", "goods_type2", "goods_limit_num", "goods_end_time" };

	/**
	 * exchange.ui GoodsListLoadTask, GoodsPageLoadThread (cate, "" for all), ClassifyListInitThread
	 * and ClassifyListFetchThread (cate, or key: a word of the title or name): "list" of goods, the
	 * most exchanged first, page by pagerows.
	 */
	private JSONObject getGoods(JSONObject request) throws JSONException {
		String cate = request.optString("cate"), key = request.optString("key").trim();
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject goods : store.table("exchange_goods")) {
			if ((cate.isEmpty() || cate.equals(goods.optString("goods_cate")))
					&& (goods.optString("goods_title").contains(key) || goods.optString("goods_name").contains(key))) {
				found.add(goods);
			}
		}
		found = page(Store.newestFirst(found, "goods_buyer_count"), request);
		if (found.isEmpty()) {
			return Reply.fail("暂无商品");
		}
		return Reply.ok().put("list", Reply.list(found, GOODS_FIELDS));
	}

	/** GoodsDetailThread: the goods gid, each field at the top level (GoodsJsonParser's single-goods form). */
	private JSONObject getGoodsDetail(JSONObject request) throws JSONException {
		JSONObject goods = store.find("exchange_goods", "goods_id", request.optString("gid"));
		if (goods == null) {
			return Reply.fail("该商品不存在");
		}
		JSONObject reply = Reply.pick(goods, GOODS_FIELDS);
		for (String field : new String[] { "goods_description", "goods_name", "goods_sp_phone", "goods_sp_website", "goods_specification", "goods_remark" }) {
			reply.put(field, goods.optString(field));
		}
		return reply.put("status", "1");
	}

	/**
	 * FavoriteFetchThread, FavoriteLoadThread (OrderJsonParser): the favourites of uid, the newest
	 * first, with the goods' title, price and picture; paged.
	 */
	private JSONObject getFavorites(JSONObject request) throws JSONException {
		JSONArray rows = new JSONArray();
		for (JSONObject favorite : page(Store.newestFirst(store.where("goods_favorites", "uid", request.optString("uid")), "favorite_id"), request)) {
			JSONObject goods = store.find("exchange_goods", "goods_id", favorite.optString("gid"));
			if (goods != null) {
				rows.put(new JSONObject().put("favorite_id", favorite.optString("favorite_id")).put("order_goods_id", goods.optString("goods_id"))
						.put("order_goods_title", goods.optString("goods_title")).put("buy_type", goods.optString("goods_buy_type"))
						.put("scores", goods.optString("goods_scores")).put("order_coin", goods.optString("goods_coin"))
						.put("goods_thumb_photo", thumb(goods)).put("market_price", goods.optString("goods_market_price"))
						.put("time", favorite.optString("time")));
			}
		}
		if (rows.length() == 0) {
			return Reply.fail("您还没有收藏商品");
		}
		return Reply.ok().put("list", rows);
	}

	/** CollectGoodsThread: status 1 stored, 2 already a favourite, 0 refused; the text in "error" is the toast. */
	private JSONObject setFavorite(JSONObject request) throws JSONException {
		String uid = request.optString("uid"), gid = request.optString("gid");
		if (store.find("users", "user_id", uid) == null) {
			return Reply.fail("请先登录");
		}
		if (store.find("exchange_goods", "goods_id", gid) == null) {
			return Reply.fail("该商品不存在");
		}
		if (store.find("goods_favorites", "uid", uid, "gid", gid) != null) {
			return new JSONObject().put("status", "2").put("error", "该商品您已收藏！");
		}
		store.insert("goods_favorites", "favorite_id", new JSONObject().put("uid", uid).put("gid", gid).put("time", Reply.now()));
		return Reply.ok().put("error", "收藏成功！");
	}

	/** CollectGoodsThread from the favourites list: removes favourite fid of uid. */
	private JSONObject deleteFavorite(JSONObject request) throws JSONException {
		return remove(request, "goods_favorites", "favorite_id", "fid", "该收藏不存在", "已取消收藏！");
	}

	/** ExchangeConfirmActivity, ExchangeModifiedAddress (JsonResultParser): "list" of the addresses of uid. */
	private JSONObject getAddresses(JSONObject request) throws JSONException {
		List<JSONObject> addresses = store.where("user_addresses", "uid", request.optString("uid"));
		if (addresses.isEmpty()) {
			return Reply.fail("您还没有收货地址");
		}
		return Reply.ok().put("error", "").put("list", Reply.list(addresses, "addr_id", "addr_contact", "addr_phone", "addr_address", "addr_zip_code"));
	}

	/** ExchangeAddAddress (type add): stores the address of uid. */
	private JSONObject addAddress(JSONObject request) throws JSONException {
		JSONObject failed = checkAddress(request);
		if (failed != null) {
			return failed;
		}
		store.insert("user_addresses", "addr_id", address(new JSONObject().put("uid", request.optString("uid")), request));
		return Reply.ok().put("error", "添加成功");
	}

	/** ExchangeAddAddress (type change): changes address id of uid. */
	private JSONObject updateAddress(JSONObject request) throws JSONException {
		JSONObject row = store.find("user_addresses", "addr_id", request.optString("id"), "uid", request.optString("uid"));
		JSONObject failed = row == null ? Reply.fail("该地址不存在") : checkAddress(request);
		if (failed != null) {
			return failed;
		}
		address(row, request);
		return Reply.ok().put("error", "您的收货地址修改成功！");
	}

	/** DeleteAddressRunnable: removes address id of uid; "error" is shown either way. */
	private JSONObject deleteAddress(JSONObject request) throws JSONException {
		return remove(request, "user_addresses", "addr_id", "id", "该地址不存在", "删除成功");
	}

	/** Removes the row of table whose idField is the request's field key, if it is the user uid's; the reply's text says which. */
	private JSONObject remove(JSONObject request, String table, String idField, String key, String missing, String done) throws JSONException {
		JSONObject row = store.find(table, idField, request.optString(key), "uid", request.optString("uid"));
		if (row == null) {
			return Reply.fail(missing);
		}
		store.table(table).remove(row);
		return Reply.ok().put("error", done);
	}

	private JSONObject checkAddress(JSONObject request) throws JSONException {
		if (store.find("users", "user_id", request.optString("uid")) == null) {
			return Reply.fail("请先登录");
		}
		if (request.optString("contact").trim().isEmpty() || request.optString("phone").trim().isEmpty() || request.optString("address").trim().isEmpty()) {
			return Reply.fail("请将收货信息填写完整！");
		}
		return null;
	}

	private static JSONObject address(JSONObject row, JSONObject request) throws JSONException {
		return row.put("addr_contact", request.optString("contact")).put("addr_phone", request.optString("phone"))
				.put("addr_address", request.optString("address")).put("addr_zip_code", request.optString("zip"));
	}

	/**
	 * ExchangeConfirmActivity.submitOrder: an order of exchange_number of goods exchange_gid for
	 * exchange_uid, whose login password is pwd; the price is paid in coins (in silver tickets,
	 * the user's score, for buy type 2). Status 1 or 0 with the text in "error".
	 */
	private JSONObject setOrder(JSONObject request) throws JSONException {
		JSONObject user = store.find("users", "user_id", request.optString("exchange_uid"));
		JSONObject goods = store.find("exchange_goods", "goods_id", request.optString("exchange_gid"));
		int number = number(request.optString("exchange_number"), 0);
		int limit = number(goods == null ? "" : goods.optString("goods_limit_num"), 0);
		if (user == null) {
			return Reply.fail("请先登录");
		}
		if (!user.optString("user_pwd").equals(request.optString("pwd"))) {
			return Reply.fail("密码错误");
		}
		if (goods == null) {
			return Reply.fail("该商品不存在");
		}
		if (number <= 0 || (limit > 0 && number > limit)) {
			return Reply.fail(number <= 0 ? "请选择兑换数量" : "本商品限兑数量为" + limit);
		}
		boolean tickets = "2".equals(goods.optString("goods_buy_type"));
		String purse = tickets ? "user_score" : "user_coin";
		int price = number(goods.optString(tickets ? "goods_scores" : "goods_coin"), 0);
		int balance = number(user.optString(purse), 0);
		if (balance < price * number) {
			return Reply.fail(tickets ? "您的银票不足" : "您的掌币不足");
		}
		user.put(purse, String.valueOf(balance - price * number));
		goods.put("goods_buyer_count", String.valueOf(number(goods.optString("goods_buyer_count"), 0) + 1));
		JSONObject order = new JSONObject().put("uid", user.optString("user_id")).put("order_goods_id", goods.optString("goods_id"))
				.put("order_goods_title", goods.optString("goods_title")).put("buy_type", goods.optString("goods_buy_type"))
				.put("order_num", String.valueOf(number)).put("order_coin", String.valueOf(price)).put("order_coin_total", String.valueOf(price * number))
				.put("order_create_time", Reply.now()).put("order_status", HANDLING)
				.put("order_consignee_name", request.optString("exchange_name")).put("order_user_phone", request.optString("exchange_phone"))
				.put("order_express_address", request.optString("exchange_address")).put("order_zip", request.optString("exchange_zip"))
				.put("order_user_qq", request.optString("exchange_qq")).put("order_comment", request.optString("exchange_comment"))
				.put("order_express_sn", "").put("order_express_name", "").put("order_deliver_time", "").put("order_confirm_time", "")
				.put("order_cancel_reason", "");
		return Reply.ok().put("error", "订单提交成功").put("order_id", store.insert("exchange_orders", "order_id", order).optString("order_id"));
	}

	static final String[] ORDER_FIELDS = { "order_id", "order_goods_id", "order_goods_title", "buy_type", "order_coin", "order_num",
			"order_coin_total", "order_create_time", "order_status", "order_consignee_name", "order_express_address", "order_user_phone",
			"order_express_sn", "order_deliver_time", "order_confirm_time" };

	/** OrderLogLoader, CollectionLoadTask (OrderJsonParser): the orders of uid, the newest first, paged, with the goods' pictures. */
	private JSONObject getOrderLog(JSONObject request) throws JSONException {
		List<JSONObject> orders = page(Store.newestFirst(store.where("exchange_orders", "uid", request.optString("uid")), "order_id"), request);
		if (orders.isEmpty()) {
			return Reply.fail("暂无兑换记录");
		}
		JSONArray rows = new JSONArray();
		for (JSONObject order : orders) {
			rows.put(withGoods(Reply.pick(order, ORDER_FIELDS), order));
		}
		return Reply.ok().put("list", rows);
	}

	/** ExchangeOrdersDetailsActivity.fillOrderDetails: every field of order order_id at the top level. */
	private JSONObject getOrderDetail(JSONObject request) throws JSONException {
		JSONObject order = store.find("exchange_orders", "order_id", request.optString("order_id"));
		if (order == null) {
			return Reply.fail("该订单不存在");
		}
		JSONObject reply = withGoods(Reply.pick(order, ORDER_FIELDS), order);
		for (String field : new String[] { "order_user_qq", "order_express_name", "order_cancel_reason" }) {
			reply.put(field, order.optString(field));
		}
		return reply.put("status", "1");
	}

	/** OrderActionTask: order oid of uid, shipped, is received; the text in "error" is the toast. */
	private JSONObject confirmOrder(JSONObject request) throws JSONException {
		JSONObject refused = refusal(request, SHIPPED, "该订单不能确认收货");
		if (refused != null) {
			return refused;
		}
		order(request).put("order_status", RECEIVED).put("order_confirm_time", Reply.now());
		return Reply.ok().put("error", "确认收货成功");
	}

	/** OrderActionTask: order oid of uid, still being handled, is cancelled for reason and its price paid back. */
	private JSONObject cancelOrder(JSONObject request) throws JSONException {
		JSONObject refused = refusal(request, HANDLING, "该订单不能取消");
		if (refused != null) {
			return refused;
		}
		JSONObject order = order(request);
		JSONObject user = store.find("users", "user_id", order.optString("uid"));
		String purse = "2".equals(order.optString("buy_type")) ? "user_score" : "user_coin";
		user.put(purse, String.valueOf(number(user.optString(purse), 0) + number(order.optString("order_coin_total"), 0)));
		order.put("order_status", CANCELLED).put("order_cancel_reason", request.optString("reason"));
		return Reply.ok().put("error", "订单已取消");
	}

	private JSONObject order(JSONObject request) {
		return store.find("exchange_orders", "order_id", request.optString("oid"), "uid", request.optString("uid"));
	}

	/** Why order oid of uid, whose password is pwd, can't change now (null when it can: it is in state). */
	private JSONObject refusal(JSONObject request, String state, String otherState) throws JSONException {
		JSONObject user = store.find("users", "user_id", request.optString("uid"));
		JSONObject order = order(request);
		if (user == null || order == null) {
			return Reply.fail(user == null ? "请先登录" : "该订单不存在");
		}
		if (!user.optString("user_pwd").equals(request.optString("pwd"))) {
			return Reply.fail("密码错误");
		}
		return state.equals(order.optString("order_status")) ? null : Reply.fail(otherState);
	}

	/**
	 * GoodsLinkClickListener, before it opens the goods' website: index.php?m=GoodsApi&a=browse_log
	 * with uid (empty when logged out), gid and from, which are kept.
	 */
	private byte[] browseLog(HttpExchange exchange) throws IOException {
		try {
			JSONObject query = new JSONObject();
			for (String pair : String.valueOf(exchange.getRequestURI().getQuery()).split("&")) {
				String[] field = pair.split("=", 2);
				query.put(field[0], field.length > 1 ? URLDecoder.decode(field[1], "UTF-8") : "");
			}
			JSONObject reply = Reply.fail("参数错误");
			if ("browse_log".equals(query.optString("a")) && store.find("exchange_goods", "goods_id", query.optString("gid")) != null) {
				store.insert("goods_browse_logs", "log_id", Reply.pick(query, "uid", "gid", "from").put("log_time", Reply.now()));
				reply = Reply.ok();
			}
			exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
			return reply.toString().getBytes(StandardCharsets.UTF_8);
		} catch (JSONException e) {
			throw new IOException(e);
		}
	}

	/** An order's row with the goods' pictures, market price and type (the order keeps its own title and price). */
	private JSONObject withGoods(JSONObject row, JSONObject order) throws JSONException {
		JSONObject goods = store.find("exchange_goods", "goods_id", order.optString("order_goods_id"));
		goods = goods == null ? new JSONObject() : goods;
		return row.put("goods_thumb_photo", thumb(goods)).put("goods_small_photo", thumb(goods))
				.put("order_market_price", goods.optString("goods_market_price")).put("goods_type2", goods.optString("goods_type2"));
	}

	/** The first of the goods' pictures ("|" between them). */
	private static String thumb(JSONObject goods) {
		return goods.optString("goods_photo").split("\\|")[0];
	}

	/** The page asked for: page from 1 of pagerows rows (Store.PAGE_SIZE when not given). */
	private static List<JSONObject> page(List<JSONObject> rows, JSONObject request) {
		int size = number(request.optString("pagerows"), Store.PAGE_SIZE);
		int from = Math.min(rows.size(), (Math.max(1, number(request.optString("page"), 1)) - 1) * size);
		return new ArrayList<JSONObject>(rows.subList(from, Math.min(rows.size(), from + size)));
	}

	private static int number(String text, int otherwise) {
		return text.matches("\\d{1,9}") ? Integer.parseInt(text) : otherwise;
	}
}
