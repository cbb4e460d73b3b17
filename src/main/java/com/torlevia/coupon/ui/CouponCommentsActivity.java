/*
 * Shows comments for one coupon or group and lets the user post one. onCreate reads the intent
 * extras, decides whether the comment bar is visible, starts CommentTask and then creates
 * CommentsHandler. loadComments fetches the list into comments; submitComment posts commentText
 * and reports through handler, message 0 when the returned status is "1" and 1 otherwise.
 * bindAdapter attaches a CommentsExpandableAdapter to the expandable list. ZQKJActivity.couponType
 * picks the coupon or group actions in both requests.
 */
package com.torlevia.coupon.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.net.ApiClient;
import com.torlevia.zqinfo.parser.JsonResultParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CouponCommentsActivity extends Activity {
	private ImageButton returnButton;
	private TextView submitButton;
	private RelativeLayout commentBar;
	CommentTask loadTask;
	ExpandableListView commentList = null;
	List comments = new ArrayList();
	List submitResult = new ArrayList();
	TextView tipView;// 无信息时，提示内容的TextView
	LinearLayout loadingLayout;
	EditText commentInput;
	CommentsExpandableAdapter adapter;
	private Handler handler;
	/**
	 * Sent as the "comment" parameter by submitComment.
	 */
	String commentText = "";
	private String userId = "";
	private String username = "";
	private String targetId = "";
	String typeFrom = "";
	/**
	 * Id sent with a submitted comment, as "use_id" for coupons and "order_id" for groups; filled
	 * only when typeFrom is "4".
	 */
	private String useId = "";
	String useStatus = "";
	String comment = "";

	static void bindAdapter(CouponCommentsActivity activity) {
		activity.adapter = new CommentsExpandableAdapter(activity, activity);
		activity.commentList.setAdapter(activity.adapter);
	}

	public final void loadComments() {
		String xmlString = new String("");
		String url = null;
		ApiClient connHelper = new ApiClient();
		// "0" sends targetId as "cid" to the coupon list action; any other value sends it as "gid"
		// to the group action.
		if ("0".equals(ZQKJActivity.couponType)) {
			url = connHelper.requestData(new String[] {
					"act",
					"get_coupon_comment_list",
					"cid", targetId });
		} else {
			url = connHelper.requestData(new String[] {"act","get_group_comment_list","gid",targetId});
			
		}
		JsonResultParser parser = new JsonResultParser();
		try {
			// comments is emptied before parsing, so a parse failure leaves it empty rather than
			// holding the previous list.
			if (comments.size() > 0) {
				comments.clear();
			}
			comments = parser.parse(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void submitComment() {
		String xmlString = new String("");
		String url = null;
		ApiClient connHelper = new ApiClient();
		// The "uid" parameter takes ZQKJActivity.userSession and "username" takes
		// ZQKJActivity.userId, the reverse of what the local names suggest.
		userId = ZQKJActivity.userSession;
		username = ZQKJActivity.userId;
		if ("0".equals(ZQKJActivity.couponType)) {
			url = connHelper.requestData(new String[] { "act", "set_coupon_comment",
					"uid", userId, "use_id", useId, "username", username,
					"comment", commentText });
		} else {
			url = connHelper.requestData(new String[] { "act", "set_group_comment",
					"uid", userId, "order_id", useId, "username", username,
					"comment", commentText });

		}
		JsonResultParser parser = new JsonResultParser();
		try {
			if (submitResult.size() > 0) {
				submitResult.clear();
			}
			submitResult = parser.parse(url);
			// Success needs a first result map whose "status" entry is a list whose first map has
			// "status" "1"; an empty result sends message 1, and a parse or cast failure is only
			// printed and sends no message.
			if (submitResult.size() > 0
					&& "1".equals(((HashMap) ((List) ((HashMap) submitResult
							.get(0)).get("status")).get(0)).get("status"))) {
				// handler is assigned at the end of onCreate, so this must run only after onCreate
				// has finished.
				Message msg = handler.obtainMessage(0);
				handler.sendMessage(msg);
			} else {
				Message msg = handler.obtainMessage(1);
				handler.sendMessage(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.couponcomments);
		// Both "typefrom" and "CouponId" extras must be present; "CouponId" becomes targetId for
		// coupons and groups alike.
		typeFrom = getIntent().getExtras().get("typefrom").toString();
		targetId = getIntent().getExtras().get("CouponId").toString();

		// Only a typeFrom of "4" reads the "use_Id", "use_status" and "comment" extras, and all
		// three must then exist.
		if ("4".equals(typeFrom)) {
			useId = getIntent().getExtras().get("use_Id").toString();
			useStatus = getIntent().getExtras().get("use_status").toString();
			comment = getIntent().getExtras().get("comment").toString();
		}

		/** 初始化按钮 */
		returnButton = (ImageButton) findViewById(R.id.couponcomments_return);
		returnButton.setOnClickListener(new CloseClickListener(this));

		commentBar = (RelativeLayout) findViewById(R.id.couponcomments_rlyt);

		// The comment bar is made visible only for typeFrom "4" with use_status "1" and a comment
		// extra whose text is "null"; a use_status of "0" leaves it unchanged.
		if ("4".equals(typeFrom) && "1".equals(useStatus)
				&& "null".equals(comment)) {
			commentBar.setVisibility(View.VISIBLE);
		}

		commentInput = (EditText) findViewById(R.id.couponcomments_edit);
		submitButton = (TextView) findViewById(R.id.couponcomments_sure);

		loadingLayout = (LinearLayout) findViewById(R.id.couponcommentsloading);
		loadingLayout.setVisibility(View.VISIBLE);

		tipView = (TextView) findViewById(R.id.couponcomments_tiptv);
		commentList = (ExpandableListView) findViewById(R.id.couponcomments_exlist);

		submitButton.setOnClickListener(new CommentSubmitListener(this));

		loadTask = new CommentTask(this,this);
		loadTask.execute();

		handler = new CommentsHandler(this);

	}

}
