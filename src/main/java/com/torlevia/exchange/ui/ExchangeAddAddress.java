/*
 * Lets the user add a new delivery address or edit an existing one, and sends it to the server.
 * onCreate reads the mode from the "type" extra. In "change" mode it also reads the address id and
 * the four contact values from the intent, fills the edit fields with them and changes the title.
 * The back and submit buttons get listeners built with this activity. resultHandler is created
 * last, so submitAddress can only report a result once onCreate has finished. submitAddress
 * chooses the update or the add request by actionType, parses the reply and signals resultHandler,
 * and after an edit it also signals ExchangeModifiedAddress's static handler.
 */
package com.torlevia.exchange.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.net.ApiClient;
import com.torlevia.zqinfo.parser.JsonResultParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 地址编辑：添加和修改
 */
public class ExchangeAddAddress extends Activity {
	
	private ImageButton backButton;
	private TextView titleView;
	private Button submitButton;
	EditText nameEdit;
	EditText phoneEdit;
	EditText addressEdit;
	EditText zipEdit;
	
	private Handler resultHandler;
	String contactName="";
	String contactPhone="";
	String contactAddress="";
	String contactZip="";
	String errorMessage="";
	/**
	 * Compared only with "change" and "add"; any other value, including null from a missing extra,
	 * makes submitAddress send no request.
	 */
	public String actionType="";
	public String userId="";
	public String addressId="";
	

	
	private List resultList = new ArrayList();
	
	/**
	 * Sends the values held in contactName, contactPhone, contactAddress and contactZip, not the
	 * text of the edit fields, as alternating key and value strings. The update request also
	 * carries addressId. The user id is read from the session on each call.
	 */
	public final void submitAddress() {
		ApiClient apiClient = new ApiClient();
		String submitResult = "";
		userId = ZQKJActivity.userSession;
		if ("change".equals(actionType)) {
			submitResult = apiClient.requestData(new String[] {
					"act",
					"update_user_address", 
					"uid",userId,
					"id",addressId,
					"contact",contactName,
					"phone",contactPhone,
					"address",contactAddress,
					"zip", contactZip});
		}else if ("add".equals(actionType)) {
			submitResult = apiClient.requestData(new String[] {
					"act",
					"add_user_address", 
					"uid",userId,
					"contact",contactName,
					"phone",contactPhone,
					"address",contactAddress,
					"zip", contactZip});
		}

		// The reply's first entry holds a "status" list, and the first map of that list carries
		// the status value. A reply that parses to an empty list leaves status as "" and so takes
		// the error branch.
		JsonResultParser parser = new JsonResultParser();
		HashMap map = new HashMap();
		try {
			resultList = parser.parse(submitResult);
			Object status = "";
			if (resultList.size() > 0) {
				map = (HashMap) resultList.get(0);
				status = ((HashMap) ((List) map.get("status")).get(0))
				.get("status");
			}
			// On an edit, the success path also reads the first error entry and sends message 0
			// after message 1, then sends code 2 to ExchangeModifiedAddress.statusHandler.
			if ("1".equals(status)) {
				resultHandler.sendEmptyMessage(1);
				if ("change".equals(actionType)) {
					errorMessage = (String) ((HashMap) ((List) map.get("error")).get(0))
					.get("error");
					resultHandler.sendEmptyMessage(0);
					ExchangeModifiedAddress.statusHandler.sendEmptyMessage(2);
				}
			}else {
				// When the reply list was empty the map has no "error" key, so this lookup throws.
				// The catch below then only prints the trace, and no message is sent.
				errorMessage = (String) ((HashMap) ((List) map.get("error")).get(0))
				.get("error");
				resultHandler.sendEmptyMessage(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.exchangeaddaddress);
        
        actionType = getIntent().getStringExtra("type");
        
        if ("change".equals(actionType)) {
        	addressId = getIntent().getStringExtra("id");
        	contactName = getIntent().getStringExtra("name");
        	contactPhone = getIntent().getStringExtra("phone");
        	contactAddress = getIntent().getStringExtra("address");
        	contactZip = getIntent().getStringExtra("zip");
		}
        
        titleView = (TextView) findViewById(R.id.exchangeaddaddress_title);
        // Only edit mode sets a title here; add mode keeps the layout's own text.
        if ("change".equals(actionType)) {
        	titleView.setText("修改收货信息");
        }
        
        backButton = (ImageButton) findViewById(R.id.exchangeaddaddress_back);
        backButton.setOnClickListener(new AddAddressCloseListener(this));
        
        nameEdit = (EditText) findViewById(R.id.exchangeaddaddress_name);
        phoneEdit = (EditText) findViewById(R.id.exchangeaddaddress_phone);
        addressEdit = (EditText) findViewById(R.id.exchangeaddaddress_address);
        zipEdit = (EditText) findViewById(R.id.exchangeaddaddress_zip);
        
        if ("change".equals(actionType)) {
        	nameEdit.setText(contactName);
            phoneEdit.setText(contactPhone);
            addressEdit.setText(contactAddress);
            zipEdit.setText(contactZip);
		}
        
        
        submitButton = (Button) findViewById(R.id.exchangeaddaddress_submit);
        submitButton.setOnClickListener(new AddAddressSubmitListener(this));
        
        // Anything that calls submitAddress before this line runs would meet a null handler.
        resultHandler = new AddAddressHandler(this);
	}
}
