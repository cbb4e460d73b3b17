package com.torlevia.account.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.net.ApiClient;
import com.torlevia.zqinfo.parser.JsonResultParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 转换掌币：用银票（score_to_coin，每个掌币100张银票）或金额（money_to_coin）兑换掌币
 */
public class ScoreToCoinDialog extends Activity {

	private ImageButton backButton;
	private RadioButton scoreRadio;
	private RadioButton moneyRadio;
	private Button confirmButton;
	private TextView balanceText;

	EditText coinEdit;
	TextView scoreAmountView;

	Context context;

	/** 兑换方式，也是提交的act */
	String type = "score_to_coin";

	/** 兑换需要的银票或金额 */
	String lastCoin = "0";

	/** 兑换的掌币数量 */
	String coinCount = "";

	String pendingMessage = "";
	List results = new ArrayList();
	Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.scoretocoin);
		context = this;

		backButton = (ImageButton) findViewById(R.id.changecoin_back);
		scoreRadio = (RadioButton) findViewById(R.id.rb_score);
		moneyRadio = (RadioButton) findViewById(R.id.rb_money);
		confirmButton = (Button) findViewById(R.id.bt_coin_confirm2);
		coinEdit = (EditText) findViewById(R.id.changecoin_count);
		scoreAmountView = (TextView) findViewById(R.id.changecoin_amount);
		balanceText = (TextView) findViewById(R.id.changecoin_balance);

		balanceText.setText("可用金额：" + LogoutActivity.moneyAmount + " 元");
		scoreRadio.setChecked(true);
		scoreAmountView.setText("0 张银票");

		CoinDialogClickListener clickListener = new CoinDialogClickListener(this);
		backButton.setOnClickListener(clickListener);
		scoreRadio.setOnClickListener(clickListener);
		moneyRadio.setOnClickListener(clickListener);
		confirmButton.setOnClickListener(clickListener);
		coinEdit.addTextChangedListener(new CoinAmountTextWatcher(this));

		handler = new CoinDialogHandler(this);
	}

	/**
	 * 提交兑换，在后台线程中执行
	 */
	final void exchangeCoin() {
		ApiClient apiClient = new ApiClient();
		String result = apiClient.requestData(new String[] { "act", type,
				"uid", ZQKJActivity.userSession, "num", coinCount });
		try {
			results = new JsonResultParser().parse(result);
		} catch (Exception e) {
			e.printStackTrace();
			results = new ArrayList();
		}
	}
}
