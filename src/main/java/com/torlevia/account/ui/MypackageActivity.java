package com.torlevia.account.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.net.ApiClient;
import com.torlevia.zqinfo.parser.JsonResultParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的安装包：列出用户申请到的渠道安装包及其安装、激活数量
 */
public class MypackageActivity extends Activity {

	private ImageButton backButton;
	private ListView packageList;
	LinearLayout loadingLayout;
	LinearLayout emptyLayout;

	/** 服务器返回结果，第一项的"list"为安装包列表 */
	List packages = new ArrayList();

	/** 当前操作的安装包下载地址 */
	String channelUrl = "";

	/** 当前操作的渠道号 */
	String lastText = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mypackage);

		backButton = (ImageButton) findViewById(R.id.mypackage_back);
		packageList = (ListView) findViewById(R.id.mypackage_list);
		loadingLayout = (LinearLayout) findViewById(R.id.mypackage_loading);
		emptyLayout = (LinearLayout) findViewById(R.id.mypackage_empty);

		backButton.setOnClickListener(new FinishOnClickListener(this));

		new LoadChannelTask(this).execute();
	}

	/**
	 * 复制文字到剪贴板
	 */
	static void copyToClipboard(String text, Context context) {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
	}

	/**
	 * 获取用户的安装包列表，在后台线程中执行
	 */
	final void loadPackages() {
		ApiClient apiClient = new ApiClient();
		String result = apiClient.requestData(new String[] { "act", "channel_list",
				"uid", ZQKJActivity.userSession, "user", ZQKJActivity.userId });
		try {
			packages = new JsonResultParser().parse(result);
		} catch (Exception e) {
			e.printStackTrace();
			/* 没有取到结果时按没有安装包处理 */
			packages = new ArrayList();
			packages.add(new HashMap());
		}
	}

	/**
	 * 显示安装包列表
	 */
	final void updateChannelList() {
		packageList.setAdapter(new ChannelAdapter(this, this));
	}
}
