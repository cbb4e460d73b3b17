package com.torlevia.account;

import static com.torlevia.Screens.follow;
import static com.torlevia.Screens.next;
import static com.torlevia.Screens.text;
import static com.torlevia.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.torlevia.Host;
import com.torlevia.R;
import com.torlevia.Screens;
import com.torlevia.StartApp;
import com.torlevia.ZQKJActivity;
import com.torlevia.account.ui.ForgetpasswordActivity;
import com.torlevia.account.ui.LoginActivity;
import com.torlevia.account.ui.LogoutActivity;
import com.torlevia.account.ui.ModifiedDataActivity;
import com.torlevia.account.ui.Phonevalidate;
import com.torlevia.account.ui.RegisterActivity;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Job 12: log in (own account, QQ, Weibo), register, forgotten password, phone validation. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Before
	public void startServer() throws Exception {
		Host.prepare();
		BackendServer.start();
		Screens.logout();
	}

	@After
	public void stopServer() {
		BackendServer.stop();
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Clicks the view id and lets the request and the main looper run. */
	static void click(Activity activity, int id) throws InterruptedException {
		activity.findViewById(id).performClick();
		StartApp.run(Duration.ofMillis(1200));
	}

	/** The main screen, its personal-centre entry tapped: the login screen it opens. */
	static LoginActivity loginScreen(ZQKJActivity main) throws InterruptedException {
		main.findViewById(R.id.zqkj_iv_navigation_column2).performClick();
		return follow(LoginActivity.class);
	}

	/** Logs in from the main screen with name and password: the personal centre it opens, loaded. */
	static LogoutActivity logIn(String name, String password) throws InterruptedException {
		LoginActivity login = loginScreen(Robolectric.buildActivity(ZQKJActivity.class).setup().get());
		type(login, R.id.login_editText_account, name);
		type(login, R.id.login_editText_password, password);
		click(login, R.id.loginSubmit);
		LogoutActivity centre = follow(LogoutActivity.class);
		StartApp.run(Duration.ofMillis(1200));
		return centre;
	}

	static JSONObject user(String... fieldValues) {
		return BackendServer.store().find("users", fieldValues);
	}

	/** The last code texted to phone for kind (what the user reads in the message). */
	static String textedCode(String kind, String phone) {
		List<JSONObject> codes = BackendServer.store().where("verify_codes", "kind", kind, "phone", phone);
		return codes.get(codes.size() - 1).optString("code");
	}

	@Test
	public void ownAccountChecksThePasswordRemembersItAndOpensThePersonalCentre() throws Exception {
		ZQKJActivity main = Robolectric.buildActivity(ZQKJActivity.class).setup().get();
		LoginActivity login = loginScreen(main);
		type(login, R.id.login_editText_account, "zhangsan");
		click(login, R.id.loginSubmit);
		assertFalse("an empty password sends nothing", login.isFinishing());
		assertNull(toast());

		type(login, R.id.login_editText_password, "654321");
		BackendServer.stop();
		click(login, R.id.loginSubmit);
		assertTrue(toast().startsWith("登陆失败:\n1.请检查您网络连接."));
		BackendServer.start();
		click(login, R.id.loginSubmit);
		assertEquals("密码错误", toast());
		assertFalse(ZQKJActivity.loggedIn);

		login.findViewById(R.id.loginRememberMe).performClick();
		type(login, R.id.login_editText_password, "123456");
		click(login, R.id.loginSubmit);
		assertTrue(login.isFinishing());
		assertTrue(ZQKJActivity.loggedIn);
		assertEquals("1001", login.getSharedPreferences("MAP_SHARE_LOGIN_TAG", 0).getString("MAP_LOGIN_USERID", ""));
		assertEquals("zhangsan", text(main, R.id.userName));
		LogoutActivity centre = follow(LogoutActivity.class);
		StartApp.run(Duration.ofMillis(1200));
		assertEquals("张三", text(centre, R.id.mygmedia_nickname));
		assertEquals("手机：13800000001", text(centre, R.id.mygmedia_phone));
		assertEquals("18.50", text(centre, R.id.mygmedia_money));
		assertEquals("860000000000001", user("user_id", "1001").optString("imei"));

		// the next login screen offers the remembered account and password
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("zhangsan", text(again, R.id.login_editText_account));
		assertEquals("123456", text(again, R.id.login_editText_password));
		assertTrue(((CheckBox) again.findViewById(R.id.loginRememberMe)).isChecked());
	}

	@Test
	public void qqAndWeiboSignInRegisterTheUserOnceByOpenIdAndAskForPasswordAndPhone() throws Exception {
		System.setProperty("qq.user", "小明");
		System.setProperty("weibo.user", "小红");
		int before = BackendServer.store().table("users").size();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.loginbyqq);
		JSONObject qqUser = user("user_nick_name", "小明");
		assertFalse(qqUser.optString("user_api_qq_id").isEmpty());
		assertEquals(qqUser.optString("user_name"), ZQKJActivity.userId);
		assertEquals(qqUser.optString("user_id"), ZQKJActivity.userSession);
		assertTrue(ZQKJActivity.loggedIn);
		// a new user is asked to validate its phone and to set a password
		next(Phonevalidate.class);
		ModifiedDataActivity setPassword = follow(ModifiedDataActivity.class);
		assertEquals("设置密码", text(setPassword, R.id.modifieddata_title));

		LoginActivity sina = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(sina, R.id.loginbysina);
		JSONObject sinaUser = user("user_nick_name", "小红");
		assertFalse(sinaUser.optString("user_api_sina_id").isEmpty());
		assertEquals(sinaUser.optString("user_name"), ZQKJActivity.userId);
		assertEquals(before + 2, BackendServer.store().table("users").size());

		// the same QQ account signs in again as the same user
		LoginActivity qqAgain = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(qqAgain, R.id.loginbyqq);
		assertEquals(qqUser.optString("user_id"), ZQKJActivity.userSession);
		assertEquals(before + 2, BackendServer.store().table("users").size());

		// the password it sets is its own account's password from now on
		type(setPassword, R.id.modifieddata_newpassword, "qq2024");
		type(setPassword, R.id.modifieddata_confirmpassword, "qq2024");
		click(setPassword, R.id.modifieddata_submit);
		assertEquals("设置密码成功！", toast());
		assertEquals("qq2024", qqUser.optString("user_pwd"));
		assertEquals("0", qqUser.optString("set_password"));
	}

	@Test
	public void registerWithTheTextedCodeThenLogIn() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.loginRegister).performClick();
		RegisterActivity register = follow(RegisterActivity.class);
		type(register, R.id.register_phone, "13900000009");
		click(register, R.id.register_getverifycode);
		assertEquals("验证码已发送，请注意查收！", toast());

		type(register, R.id.register_username, "zhaoliu");
		type(register, R.id.register_password, "zl123456");
		type(register, R.id.register_confirmpassword, "zl12345");
		type(register, R.id.register_email, "zhaoliu@mail.example");
		type(register, R.id.register_verifycode, "12345");
		click(register, R.id.register_submit);
		assertEquals("密码输入不一致，请重新输入！", toast());
		type(register, R.id.register_confirmpassword, "zl123456");
		click(register, R.id.register_submit);
		assertEquals("验证码错误", toast());
		assertNull(user("user_name", "zhaoliu"));

		type(register, R.id.register_verifycode, textedCode("reg", "13900000009"));
		click(register, R.id.register_submit);
		assertEquals("注册成功，请登录！", toast());
		assertEquals("13900000009", user("user_name", "zhaoliu").optString("user_phone"));
		LoginActivity loginAgain = follow(LoginActivity.class);
		type(loginAgain, R.id.login_editText_account, "zhaoliu");
		type(loginAgain, R.id.login_editText_password, "zl123456");
		click(loginAgain, R.id.loginSubmit);
		follow(LogoutActivity.class);
		assertEquals("zhaoliu", ZQKJActivity.userId);
	}

	@Test
	public void forgottenPasswordIsResetWithTheCodeTextedToTheVerifiedPhone() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.loginforgetpassword).performClick();
		ForgetpasswordActivity forget = follow(ForgetpasswordActivity.class);
		type(forget, R.id.fogetpassword_phone, "13800000009");
		click(forget, R.id.fogetpassword_getverifycode);
		assertEquals("该手机号未绑定帐户", toast());

		type(forget, R.id.fogetpassword_phone, "13800000001");
		click(forget, R.id.fogetpassword_getverifycode);
		assertEquals("验证码已发送，请注意查收！", toast());
		type(forget, R.id.fogetpassword_setpassword, "zs654321");
		click(forget, R.id.fogetpassword_submit);
		assertEquals("请将信息填写完整", toast());
		type(forget, R.id.fogetpassword_verifycode, textedCode("password", "13800000001"));
		type(forget, R.id.fogetpassword_confirmpassword, "zs654321");
		click(forget, R.id.fogetpassword_submit);
		assertEquals("您已成功找回密码", toast());
		assertTrue(forget.isFinishing());
		assertEquals("zs654321", user("user_id", "1001").optString("user_pwd"));
	}

	/** A text message from the server's number as the phone hands it to the app (3GPP SMS-DELIVER PDU, UCS-2 text). */
	static Intent textMessage(String text) throws Exception {
		byte[] body = text.getBytes("UTF-16BE");
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		pdu.write(new byte[] { 0x00, 0x04, 0x08, (byte) 0x81, 0x01, (byte) 0x96, 0x00, 0x00, 0x00, 0x08,
				0x42, 0x50, 0x10, 0x21, 0x43, 0x65, 0x23, (byte) body.length });
		pdu.write(body);
		Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
		sms.putExtra("pdus", new Object[] { pdu.toByteArray() });
		sms.putExtra("format", "3gpp");
		return sms;
	}

	@Test
	public void unverifiedUserIsSentToPhoneValidationThatTheTextedCodeCompletes() throws Exception {
		ZQKJActivity main = Robolectric.buildActivity(ZQKJActivity.class).setup().get();
		LoginActivity login = loginScreen(main);
		type(login, R.id.login_editText_account, "lisi");
		type(login, R.id.login_editText_password, "lisi2024");
		click(login, R.id.loginSubmit);
		Phonevalidate validate = follow(Phonevalidate.class);
		click(validate, R.id.phonevalidate_getverifycode);
		assertEquals("请输入手机号码", toast());
		type(validate, R.id.phonevalidate_phone, "13800000001");
		click(validate, R.id.phonevalidate_getverifycode);
		assertEquals("该手机号已被其他帐户验证", toast());

		type(validate, R.id.phonevalidate_phone, "13700000002");
		click(validate, R.id.phonevalidate_getverifycode);
		assertEquals("验证码已发送，请注意查收！", toast());
		type(validate, R.id.phonevalidate_verifycode, "12345");
		click(validate, R.id.phonevalidate_submit);
		assertEquals("验证码错误", toast());
		assertEquals("0", user("user_id", "1002").optString("user_check"));

		// the text message with the code arrives: the main screen's receiver verifies it at once
		List<JSONObject> codes = BackendServer.store().where("verify_codes", "phone", "13700000002");
		main.sendBroadcast(textMessage(codes.get(codes.size() - 1).optString("text")));
		StartApp.run(Duration.ofMillis(1200));
		assertEquals("1", user("user_id", "1002").optString("user_check"));
		assertEquals("13700000002", user("user_id", "1002").optString("user_phone"));
		assertEquals("1", ZQKJActivity.userPhone);
		assertTrue(toast().startsWith("帐户验证成功！"));
		follow(ZQKJActivity.class);
	}
}
