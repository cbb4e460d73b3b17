/*
 * Lets the user read and post comments on a group deal, coupon or ad, chosen by the typefrom
 * extra. onCreate reads the extras, sets the title, decides whether the input area or the comment
 * list is shown, starts a CommentsLoadTask when existing comments should be listed, and creates
 * the CommentsHandler last. loadComments and submitComment each call the action matching typeFrom
 * through ApiClient and parse the JSON. submitComment reports the outcome by sending message 0 or
 * 1 to that handler, leaving the error text in errorMessage. showComments binds a new
 * CommentsAdapter and expands each comment that has a reply.
 */
package com.torlevia.group.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GroupCommentsActivity extends Activity {
	private ImageButton backButton; //返回按钮	
	private Button submitButton; //提交按钮
	private TextView titleView;    //标题TextView
	EditText commentEdit; //输入评论框
	private LinearLayout commentLayout; //输入评论框和提交按钮所在线性布局
	private TextView tipView;//点评提示文本
	ExpandableListView commentsListView = null;//可扩展listview，用来显示评论数据
	List groupList = new ArrayList();//listview数据列表	
	List commentList = new ArrayList();//评论列表
	
	/* 数据提交返回值 作用：存放提交评论数据后返回成功或者失败 成功为"1"，失败则为错误代码，错误代码封装在List中 */
	private List submitResult = new ArrayList();
	
	Handler handler; //用于处理提交反馈值
	CommentsLoadTask commentsTask; //评论列表加载异步

	String commentText = ""; //评论文本内容
	private String uid = ""; //用户会话id
	private String username = ""; //用户名
	private String targetId = ""; //获取thispage传过来的id，为团购、优惠券或广告id
	String typeFrom = "";//获取thispage传过来的类型
	private String orderId = ""; //团购订单id
	String useStatus = ""; //判断商品是否已使用
	String comment = ""; //有无点评
	String errorMessage = ""; //评论提交失败的错误信息
	
	ExecutorService threadPool; //线程池
	private int threadCount = 2;
	RelativeLayout footerView;
	TextView footerMoreText;	
	LinearLayout footerLoading;	
	LinearLayout footerLoadingBottom;
	CommentsAdapter commentsAdapter;
	/**
	 * page and pageRows go into every list request; with the defaults, the first request asks for
	 * page 1 with 10 rows.
	 */
	int page = 1;//评论列表加载页数
	int pageRows = 10;//评论列表加载数量
	boolean hasMore = true;//ListView底部判断是否还有更多评论

	//创建adapter并展开已有回复的评论
	static void showComments(GroupCommentsActivity activity) {
		activity.commentsAdapter = new CommentsAdapter(activity, activity);
		activity.commentsListView.setAdapter(activity.commentsAdapter);
		for (int i = 0; i < ((List) ((HashMap) activity.groupList.get(0)).get("list")).size(); i++) {
			if ("group".equals(activity.typeFrom) || "coupon".equals(activity.typeFrom)) {
				// Group and coupon comments keep the reply under "reply", ads under
				// "reply_content". The text "null" counts as no reply, but a missing key yields
				// null, which equals neither string, so that group is expanded.
				if (!"".equals(((HashMap) ((List) ((HashMap) activity.groupList.get(0)).get("list")).get(i)).get("reply"))
						&& !"null".equals(((HashMap) ((List) ((HashMap) activity.groupList.get(0)).get("list")).get(i)).get("reply"))) {
					activity.commentsListView.expandGroup(i);
				}
			} else if ("ads".equals(activity.typeFrom)
					&& !"".equals(((HashMap) ((List) ((HashMap) activity.groupList.get(0)).get("list")).get(i)).get("reply_content"))
					&& !"null".equals(((HashMap) ((List) ((HashMap) activity.groupList.get(0)).get("list")).get(i)).get("reply_content"))) {
				activity.commentsListView.expandGroup(i);
			}
		}
	}

	//持有adapter的类，提供加载数据的函数，供线程Sysnc调用
	public final void loadComments() {
		String tryGetComments = new String("");
		ApiClient Api = new ApiClient();
		//判断商品类型，获取评论列表
		if ("group".equals(typeFrom)) {
			tryGetComments = Api.requestData(new String[] { "act",
					"get_group_comment_list", "gid", targetId, "page",
					String.valueOf(page), "pagerows", String.valueOf(pageRows) });
		} else if ("coupon".equals(typeFrom)) {
			tryGetComments = Api.requestData(new String[] { "act",
					"get_coupon_comment_list", "cid", targetId, "page",
					String.valueOf(page), "pagerows", String.valueOf(pageRows) });
		} else if ("ads".equals(typeFrom)) {
			tryGetComments = Api.requestData(new String[] { "act",
					"ad_comment_list", "uid", uid, "adid", targetId,
					"page", String.valueOf(page), "pagerows", String.valueOf(pageRows) });
		}
		try {
			// The old list object is emptied before the field points at the new parse, so if
			// parsing throws, the field keeps the old list, now empty.
			if (commentList.size() > 0) {
				commentList.clear();
			}
			commentList = new JsonResultParser().parse(tryGetComments);
			if (commentList.size() > 0) {
				if ("1".equals(((HashMap) ((List) ((HashMap) commentList.get(0))
						.get("status")).get(0)).get("status"))) {
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void submitComment() {
		String mainResult = new String("");
		ApiClient Api = new ApiClient();
		// Session and user id are read from ZQKJActivity's static fields at submit time. The ad
		// request sends no username, and the group request identifies the deal by orderId rather
		// than targetId.
		uid = ZQKJActivity.userSession;
		username = ZQKJActivity.userId;
		if ("group".equals(typeFrom)) {
			mainResult = Api.requestData(new String[] { "act",
					"set_group_comment", "uid", uid, "order_id",
					orderId, "username", username, "comment", commentText });
		} else if ("coupon".equals(typeFrom)) {
			mainResult = Api.requestData(new String[] { "act",
					"set_coupon_comment", "coupon_id", targetId, "uid",
					uid, "username", username, "comment", commentText });
		} else if ("ads".equals(typeFrom)) {
			mainResult = Api.requestData(new String[] { "act",
					"ad_comment", "comment", commentText, "uid",
					uid, "adid", targetId });
		}

		JsonResultParser Parse = new JsonResultParser();

		try {

			if (submitResult.size() > 0) {
				submitResult.clear();
			}

			submitResult = Parse.parse(mainResult);

			// Success requires the first entry's "status" list to hold a map whose "status" value
			// is "1".
			if (submitResult.size() > 0
					&& "1".equals(((HashMap) ((List) ((HashMap) submitResult
						.get(0)).get("status")).get(0)).get("status"))) {

				// handler is only assigned at the end of onCreate, so a submit must not run before
				// onCreate has finished.
				Message msg = handler.obtainMessage(0);
				handler.sendMessage(msg);
			} else {
				// Any other result is treated as a failure, and the first entry must then carry an
				// "error" list. If it does not, or the parsed list is empty, the exception is
				// caught and no message reaches the handler.
				String errorCode = "";

				errorCode = ((String) ((HashMap) ((List) ((HashMap) submitResult
						.get(0)).get("error")).get(0)).get("error"))
						.toString();

				errorMessage = errorCode;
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
		setContentView(R.layout.groupcomments);
		backButton = (ImageButton) findViewById(R.id.groupcomment_ib_return);
		backButton.setOnClickListener(new CommentsBackListener(GroupCommentsActivity.this));
		titleView = (TextView) findViewById(R.id.groupcomment_title);
		commentEdit = (android.widget.EditText) findViewById(R.id.groupcomment_et);
		submitButton = (Button) findViewById(R.id.groupcomment_submit);
		commentLayout = (LinearLayout) findViewById(R.id.groupcomment_lilyt);
		tipView = (TextView) findViewById(R.id.couponcomments_tiptv);
		commentsListView = (ExpandableListView) findViewById(R.id.groupcomment_exlist);
		commentsListView.setOnScrollListener(new CommentsScrollListener(GroupCommentsActivity.this));	
		submitButton.setOnClickListener(new CommentSubmitListener(GroupCommentsActivity.this));
		
		// The footer is inflated with no parent and wired to CommentsLoadMoreListener here, but it
		// is not added to the list in this method.
		footerView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.listview_more, null);
		footerMoreText = (TextView) footerView.findViewById(R.id.more_tv);
		footerLoading = (LinearLayout) footerView.findViewById(R.id.loading);
		footerLoadingBottom = (LinearLayout)footerView.findViewById(R.id.loadingbottom);

		// Fixed pool of threadCount threads, two by default.
		threadPool = Executors.newFixedThreadPool(threadCount);
		
		footerView.setOnClickListener(new CommentsLoadMoreListener(GroupCommentsActivity.this));

		// The typefrom and id extras are required: a missing Bundle or key makes toString throw a
		// NullPointerException.
		typeFrom = this.getIntent().getExtras().get("typefrom").toString();
		targetId = this.getIntent().getExtras().get("id").toString();

		// For a group deal, use_status "1" with no earlier comment shows only the input area.
		// Use_status "1" with a comment, or any other status, hides the input.
		if ("group".equals(typeFrom)) {
			useStatus = this.getIntent().getExtras().get("use_status").toString();
			if ("1".equals(useStatus)) {
				orderId = this.getIntent().getExtras().get("use_Id").toString();
				comment = this.getIntent().getExtras().get("comment").toString();
				if("".equals(comment)||"null".equals(comment))
				{
					commentLayout.setVisibility(LinearLayout.VISIBLE);
					commentsListView.setVisibility(View.GONE);				
				}
				else
				{
					commentLayout.setVisibility(LinearLayout.GONE);						
				}
			}
			else
			{
				commentLayout.setVisibility(LinearLayout.GONE);						
			}
			titleView.setText("团购点评");// 设置标题
		} else if ("coupon".equals(typeFrom)) {
			// Coupons and ads read no comment extra: comment is forced empty, so status "1" always
			// opens the input area with the list hidden.
			useStatus = this.getIntent().getExtras().get("use_status").toString();
			if ("1".equals(useStatus)) {
				comment = "";
				commentLayout.setVisibility(LinearLayout.VISIBLE);
				commentsListView.setVisibility(View.GONE);
			}
			else
			{
				commentLayout.setVisibility(LinearLayout.GONE);						
			}
			titleView.setText("优惠券点评");// 设置标题
		} else if ("ads".equals(typeFrom)) {
			useStatus = this.getIntent().getExtras().get("use_status")
					.toString();
			if ("1".equals(useStatus)) {
				comment = "";
				commentLayout.setVisibility(LinearLayout.VISIBLE);
				commentsListView.setVisibility(View.GONE);
			}
			else
			{
				commentLayout.setVisibility(LinearLayout.GONE);						
			}

			titleView.setText("广告点评");
			commentEdit.setHint("请不要输入与本广告无关的内容，否则您的帐号可能被中止");
		}

		// Worked cases: status "0" loads the list, and a group with status "1" and comment "good"
		// loads it too. A group with status "1" and comment "null", any coupon or ad with status
		// "1", or any other status leaves comment empty and loads nothing.
		if ("0".equals(useStatus)) {
			commentsTask = new CommentsLoadTask(GroupCommentsActivity.this,
					GroupCommentsActivity.this);
			commentsTask.execute();
		}
		else
		{
			if("".equals(comment)||"null".equals(comment))
			{

			}
			else
			{
				commentsTask = new CommentsLoadTask(GroupCommentsActivity.this,
						GroupCommentsActivity.this);
				commentsTask.execute();
			}						
		}
		// Message 0 marks a successful submit; message 1 marks a failure with errorMessage already
		// set.
		handler = new CommentsHandler(GroupCommentsActivity.this);
	}
}
