/*
 * Shows the branches of one coupon: onCreate reads the "CouponId" extra, shows the loading layout
 * and starts CouponBranchListTask. loadBranches requests the branch list for that id through
 * ApiClient and stores JsonResultParser's result in branches, while bindAdapter puts a
 * BranchListAdapter on the list view. couponId has to be read before the task starts, since
 * loadBranches sends it.
 */
package com.torlevia.coupon.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.net.ApiClient;
import com.torlevia.zqinfo.parser.JsonResultParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CouponBranchListActivity  extends Activity{

	private CouponBranchListTask loadTask;
	private ImageButton returnButton;
	ListView listView;
	LinearLayout loadingLayout;
	ImageView noPictureView;
	List<HashMap<String, Object>> branches = new ArrayList<HashMap<String, Object>>();
	BranchListAdapter adapter;
	
	private String couponId = "";
	
	
	/**
	 * Replaces the activity's adapter with a new one built from the activity and its application
	 * context, then attaches it to the list view.
	 */
	static void bindAdapter(CouponBranchListActivity activity) {
		activity.adapter = new BranchListAdapter(activity, activity.getApplicationContext());
		activity.listView.setAdapter(activity.adapter);
	}
	
	@Override 
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.couponbranchlist);
		returnButton = (ImageButton)findViewById(R.id.couponbranchlist_return);
		returnButton.setOnClickListener(new CouponBranchListBackListener(this));
 
		listView = (ListView)findViewById(R.id.couponbranchlist_listview);
		listView.setOnItemClickListener(new BranchItemClickListener(this));
		
		loadingLayout = (LinearLayout)findViewById(R.id.couponbranchlistloading);
		loadingLayout.setVisibility(View.VISIBLE);
		noPictureView = (ImageView)findViewById(R.id.couponbranchlistnopicture);
		
		Intent intent=getIntent();
		// getExtras() must be non-null and hold "CouponId"; its string form is sent as "cid".
		couponId = intent.getExtras().get("CouponId").toString();
		
		
		loadTask = new CouponBranchListTask(this);
		loadTask.execute();
    }
	

	
	public final void loadBranches(){
		String xmlString = new String("");
		String url = null;
		ApiClient connHelper = new ApiClient();
		// A couponType of "0" requests coupon branches; any other value, null included, requests
		// group branches.
		if("0".equals(ZQKJActivity.couponType)){
			url = connHelper.requestData(new String[] { "act", "get_subbranch","type","coupon","cid",couponId });
		}else{
			url = connHelper.requestData(new String[] { "act", "get_subbranch","type","group","cid",couponId });
		}
		JsonResultParser parser = new JsonResultParser();
		try {
			// branches is emptied before parsing, so if parse throws the list stays empty rather
			// than holding the previous rows.
			if(branches.size() > 0){
				branches.clear();
			}
			branches = parser.parse(url);
		} catch (Exception e) {
			 
			e.printStackTrace();
		}
	}
	
}
