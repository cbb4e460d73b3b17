package com.torlevia.account.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;

/**
 * 个人资料页面：显示个人中心加载的用户资料，可进入修改
 */
public class PersonaldataActivity extends Activity {

	/** 资料修改成功后刷新页面 */
	public static Handler handler;

	private ImageButton backButton;
	private Button modifyButton;

	private TextView userNameText;
	private TextView trueNameText;
	private TextView nickNameText;
	private TextView phoneText;
	private TextView cityText;
	private TextView addressText;
	private TextView mailText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.personaldata);

		backButton = (ImageButton) findViewById(R.id.personaldata_back);
		modifyButton = (Button) findViewById(R.id.personaldata_modify);
		userNameText = (TextView) findViewById(R.id.personaldata_username);
		trueNameText = (TextView) findViewById(R.id.personaldata_truename);
		nickNameText = (TextView) findViewById(R.id.personaldata_nickname);
		phoneText = (TextView) findViewById(R.id.personaldata_phone);
		cityText = (TextView) findViewById(R.id.personaldata_city);
		addressText = (TextView) findViewById(R.id.personaldata_address);
		mailText = (TextView) findViewById(R.id.personaldata_mail);

		backButton.setOnClickListener(new FinishClickListener2(this));
		modifyButton.setOnClickListener(new OpenModifyDataClickListener(this));

		handler = new PersonaldataHandler(this);
		showInfo();
	}

	/**
	 * 用当前的用户资料刷新页面
	 */
	final void showInfo() {
		userNameText.setText(ZQKJActivity.userId);
		trueNameText.setText(ZQKJActivity.userAvatar);
		nickNameText.setText(ZQKJActivity.userLevel);
		phoneText.setText(ZQKJActivity.userEmail);
		cityText.setText(ZQKJActivity.userNote);
		addressText.setText(ZQKJActivity.userRegion);
		mailText.setText(ZQKJActivity.userCity);
	}
}
