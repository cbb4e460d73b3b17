/*
 * Confirms that a coupon or group-buy order has been consumed. onCreate reads the "type" extra to
 * pick the title and, later, the API action. It wires the back and submit listeners and creates
 * VerificationHandler. submitVerification sends code, password and expense with type "2" to
 * "use_coupon" or "set_group_order" and parses the nested status. It then reports through
 * resultHandler: message 1 for status "1", and message 2 for status "0" or any failure, with
 * errorMessage set first.
 */
package com.torlevia.coupon.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.custom.LoadingDialog;
import com.torlevia.net.ApiClient;
import com.torlevia.zqinfo.parser.JsonResultParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CouponVerification extends Activity{
	
	private ImageButton backButton;
	EditText codeInput;
	EditText passwordInput;
	EditText accountInput;
	private Button submitButton;
	VerificationTask submitTask;
	private TextView topText;
	private Handler resultHandler;
	LoadingDialog loadingDialog;
	
	/**
	 * Holds the "type" extra; "coupon" selects the coupon action, and any other value, including
	 * null, selects the group-order action.
	 */
	String couponType = "";
	
	private String status = "";
	/**
	 * Always written before message 2 is sent, so the handler can read the text to show.
	 */
	String errorMessage = "";
	String code = "";
	String password = "";
	/**
	 * submitVerification sends code, password and expense as they stand in these fields; it does
	 * not read the input boxes itself.
	 */
	String expense = "";

	private List resultList = new ArrayList();

	/**
	 * 加载校验结果
	 */
	protected final void submitVerification() {
		
		String verificationText = new String("");
		ApiClient apiClient = new ApiClient();
		
		// 优惠券
		if("coupon".equals(couponType)) {

			verificationText = apiClient.requestData(new String[] {
					"act",	"use_coupon",
					"type", "2", 
					"code", code,
					"pwd", password,
					"expense",expense
			});
		} else {
			// 团购
			verificationText = apiClient.requestData(new String[] {
					"act",	"set_group_order",
					"type", "2", 
					"code", code,
					"pwd", password,
					"expense",expense
			});
		}
		
		JsonResultParser jrp = new JsonResultParser();
		
		
		try {

			// Clearing empties the previous result object before the new parse replaces the
			// reference.
			if (resultList.size() > 0) {

				resultList.clear();
			}
			// status is reset first, so a failed parse leaves it empty and message 2 is sent.
			if (status.length() > 0) {
				status = "";
			}
			
			resultList = jrp.parse(verificationText);
			
			// The response must be a list whose first map holds "status" as a list whose first map
			// holds the "status" string. Any other shape throws, is caught below, and the handler
			// gets message 2.
			status = (String) ((HashMap)(((List)(((HashMap)resultList.get(0)).get("status"))).get(0))).get("status");
			System.out.println("verificationinfolist2="+resultList+status);
			// A status other than "1" or "0" sends no message at all, so the handler hears nothing
			// for that reply.
			if("1".equals(status)) {
				Message msg = resultHandler.obtainMessage(1);
				resultHandler.sendMessage(msg);
			} else if("0".equals(status)){
				// Read with the same nested list-of-maps shape as status. If "error" is absent,
				// the exception path below sets a fixed text instead.
				errorMessage = (String) ((HashMap)(((List)(((HashMap)resultList.get(0)).get("error"))).get(0))).get("error");
				Message msg = resultHandler.obtainMessage(2);
				resultHandler.sendMessage(msg);
			}
			
		} catch (Exception e) {
			
			e.printStackTrace();
			// Overwrites any error text already read, so the handler shows this fixed failure
			// message.
			errorMessage = "校验失败";
			Message msg = resultHandler.obtainMessage(2);
			resultHandler.sendMessage(msg);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.couponverification);
		
		//获取优惠券类型
		Intent intent = getIntent();
		couponType = intent.getStringExtra("type");
		
		// TextView
		topText = (TextView) this.findViewById(R.id.couponverification_toptx);
		if("coupon".equals(couponType)) {
			topText.setText("优惠券消费确认");
		} else {
			topText.setText("团购消费确认");
		}

		//返回按钮
		backButton = (ImageButton) this.findViewById(R.id.couponverification_back);
		backButton.setOnClickListener(new VerificationFinishListener(this));	
		
		//输入框
		codeInput = (EditText)this.findViewById(R.id.couponverification_code);
		passwordInput = (EditText)this.findViewById(R.id.couponverification_password);
		accountInput = (EditText)this.findViewById(R.id.couponverification_account);
		
		//提交按钮
		submitButton = (Button) this.findViewById(R.id.couponverification_submit);
		submitButton.setOnClickListener(new VerificationSubmitListener(this));	
		
		// submitVerification sends through this handler, so it must run only after onCreate has
		// set it.
		resultHandler = new VerificationHandler(this);
	}

}
