package com.torlevia.account.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.SmsMessage;
import android.widget.Toast;

import com.torlevia.ZQKJActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 验证码短信接收器：主页面在验证码发出后注册，收到短信后取出验证码，
 * 已登录时直接向服务器提交验证；五分钟内没有收到则自行注销。
 */
public class SmsRecevier extends BroadcastReceiver {

	/* 验证码：短信中4到6位的数字 */
	private static final Pattern CODE_PATTERN = Pattern.compile("(\\d{4,6})");

	private final Context context;
	private final Timer timer = new Timer();
	String smsCode = "";
	List results = new ArrayList();
	Handler handler;
	Toast toast;

	public SmsRecevier(Context context) {
		this.context = context;
		this.handler = new SmsVerifyHandler(this, context);
		timer.schedule(new SmsTimerTask(this), 5 * 60 * 1000);
	}

	@Override
	public void onReceive(Context ctx, Intent intent) {
		Bundle bundle = intent.getExtras();
		if (bundle == null) {
			return;
		}
		Object[] pdus = (Object[]) bundle.get("pdus");
		if (pdus == null) {
			return;
		}
		String format = bundle.getString("format");
		for (Object pdu : pdus) {
			SmsMessage message = SmsMessage.createFromPdu((byte[]) pdu, format);
			if (message == null || message.getMessageBody() == null) {
				continue;
			}
			String body = message.getMessageBody();
			if (body.indexOf("验证码") == -1) {
				continue;
			}
			Matcher matcher = CODE_PATTERN.matcher(body);
			if (matcher.find()) {
				smsCode = matcher.group(1);
				RegisterActivity.verifyCode = smsCode;
				Phonevalidate.verifyCode = smsCode;
				/* 已登录的用户验证手机号 */
				if (ZQKJActivity.loggedIn) {
					new SmsCheckTask(this).execute();
				}
				return;
			}
		}
	}

	/**
	 * 向服务器提交短信中的验证码，在后台线程中执行
	 */
	final void checkSmsVerifyCode() {
		results = Phonevalidate.checkCode(smsCode);
	}

	/**
	 * 停止等待并请主页面注销本接收器
	 */
	final void cancel() {
		timer.cancel();
		sendReceiverTag(context, "0");
	}

	/**
	 * 请主页面注册（"1"）或注销（"0"）验证码短信接收器
	 */
	static void sendReceiverTag(Context context, String tag) {
		Intent intent = new Intent("android.intent.action.smsrecevier");
		intent.putExtra("smsreceviertag", tag);
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}

	/**
	 * 记录验证通过并通知个人中心
	 */
	final void broadcastValidated() {
		if (!"".equals(Phonevalidate.phoneNumber)) {
			ZQKJActivity.userEmail = Phonevalidate.phoneNumber;
		}
		Phonevalidate.sendValidated(context);
	}

	/**
	 * 显示验证成功提示并回到主页面
	 */
	final void startZqActivity() {
		if (toast != null) {
			toast.show();
		}
		Intent intent = new Intent(context, ZQKJActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
