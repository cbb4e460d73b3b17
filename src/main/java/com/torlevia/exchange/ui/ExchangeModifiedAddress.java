/*
 * Shows the signed-in user's saved addresses so they can be modified or deleted. onCreate wires
 * the back button, runs an AddressRefreshTask, and places a ModifiedAddressHandler in the static
 * statusHandler. loadAddresses fetches the list with get_user_address into addressList, and
 * showAddressList binds a new AddressListAdapter2 to the ListView. startAddressThread runs a
 * DeleteAddressRunnable on its own thread.
 */
package com.torlevia.exchange.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ListView;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.net.ApiClient;
import com.torlevia.zqinfo.parser.JsonResultParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改地址
 */
public class ExchangeModifiedAddress extends Activity {
	// 地址信息
	List addressList = new ArrayList();
	// 地址适配器
	AddressListAdapter2 addressAdapter = null;
	public static Handler statusHandler;

	private ImageButton backButton;
	ListView addressListView;

	// 加载任务
	AddressRefreshTask loadTask;

	String spareText1 = "";
	String spareText2 = "";
	String spareText3 = "";
	String spareText4 = "";
	public String userId = "";
	String spareText5 = "";

	/**
	 * 显示地址列表
	 */
	void showAddressList() {
		// A new adapter is made on each call, and it receives this activity as well as the
		// application context.
		addressAdapter = new AddressListAdapter2(this, getApplicationContext());
		addressListView.setAdapter(addressAdapter);
	}

	/**
	 * 在新线程中执行地址操作
	 */
	void startAddressThread(String param) {
		// Every call starts a new thread for the given parameter.
		new Thread(new DeleteAddressRunnable(this, param)).start();
	}

	/**
	 * 获取用户地址列表
	 */
	public final void loadAddresses() {
		// Blocks the calling thread on the request. userId is re-read from
		// ZQKJActivity.userSession on each call. If parsing throws, addressList keeps its previous
		// contents.
		ApiClient apiclient = new ApiClient();
		userId = ZQKJActivity.userSession;
		final String methodName = "get_user_address";
		String[] nameValuePair = { "act", methodName, "uid", userId };
		String jsonData = apiclient.requestData(nameValuePair);
		JsonResultParser jsonResult = new JsonResultParser();
		try {
			addressList = jsonResult.parse(jsonData);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 不显示标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设置当前界面上面信息
		setContentView(R.layout.exchangemodifiedaddress);
		backButton = (ImageButton) findViewById(R.id.exchangemodifiedaddress_back);
		backButton.setOnClickListener(new ModifiedAddressCloseListener(this));

		addressListView = (ListView) findViewById(R.id.exchangemodifiedaddress_list);
		// 加载地址信息
		loadTask = new AddressRefreshTask(this);
		loadTask.execute();
		// statusHandler is static, so the newest instance's handler replaces any earlier one.
		statusHandler = new ModifiedAddressHandler(this);
	}
}
