/*
 * Replacement of the app's backend server (test scope): the acts of the account module (QQ and
 * Weibo sign-in, register, verification codes, profile, passwords, install packages, withdraw,
 * recharge orders, coins, invitations, suggestions, binding, share logs), each answering in the
 * shape that the app's code for it reads (named at each method). The password login and the user
 * info are MainActs' user_login and get_user_info. Verification codes are kept in the table
 * "verify_codes" (the text message the user would read).
 */
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

final class AccountActs {
	/** Invitations a user may send a day. */
	private static final int INVITES_A_DAY = 30;
	/** Silver tickets (user_score) one coin costs; one coin costs one yuan of user_money. */
	private static final int SCORE_PER_COIN = 100;

	private final Store store;
	private final Random random = new Random();

	private AccountActs(Store store) {
		this.store = store;
	}

	static void register(BackendServer server) {
		AccountActs acts = new AccountActs(server.store);
		server.act("user_login_qq", request -> acts.openLogin(request, "user_api_qq_id", "qq"));
		server.act("user_login_sina", request -> acts.openLogin(request, "user_api_sina_id", "wb"));
		server.act("get_reg_verify", acts::regVerify);
		server.act("user_reg", acts::userReg);
		server.act("get_password_verify", acts::passwordVerify);
		server.act("reset_password", acts::resetPassword);
		server.act("get_phone_verify", acts::phoneVerify);
		server.act("check_phone_verify", acts::checkPhoneVerify);
		server.act("edit_user_info", acts::editUserInfo);
		server.act("modify_password", acts::modifyPassword);
		server.act("set_password", acts::setPassword);
		server.act("channel_list", acts::channelList);
		server.act("channel_apply", acts::channelApply);
		server.act("withdraw_money", acts::withdrawMoney);
		server.act("recharge_order", acts::rechargeOrder);
		server.act("score_to_coin", request -> acts.toCoin(request, "user_score", SCORE_PER_COIN, "银票不足"));
		server.act("money_to_coin", request -> acts.toCoin(request, "user_money", 1, "可用金额不足"));
		server.act("get_invite_reg_num", acts::inviteNum);
		server.act("invite_reg", acts::inviteReg);
		server.act("add_suggestion", acts::addSuggestion);
		server.act("suggestion_list", acts::suggestionList);
		server.act("user_bind", acts::userBind);
		server.act("add_qq_share", request -> acts.share(request, "qq_uid"));
		server.act("add_sina_weibo", request -> acts.share(request, "sina_uid"));
	}

	/**
	 * account.ui.LoginRequestThread, shareto.ShareLoginThread: the user whose QQ (or Weibo) open id
	 * is id, registered on its first sign-in with no password yet (set_password "1") and no
	 * verified phone; the reply of user_login.
	 */
	private JSONObject openLogin(JSONObject request, String idField, String prefix) throws JSONException {
		String openId = request.optString("id");
		if (openId.isEmpty()) {
			return Reply.fail("授权失败，请重新登录");
		}
		JSONObject user = store.find("users", idField, openId);
		if (user == null) {
			String name = prefix + "_" + openId.substring(0, Math.min(8, openId.length())).toLowerCase();
			user = newUser(name, "", "", request.optString("imei"), request.optString("channel_sn"));
			user.put(idField, openId).put("user_nick_name", request.optString("screen_name"))
					.put("user_photo", request.optString("profile_image_url")).put("set_password", "1");
			store.insert("users", "user_id", user);
		}
		user.put("imei", request.optString("imei"));
		return MainActs.loginReply(user);
	}

	/** A user row with every field the account screens read. */
	private JSONObject newUser(String name, String password, String phone, String imei, String channel) throws JSONException {
		JSONObject user = new JSONObject().put("user_name", name).put("user_pwd", password).put("user_phone", phone)
				.put("user_check", phone.isEmpty() ? "0" : "1").put("imei", imei).put("channel_sn", channel)
				.put("user_reg_time", Reply.now()).put("set_password", "0").put("get_chance", "1").put("user_chance_count", "1")
				.put("user_score", "0").put("user_coin", "0").put("user_money", "0.00").put("user_status", "1").put("jinpiao", "0")
				.put("channel_url", "http://www.portal.example/").put("user_api_qq_id", "0").put("user_api_sina_id", "0");
		for (String field : new String[] { "user_nick_name", "user_true_name", "user_mail", "user_photo", "user_province", "user_city",
				"area_name", "user_addr", "user_alipay", "user_bank_name", "user_bank_account", "user_bank_account_name" }) {
			user.put(field, "");
		}
		return user;
	}

