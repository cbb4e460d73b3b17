/*
 * Shows one of two screens, chosen by the unitype extra. With "1" it builds a swipeable ViewFlow
 * whose tab titles come from UnityTabAdapter, creates the delete dialog and starts
 * UnityQuestionLoadTask. With "2" or "3" it shows one of two help texts in the centre panel
 * instead. The static helpers let other classes in this package create and wire the load-more
 * footer of list 0 or 1. A missing or unknown extra leaves only the close button wired.
 */
package com.torlevia.attention.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.attention.view.TitleFlowIndicator;
import com.torlevia.attention.view.ViewFlow;

import java.util.ArrayList;
import java.util.List;

/**
 * G层关注，帮助中心
 */
public class AttentionUnityListActivity extends Activity {
	ViewFlow viewFlow;
	AttentionUnityAdapter adapter;
	ListView listView;
	/**
	 * These are the footer views of the first list; the fields ending in 2 belong to the second.
	 * Both sets stay null until initMoreView runs for that index.
	 */
	LinearLayout loadingView;
	private LinearLayout centerLayout;
	LinearLayout loadingView2;
	RelativeLayout moreLayout;
	RelativeLayout moreLayout2;
	TextView moreText;
	TextView moreText2;
	ProgressBar progressBar;
	private Button button;
	private final int MODE_NORMAL = 0;
	private final int MODE_MORE = 1;
	private final int MODE_LOAD = 2;
	private TextView titleView;
	private TextView titleView2;
	private TextView helpText;
	List dataList = new ArrayList();
	List pageList = new ArrayList();
	/**
	 * currentPage is sent as the first load argument in onCreate, so the first request asks for
	 * page 1.
	 */
	int pageIndex = 1, currentPage = 1;
	boolean hasMore = true;
	private boolean canLoad = true;
	Dialog dialog;
	Handler handler = null;
	String userId = "";
	private String unityType;

	/**
	 * Inflates the "load more" footer of the first (0) or second (1) list.
	 */
	static void initMoreView(AttentionUnityListActivity activity, int listIndex) {
		// Each call inflates a fresh footer with no parent and replaces any earlier one for that
		// index. Indexes other than 0 and 1 do nothing.
		switch (listIndex) {
		case 0:
			activity.moreLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.listview_more, null);
			activity.moreText = (TextView) activity.moreLayout.findViewById(R.id.more_tv);
			activity.loadingView = (LinearLayout) activity.moreLayout.findViewById(R.id.loading);
			break;
		case 1:
			activity.moreLayout2 = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.listview_more, null);
			activity.moreText2 = (TextView) activity.moreLayout2.findViewById(R.id.more_tv);
			activity.loadingView2 = (LinearLayout) activity.moreLayout2.findViewById(R.id.loading);
			break;
		default:
			break;
		}
	}

	/**
	 * Sets the click listener of the "load more" footer of the first (0) or second (1) list.
	 */
	static void bindMoreClick(AttentionUnityListActivity activity, int listIndex) {
		// initMoreView must already have run for the same index, because the footer field is used
		// directly. Other indexes do nothing.
		switch (listIndex) {
		case 0:
			activity.moreLayout.setOnClickListener(new UnityLeftVoteListener(activity));
			break;
		case 1:
			activity.moreLayout2.setOnClickListener(new UnityRightVoteListener(activity));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.attention_unity_list);

		Intent intent = getIntent();
		// A missing extra gives null, which the constant-first equals checks below handle by
		// matching no branch.
		unityType = intent.getStringExtra("unitype");
		userId = ZQKJActivity.userSession;

		titleView = (TextView) findViewById(R.id.attention_unity_tv);
		titleView2 = (TextView) findViewById(R.id.attention_unity_tv2);

		if ("1".equals(unityType)) {
			viewFlow = (ViewFlow) findViewById(R.id.attention_unity_viewflow);
			TitleFlowIndicator indicator = (TitleFlowIndicator) findViewById(R.id.attention_unity_viewflowindic);
			UnityTabAdapter vfAdapter = new UnityTabAdapter(this, this);
			viewFlow.setAdapter(vfAdapter);
			indicator.setTitleProvider(vfAdapter); // Set the Provider
			viewFlow.setFlowIndicator(indicator);
			dialog = new UnityDeleteDialog(this, this);
			// The load task receives the page number as text and a second argument of "1".
			new UnityQuestionLoadTask(this).execute(new String[] {
					String.valueOf(currentPage), "1" });
		} else if ("2".equals(unityType)) {
			centerLayout = (LinearLayout) findViewById(R.id.attention_unity_lilayoutcenter);
			helpText = (TextView) findViewById(R.id.attention_unity_helptext);
			// Both help screens thicken the title with a 3-pixel fill-and-stroke and fake bold.
			TextPaint tp = titleView.getPaint();
			tp.setStrokeWidth(3.0f);
			tp.setStyle(Paint.Style.FILL_AND_STROKE);
			tp.setFakeBoldText(true);
			titleView.setText("帮助中心");
			titleView2.setText("帮助中心");
			helpText
					.setText("1、[G层关注]以趣味答题的形式将各种知识分享给您。您在获得知识时充满趣味性、娱乐性、挑战性 。\n"
							+ "2、参与[G层关注]，答对有奖励、答错交学费，奖金和学费都以银票支付，不会以任何方式收取您的现金。\n"
							+ "3、参与[G层关注]前，您的帐号需要通过验证。\n"
							+ "4、基层话题，需要您的参与，欢迎提供有价值的信息与他人分享，不要光只获取别人的智慧哦。");
			// The centre panel is made visible only for the help screens.
			centerLayout.setVisibility(View.VISIBLE);
		} else if ("3".equals(unityType)) {
			centerLayout = (LinearLayout) findViewById(R.id.attention_unity_lilayoutcenter);
			helpText = (TextView) findViewById(R.id.attention_unity_helptext);
			TextPaint tp = titleView.getPaint();
			tp.setStrokeWidth(3.0f);
			tp.setStyle(Paint.Style.FILL_AND_STROKE);
			tp.setFakeBoldText(true);
			titleView.setText("帮助中心");
			titleView2.setText("帮助中心");
			helpText.setText("1、每天都有若干抽奖机会。你的帐号须通过验证才能每天G一G。\n"
					+ "\n"
					+ "2、参与G层关注，每次都有抽奖机会，让智慧与财富同时伴随你。\n"
					+ "\n"
					+ "3、G媒发展过程中，将不断给你增加惊喜G遇，每天G一G，幸运常伴你。\n"
					+ "\n" + "4、微博转发、空间分享商业信息，每天都有若干抽奖机会。\n");
			centerLayout.setVisibility(View.VISIBLE);
		}

		// The close button is wired for every unitype, including unknown ones.
		button = (Button) findViewById(R.id.attention_unity_btn);
		button.setOnClickListener(new UnityCloseListener(this));
	}

}
