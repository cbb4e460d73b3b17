/*
 * Shows the prize list for one coupon or group-buy deal. onCreate reads the "CouponId" extra, sets
 * a hint that depends on the shared couponType flag, and starts CouponPrizeLoadTask. loadPrizes
 * fetches get_coupon_prize (type "coupon" when couponType is "0", "group" otherwise) and parses
 * the JSON into couponResult. updatelist then turns the first parsed element's "list" into a
 * single group row in prizeGroups and binds a new CouponPrizeListAdapter. The load must finish
 * before updatelist runs, because updatelist reads couponResult.get(0).
 */
package com.torlevia.coupon.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.net.ApiClient;
import com.torlevia.zqinfo.parser.JsonResultParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CouponPrizeListActivity extends Activity {
	ListView prizeList;
	LinearLayout loadingLayout;
	ImageView noPictureView;
	
	CouponPrizeListAdapter prizeAdapter;
	/**
	 * Parsed server response. updatelist reads only element 0 and its "list" key, so this must
	 * hold at least one map before updatelist runs.
	 */
	List couponResult = new ArrayList();
	/**
	 * Each updatelist call appends one map with key "list". Nothing here clears this list, so a
	 * second call adds a second group.
	 */
	List prizeGroups = new ArrayList();
	List filteredPrizes = new ArrayList();
	HashMap prizeRow = new HashMap();
	private String couponId;
	private TextView tipText;
	private ImageButton returnButton;
	CouponPrizeLoadTask loadTask;
	
	// 只保留类型为1、2、3的奖品，并绑定到列表
	void updatelist(){
		// Walks every entry of couponResult[0].list and copies the four prize fields of each type
		// "1", "2" or "3" entry into its own row. Entries of any other type, or with no type, are
		// skipped, because "1".equals(null) is false. Example: entries typed 1, 5, 3 give two
		// rows.
		HashMap groupRow = new HashMap();
		List prizeRows = new ArrayList();
		for(int i=0;i<((List)((HashMap)couponResult.get(0)).get("list")).size();i++){
			String prizeType = (String)((HashMap)((List)((HashMap)couponResult.get(0)).get("list")).get(i)).get("prize_type");
			String prizeRemark = (String)((HashMap)((List)((HashMap)couponResult.get(0)).get("list")).get(i)).get("prize_remark");
			String prizeName = (String)((HashMap)((List)((HashMap)couponResult.get(0)).get("list")).get(i)).get("prize_name");
			String prizeNumber = (String)((HashMap)((List)((HashMap)couponResult.get(0)).get("list")).get(i)).get("prize_number");
			// Both objects are recreated for every entry, so filteredPrizes holds zero or one row
			// and addAll appends at most one row per pass.
			filteredPrizes = new ArrayList();
			prizeRow = new HashMap();
			if("1".equals(prizeType)){
				prizeRow.put("prize_type", prizeType);
				prizeRow.put("prize_name", prizeName);
				prizeRow.put("prize_number", prizeNumber);
				prizeRow.put("prize_remark", prizeRemark);
				filteredPrizes.add(prizeRow);
			}else if("2".equals(prizeType)){
				prizeRow.put("prize_type", prizeType);
				prizeRow.put("prize_name", prizeName);
				prizeRow.put("prize_number", prizeNumber);
				prizeRow.put("prize_remark", prizeRemark);
				filteredPrizes.add(prizeRow);
			}else if("3".equals(prizeType)){
				prizeRow.put("prize_type", prizeType);
				prizeRow.put("prize_name", prizeName);
				prizeRow.put("prize_number", prizeNumber);
				prizeRow.put("prize_remark", prizeRemark);
				filteredPrizes.add(prizeRow);
			}
			prizeRows.addAll(filteredPrizes);
		}
		groupRow.put("list", prizeRows);
		prizeGroups.add(groupRow);
		// The adapter is given only this activity, not a list, and prizeGroups is filled before it
		// is created.
		prizeAdapter = new CouponPrizeListAdapter(this);
		prizeList.setAdapter(prizeAdapter);
	}
	
	public final void loadPrizes(){
		// The request and the parse run on whichever thread calls this. onCreate does not call it
		// directly; it starts CouponPrizeLoadTask instead.
		String resultJsonData = "";
		if ("0".equals(ZQKJActivity.couponType)){
			ApiClient couponApi = new ApiClient();
			resultJsonData = couponApi.requestData(new String[]{"act","get_coupon_prize","type","coupon","cid",couponId});
		}else{
			ApiClient couponApi =new ApiClient();
			resultJsonData = couponApi.requestData(new String[]{"act","get_coupon_prize","type","group","cid",couponId});
		}
		
		JsonResultParser couponResultParser = new JsonResultParser();
		try{
			// If parse throws, couponResult stays as the emptied list and only the stack trace is
			// printed.
			if(couponResult.size()>0){
				couponResult.clear();
			}
			couponResult = couponResultParser.parse(resultJsonData);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.couponprizelist);
		// getExtras() must be non-null and carry "CouponId". This value is sent to the server as
		// "cid".
		couponId = this.getIntent().getExtras().getString("CouponId");
		tipText = (TextView)findViewById(R.id.couponsearchrtip);
		if ("0".equals(ZQKJActivity.couponType)){
			tipText.setText("消费验证后，请进入“我的优惠”参与抽奖！");
		}else{
			tipText.setText("消费验证后，请进入“我的团购”参与抽奖！ ");
		}
		loadingLayout = findViewById(R.id.couponprizelistloading);
		noPictureView = findViewById(R.id.couponprizelistnopicture);
		prizeList = findViewById(R.id.couponprizelistview);
		// The list is disabled, so its rows are for display only.
		prizeList.setEnabled(false);
		
		returnButton = findViewById(R.id.couponprizelist_return);
		returnButton.setOnClickListener(new CouponPrizeListBackListener(this));
		
		loadTask = new CouponPrizeLoadTask(this);
		loadTask.execute();
	}

}