	/** Keeps a new six-digit code of kind for phone (the text message sent to it). */
	private void sendCode(String kind, String phone, String uid) throws JSONException {
		String code = String.format("%06d", random.nextInt(1000000));
		store.insert("verify_codes", "code_id", new JSONObject().put("kind", kind).put("phone", phone).put("uid", uid)
				.put("code", code).put("text", "您的验证码是" + code + "，请勿告诉他人。").put("send_time", Reply.now()));
	}

	/** Whether code is the last one sent to phone for kind (and uid), used up when it is. */
	private boolean useCode(String kind, String phone, String uid, String code) {
		List<JSONObject> sent = Store.newestFirst(store.where("verify_codes", "kind", kind, "phone", phone, "uid", uid), "code_id");
		if (sent.isEmpty() || code.isEmpty() || !sent.get(0).optString("code").equals(code)) {
			return false;
		}
		store.table("verify_codes").removeAll(sent);
		return true;
	}

	private static boolean isPhone(String phone) {
		return phone.matches("1\\d{10}");
	}

	/** account.ui.RegisterTask (code step): status "1" when a code went to a phone no user has. */
	private JSONObject regVerify(JSONObject request) throws JSONException {
		String phone = request.optString("phone");
		if (!isPhone(phone)) {
			return Reply.fail("手机号码格式不正确");
		}
		if (store.find("users", "user_phone", phone) != null) {
			return Reply.fail("该手机号已注册");
		}
		sendCode("reg", phone, "");
		return Reply.ok().put("error", "验证码已发送");
	}

	/** account.ui.RegisterActivity.acceptOfferAndComplete: a new user of a free name, the phone proved by its code. */
	private JSONObject userReg(JSONObject request) throws JSONException {
		String name = request.optString("user_name").trim();
		String phone = request.optString("phone");
		if (name.isEmpty() || request.optString("user_pwd").isEmpty()) {
			return Reply.fail("请输入用户名和密码");
		}
		if (store.find("users", "user_name", name) != null) {
			return Reply.fail("用户名已存在");
		}
		if (!isPhone(phone)) {
			return Reply.fail("手机号码格式不正确");
		}
		if (store.find("users", "user_phone", phone) != null) {
			return Reply.fail("该手机号已注册");
		}
		if (!useCode("reg", phone, "", request.optString("verify"))) {
			return Reply.fail("验证码错误");
		}
		JSONObject user = newUser(name, request.optString("user_pwd"), phone, request.optString("imei"), request.optString("channel_sn"));
		user.put("user_mail", request.optString("user_mail")).put("user_nick_name", name);
		return Reply.ok().put("user_id", store.insert("users", "user_id", user).optString("user_id"));
	}

	/** account.ui.ResetPasswordTask (code step): its "error" is shown whatever the status. */
	private JSONObject passwordVerify(JSONObject request) throws JSONException {
		String phone = request.optString("phone");
		if (store.find("users", "user_phone", phone, "user_check", "1") == null) {
			return Reply.fail("该手机号未绑定帐户");
		}
		sendCode("password", phone, "");
		return Reply.ok().put("error", "验证码已发送，请注意查收！");
	}

	/** account.ui.ResetPasswordTask: the new password of the user of the verified phone. */
	private JSONObject resetPassword(JSONObject request) throws JSONException {
		String phone = request.optString("phone");
		JSONObject user = store.find("users", "user_phone", phone, "user_check", "1");
		if (user == null) {
			return Reply.fail("该手机号未绑定帐户");
		}
		if (!useCode("password", phone, "", request.optString("verify"))) {
			return Reply.fail("验证码错误");
		}
		user.put("user_pwd", request.optString("password")).put("set_password", "0");
		return Reply.ok();
	}

	/** account.ui.CheckPhoneTask (code step): a code for user uid to prove a phone no other user has proved. */
	private JSONObject phoneVerify(JSONObject request) throws JSONException {
		String phone = request.optString("phone");
		JSONObject user = store.find("users", "user_id", request.optString("uid"));
		if (user == null) {
			return Reply.fail("请先登录");
		}
		if (!isPhone(phone)) {
			return Reply.fail("手机号码格式不正确");
		}
		JSONObject owner = store.find("users", "user_phone", phone, "user_check", "1");
		if (owner != null && owner != user) {
			return Reply.fail("该手机号已被其他帐户验证");
		}
		sendCode("phone", phone, user.optString("user_id"));
		return Reply.ok().put("error", "验证码已发送");
	}

	/** account.ui.CheckPhoneTask, SmsRecevier: the phone of user uid is verified by its code. */
	private JSONObject checkPhoneVerify(JSONObject request) throws JSONException {
		JSONObject user = store.find("users", "user_id", request.optString("uid"));
		if (user == null) {
			return Reply.fail("请先登录");
		}
		if (!useCode("phone", request.optString("phone"), user.optString("user_id"), request.optString("verify"))) {
			return Reply.fail("验证码错误");
		}
		user.put("user_phone", request.optString("phone")).put("user_check", "1");
		return Reply.ok();
	}

	/** account.ui.ModifiedDataActivity (personal data): the fields it sends. */
	private JSONObject editUserInfo(JSONObject request) throws JSONException {
		JSONObject user = store.find("users", "user_id", request.optString("uid"));
		if (user == null) {
			return Reply.fail("请先登录");
		}
		String mail = request.optString("user_mail");
		if (!mail.isEmpty() && !mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
			return Reply.fail("邮箱格式不正确");
		}
		for (String field : new String[] { "user_true_name", "user_nick_name", "user_province", "user_city", "user_addr", "user_mail" }) {
			user.put(field, request.optString(field));
		}
		return Reply.ok();
	}

	/** account.ui.ModifiedDataActivity (modify password): the old password must match. */
	private JSONObject modifyPassword(JSONObject request) throws JSONException {
		JSONObject user = store.find("users", "user_id", request.optString("uid"));
		if (user == null) {
			return Reply.fail("请先登录");
		}
		if (!user.optString("user_pwd").equals(request.optString("old_password"))) {
			return Reply.fail("原密码错误");
		}
		if (request.optString("password").isEmpty()) {
			return Reply.fail("请输入新密码");
		}
		user.put("user_pwd", request.optString("password"));
		return Reply.ok();
	}

	/** account.ui.ModifiedDataActivity (set password): a QQ or Weibo user's first password. */
	private JSONObject setPassword(JSONObject request) throws JSONException {
		JSONObject user = store.find("users", "user_id", request.optString("uid"));
		if (user == null) {
			return Reply.fail("请先登录");
		}
		if (request.optString("password").isEmpty()) {
			return Reply.fail("请输入新密码");
		}
		user.put("user_pwd", request.optString("password")).put("set_password", "0");
		return Reply.ok();
	}

	/** account.ui.ChannelAdapter: "list" of the user's install packages; no "list" when there are none. */
	private JSONObject channelList(JSONObject request) throws JSONException {
		List<JSONObject> channels = store.where("channels", "uid", request.optString("uid"));
		if (request.optString("uid").isEmpty() || channels.isEmpty()) {
			return Reply.fail("暂无安装包");
		}
		return Reply.ok().put("list", Reply.list(channels, "channel_sn", "install_num", "active_num", "channel_apk_url"));
	}

	/** account.ui.AskForMypackageActivity: one open application for a package per user. */
	private JSONObject channelApply(JSONObject request) throws JSONException {
		if (store.find("users", "user_id", request.optString("uid")) == null) {
			return Reply.fail("请先登录");
		}
		if (!isPhone(request.optString("phone"))) {
			return Reply.fail("手机号码格式不正确");
		}
		if (store.find("channel_applies", "uid", request.optString("uid"), "apply_status", "0") != null) {
			return Reply.fail("您的申请正在审核中，请耐心等待");
		}
		store.insert("channel_applies", "apply_id", Reply.pick(request, "uid", "user", "name", "phone")
				.put("apply_status", "0").put("apply_time", Reply.now()));
		return Reply.ok();
	}

	/** account.ui.AskforGetmoneyActivity: sum yuan to the user's Alipay (type 0) or bank (type 1) account. */
	private JSONObject withdrawMoney(JSONObject request) throws JSONException {
		JSONObject user = store.find("users", "user_id", request.optString("uid"));
		if (user == null) {
			return Reply.fail("请先登录");
		}
		if (!user.optString("user_pwd").equals(request.optString("password"))) {
			return Reply.fail("密码错误");
		}
		boolean bank = "1".equals(request.optString("type"));
		if (user.optString(bank ? "user_bank_account" : "user_alipay").isEmpty()) {
			return Reply.fail(bank ? "请先填写银行帐户" : "请先填写支付宝帐户");
		}
		double sum = request.optString("sum").matches("\\d{1,6}") ? Integer.parseInt(request.optString("sum")) : 0;
		double money = user.optDouble("user_money", 0);
		if (sum <= 0 || sum > money) {
			return Reply.fail("你的账户资金不足");
		}
		user.put("user_money", String.format("%.2f", money - sum));
		store.insert("withdrawals", "withdraw_id", new JSONObject().put("uid", user.optString("user_id")).put("type", bank ? "1" : "0")
				.put("sum", request.optString("sum")).put("account", user.optString(bank ? "user_bank_account" : "user_alipay"))
				.put("withdraw_status", "0").put("withdraw_time", Reply.now()));
		return Reply.ok();
	}

	/**
	 * alipay.RechargeZhangbiActivity.loadOrder: an unpaid order of amount coins (one yuan each)
	 * and its "order_info", the order string the Alipay SDK is handed. The coins are credited
	 * when Alipay reports the payment to the server, which no payment here does.
	 */
	private JSONObject rechargeOrder(JSONObject request) throws JSONException {
		if (store.find("users", "user_id", request.optString("uid")) == null) {
			return Reply.fail("请先登录");
		}
		String amount = request.optString("amount");
		if (!amount.matches("[1-9]\\d{0,5}")) {
			return Reply.fail("充值数量不正确");
		}
		JSONObject order = store.insert("recharge_orders", "order_id", Reply.pick(request, "uid", "user", "amount")
				.put("order_status", "0").put("order_time", Reply.now()));
		String tradeNo = "R" + order.optString("order_id");
		order.put("out_trade_no", tradeNo);
		String info = "partner=\"2088000000000000\"&seller=\"pay@portal.example\"&out_trade_no=\"" + tradeNo
				+ "\"&subject=\"掌币充值\"&body=\"" + amount + "个掌币\"&total_fee=\"" + amount
				+ "\"&notify_url=\"http://www.api-server.example/alipay/notify.htm\"";
		return Reply.ok().put("order_info", info);
	}

	/** account.ui.CoinExchangeTask: num coins for num * price of field; its "error" is shown whatever the status. */
	private JSONObject toCoin(JSONObject request, String field, int price, String shortOf) throws JSONException {
		JSONObject user = store.find("users", "user_id", request.optString("uid"));
		if (user == null) {
			return Reply.fail("请先登录");
		}
		if (!request.optString("num").matches("[1-9]\\d{0,5}")) {
			return Reply.fail("请输入正确的掌币数量");
		}
		int coins = Integer.parseInt(request.optString("num"));
		double have = user.optDouble(field, 0);
		if (have < (double) coins * price) {
			return Reply.fail(shortOf);
		}
		double left = have - (double) coins * price;
		user.put(field, price == 1 ? String.format("%.2f", left) : String.valueOf((long) left));
		user.put("user_coin", String.valueOf(user.optLong("user_coin", 0) + coins));
		return Reply.ok().put("error", "成功兑换" + coins + "个掌币");
	}

	/** Invitations uid sent today. */
	private List<JSONObject> invitedToday(String uid) {
		List<JSONObject> today = new ArrayList<JSONObject>();
		for (JSONObject invite : store.where("invites", "uid", uid)) {
			if (invite.optString("invite_time").startsWith(Reply.now().substring(0, 10))) {
				today.add(invite);
			}
		}
		return today;
	}

	/** account.ui.InviteCountThread: "num", the invitations left today. */
	private JSONObject inviteNum(JSONObject request) throws JSONException {
		if (store.find("users", "user_id", request.optString("uid")) == null) {
			return Reply.fail("请先登录");
		}
		return Reply.ok().put("num", String.valueOf(Math.max(0, INVITES_A_DAY - invitedToday(request.optString("uid")).size())));
	}

	/** account.ui.InviteFriendsActivity.sendInvite: one number, or the selected ones as "a, b", invited to register. */
	private JSONObject inviteReg(JSONObject request) throws JSONException {
		String uid = request.optString("uid");
		if (store.find("users", "user_id", uid) == null) {
			return Reply.fail("请先登录");
		}
		List<String> phones = new ArrayList<String>();
		for (String phone : request.optString("phone").split(",")) {
			phone = phone.trim().replaceFirst("^\\+86", "");
			if (!isPhone(phone)) {
				return Reply.fail("手机号码格式不正确：" + phone);
			}
			if (store.find("users", "user_phone", phone) != null) {
				return Reply.fail(phone + "已经注册");
			}
			phones.add(phone);
		}
		if (invitedToday(uid).size() + phones.size() > INVITES_A_DAY) {
			return Reply.fail("今天已邀请好友名额已满，明天再邀请吧");
		}
		for (String phone : phones) {
			store.insert("invites", "invite_id", new JSONObject().put("uid", uid).put("phone", phone).put("invite_time", Reply.now()));
		}
		return Reply.ok();
	}

	/** account.ui.SuggestSubmitTask: the user's suggestion, not yet replied to. */
	private JSONObject addSuggestion(JSONObject request) throws JSONException {
		if (store.find("users", "user_id", request.optString("uid")) == null) {
			return Reply.fail("请先登录");
		}
		if (request.optString("content").isEmpty()) {
			return Reply.fail("发送内容不能为空");
		}
		JSONObject suggestion = Reply.pick(request, "uid", "user", "content").put("create_time", Reply.now()).put("reply", "").put("reply_time", "");
		return Reply.ok().put("id", store.insert("suggestions", "id", suggestion).optString("id"));
	}

	/**
	 * account.ui.SuggestListTask: all suggestions, or uid's, pagerows a page, page 1 the newest;
	 * each page in time order, as the list shows it (later pages go on top).
	 */
	private JSONObject suggestionList(JSONObject request) throws JSONException {
		List<JSONObject> rows = request.has("uid") ? store.where("suggestions", "uid", request.optString("uid")) : store.table("suggestions");
		List<JSONObject> page = Store.page(Store.newestFirst(rows, "id"), request.optString("page"), request.optString("pagerows"));
		if (page.isEmpty()) {
			return Reply.fail("没有反馈信息");
		}
		Collections.reverse(page);
		return Reply.ok().put("list", Reply.list(page, "content", "create_time", "reply", "reply_time"));
	}

	/** account.ui.BindingAccountActivity.bindAccount: the QQ (platform qq) or Weibo open id of user uid. */
	private JSONObject userBind(JSONObject request) throws JSONException {
		JSONObject user = store.find("users", "user_id", request.optString("uid"));
		if (user == null) {
			return Reply.fail("请先登录");
		}
		boolean qq = "qq".equals(request.optString("platform"));
		String field = qq ? "user_api_qq_id" : "user_api_sina_id";
		String openId = request.optString("open_id");
		if (openId.isEmpty()) {
			return Reply.fail("绑定失败，请重试");
		}
		JSONObject owner = store.find("users", field, openId);
		if (owner != null && owner != user) {
			return Reply.fail(qq ? "该QQ号已绑定其他帐户" : "该新浪微博号已绑定其他帐户");
		}
		user.put(field, openId);
		return Reply.ok();
	}

	/** shareto.SharetoQqOrSinaActivity.reportShare: the log of one share to QQ zone or Weibo. */
	private JSONObject share(JSONObject request, String openIdField) throws JSONException {
		if (request.optString("type").isEmpty()) {
			return Reply.fail("分享类型错误");
		}
		store.insert("shares", "share_id", Reply.pick(request, "type", openIdField, "uid", "user", "imei", "mainid", "title", "content")
				.put("share_time", Reply.now()));
		return Reply.ok();
	}
}
