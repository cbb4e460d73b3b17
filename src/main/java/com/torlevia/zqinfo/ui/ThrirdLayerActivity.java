/*
 * Shows the detail of a single ad, with its banner, video, survey, comments and prize claim, on
 * the pages of one ViewFlipper. onCreate binds the views, creates messageHandler, starts the
 * detail loader thread and a LoadDataTask, and registers broadcast receivers; onDestroy
 * unregisters the ones it holds. Loader threads and tasks store parsed results in shared fields
 * such as resultList, commentResult, errorResult and toastMessage, then post a numbered message.
 * handleMessage turns each message number into view changes. Within this class, currentPage
 * changes only inside step loops that call showNext or showPrevious, so it stays equal to the
 * flipper's shown child.
 */
package com.torlevia.zqinfo.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;
import android.widget.ViewSwitcher;

import com.baidu.mapapi.search.MKSearch;
import com.torlevia.BMapActivity;
import com.torlevia.DemoApplication;
import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.account.ui.LoginActivity;
import com.torlevia.custom.FlowScrollView;
import com.torlevia.custom.LoadingDialog;
import com.torlevia.exchange.view.ExchangeCircleFlowIndicator;
import com.torlevia.exchange.view.ExchangeViewFlow;
import com.torlevia.music.service.MediaPlayerService;
import com.torlevia.net.ApiClient;
import com.torlevia.exchange.data.ImageLoader;
import com.torlevia.util.AppDbHelper;
import com.torlevia.util.ClickLogger;
import com.torlevia.util.HttpHelper;
import com.torlevia.util.ToastUtil;
import com.torlevia.video.VideoPlayer;
import com.torlevia.zqinfo.content.FlowAdapter;
import com.torlevia.zqinfo.parser.JsonResultParser;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThrirdLayerActivity extends Activity implements ViewSwitcher.ViewFactory {
	private Button registerButton;
	private ImageView talkIcon;
	private ImageView callIcon;
	private ImageView mapIcon;
	ImageView scoresIcon;
	LinearLayout purchaseLayout;
	private LinearLayout sendCommentsLayout;
	private TextView commentsTitleView;
	private LinearLayout moreCommentsTab;
	ImageView pendingIcon;
	private LinearLayout loadingLayout;
	RelativeLayout spaceLayout;
	LinearLayout apkSizeLayout;
	LinearLayout loginLayout;
	TextView sizeView;
	TextView marketPriceView;
	TextView orderPriceView;
	TextSwitcher titleSwitcher;
	private ImageButton shareButton;
	private ImageButton favoriteButton;
	private TextView commentSubmitView;
	/**
	 * Holds the details, comments and survey icons in that order; the scores icon is never added.
	 */
	private List tabIcons=new ArrayList();
	EditText commentEdit;
	RelativeLayout menuLayout;
	LinearLayout adsMenuLayout;
	private Button loginButton;
	private ImageButton formerAdsButton;
	FlowScrollView detailScrollView;
	LinearLayout videoLayout;
	/**
	 * Stays null until message 6 arrives with a comment status of "1"; message 19 calls it, so a
	 * page of extra comments must not come before that.
	 */
	CommentsExpandableAdapter commentAdapter=null;
	LoadDataTask loadTask;
	ExpandableListView commentListView=null;
	PopupWindow sharePopup;
	RelativeLayout moreFooter;
	LinearLayout loadingFooter;
	LinearLayout bottomLoadingFooter;
	LinearLayout moreCommentsLayout;
	TextView moreText;
	private LinearLayout commentsLoadingLayout;
	/**
	 * Created once, on the first showCommentListPage call, with poolSize threads.
	 */
	ExecutorService threadPool;
	LoadingDialog loadingDialog;
	ViewFlipper pageFlipper=null;
	/**
	 * Index of the flipper child now shown. A jump from 1 to 4 calls showNext three times, and a
	 * jump from 4 to 0 calls showPrevious four times.
	 */
	int currentPage=0;
	/**
	 * Copied from InfoTabActivity0.TAG in onCreate; the value "InfoTabActivity2" switches the
	 * favorite button and toggleFavorite from adding to removing.
	 */
	private String sourceTab = new String("");
	/**
	 * True until the comment-list footer and its loader have been built once.
	 */
	boolean firstLoad=true;
	/**
	 * Page number and page size sent by loadComments, starting at page 1 with 2 rows.
	 */
	int commentPage=1;
	int commentPageRows=2;
	/**
	 * Set false by updateLoadMoreFooter and back to true by message 19.
	 */
	boolean commentsLoaded=true;
	int poolSize=2;
	public int adIndex=0;
	ImageView detailsIcon;
	ImageView detailsProgress;
	ImageView surveyProgress;
	ImageView commentsIcon;
	ExchangeCircleFlowIndicator adIndicatorView;
	ExchangeViewFlow adFlowView;
	FlowAdapter adBannerAdapter;
	ActivityHandler messageHandler;
	ScrollView surveyScrollView;
	ImageView noPictureView;
	ImageView noSurveyView;
	Runnable scrollRunnable;
	TextView adDescriptionView;
	TextView adTitleView;
	TextView surveyTitleView;
	TextView surveyTipView;
	ImageView surveyIcon;
	public int adType=0;
	/**
	 * Set true only by message 7; claimPrize refuses to go on while it is false.
	 */
	boolean infoRead=false;
	boolean noVideo=false;
	boolean videoAllowed=true;
	private boolean pendingFlag=false;
	RadioButton option0Radio;
	RadioButton option1Radio;
	RadioButton option2Radio;
	RadioButton option3Radio;
	Button downloadButton;
	private Button surveySubmitButton;
	/**
	 * Cleared by submitForm and set again by message 8.
	 */
	boolean canSubmit=true;
	EditText purchaseCountEdit;
	EditText purchaseNameEdit;
	EditText purchasePhoneEdit;
	EditText purchaseEmailEdit;
	EditText purchaseNoteEdit;
	private Button purchaseSubmitButton;
	/**
	 * An empty string means no survey answer has been picked; claimPrize then sends the user to
	 * page 2.
	 */
	String selectedAnswer="";
	
	String productId="";
	String adsId=new String("");
	String adId=new String("");
	String errorMessage="";
	
	MediaPlayerService.MusicReceiver musicReceiver=null;
	PlayCompleteReceiver videoReceiver=null;
	private String deviceId = new String("");
	private String pendingText="";
	String userId="";
	String shareText="";
	String geoAddress="";
	
	/**
	 * Written by openOrderUrl on its worker thread and read by messages 10, 11, 12 and 15; an
	 * empty value makes those messages use a built-in text.
	 */
	String toastMessage="";	
	String adTitle="";
	String adDescription="";
	
  	
  	String companyName="";
  	String companyAddress="";
  	String contactName="";
  	String contactPhone="";
  	private String pendingNote="";
  	String marketPrice="";	
  	String orderPrice="";	
  	String websiteUrl="";	
  	String scoreStatus="";	
  	String questionStatus="";	
  	String question="";	
  	String optionA="";	
  	String optionB="";	
  	String optionC="";	
  	String optionD="";	
  	String apkUrl="";	
  	String videoUrl="";	
  	String score="";	
  	String apkSize="";	
  	String apkPackageName="";	
  	String adModel="";	
	TextView contentText1;
	TextView contentText2;
	TextView contentText3;
	TextView contentText4;
	TextView contentText6;
	
	/**
	 * Banner entries handed to FlowAdapter; their count sets the flow's item count and the
	 * image-load target in message 9.
	 */
	List bannerList=new ArrayList();
	/**
	 * Message 1 shows only the first title, so it must hold at least one entry by then.
	 */
	List bannerTitles=new ArrayList();
	/**
	 * Parsed ad detail. Each value is read from the first entry, where a key maps to a list whose
	 * first map holds the value under that same key.
	 */
	List<HashMap<String, Object>> resultList=new ArrayList();
	private int listPage=1;
	private int listRows=1;
	/**
	 * Counts the retries of message 9 and is never reset, so one activity gets at most 15 retries
	 * in total.
	 */
	int pollCount=0;	
	/**
	 * Set by message 17 and onPagesFinished, together with enabling banner swipes.
	 */
	boolean interactionEnabled=false;	
	/**
	 * Cleared by message 0; after that, messages 1 and 2 leave the detail views untouched.
	 */
	boolean detailsValid=true;	
	boolean appInstalled=false;
	String loadStage="first";	
	/**
	 * Comment list reply; entry 0 holds a "status" list and a "list" of comment maps that message
	 * 19 adds to.
	 */
	List commentResult=new ArrayList();	
	/**
	 * Filled by loadComments; a failed parse leaves the previous value in place.
	 */
	List commentItems=new ArrayList();
	/**
	 * Read by message 16; when it is null or empty, a fixed error text is shown.
	 */
	List errorResult=new ArrayList();
	private AppDbHelper dbHelper = null;
	private SQLiteDatabase database = null;
	/**
	 * Action string of the broadcast that sendFavoriteBroadcast sends after a favorite is added or
	 * removed.
	 */
	public String favoriteAction = "com.torlevia.zqinfo.ui.favorite.brocast";
	/**
	 * Action string that scoreReceiver listens on; it is registered in onCreate.
	 */
	public String scoreAction = "com.torlevia.zqinfo.util.getscores.brocast";
	private LoginReceiver2 loginReceiver = null;
	ValidateReceiver validateReceiver=null;
	
	/**
	 * Set in onCreate; isAppInstalled uses it, so that method works only after onCreate has run.
	 */
	private Context appContext = null;
	private PackageLaunchReceiver scoreReceiver;

	/**
	 * Shared handler for most buttons, radios and layouts on the screen, and also for the share
	 * popup's buttons.
	 */
	public View.OnClickListener buttonClickListener = new ThirdLayerClickListener(this);

	// Lazily builds the "more" footer and its loader, then flips to the comment list page.
	void showCommentListPage() {
		// Only the first call builds the footer, the thread pool and a new LoadDataTask; later
		// calls just flip to page 4.
		if (firstLoad) {
			firstLoad = false;
			moreFooter = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.listview_more, null);
			moreText = (TextView) moreFooter.findViewById(R.id.more_tv);
			loadingFooter = (LinearLayout) moreFooter.findViewById(R.id.loading);
			bottomLoadingFooter = (LinearLayout) moreFooter.findViewById(R.id.loadingbottom);
			threadPool = Executors.newFixedThreadPool(poolSize);
			moreFooter.setOnClickListener(new ThirdLayerLoadMoreListener(this));
			loadTask = new LoadDataTask(this);
			loadTask.execute();
		}
		// Steps the flipper one child at a time until it shows page 4, keeping currentPage equal
		// to the shown child.
		while (currentPage != 4) {
			if (currentPage > 4) {
				pageFlipper.showPrevious();
				currentPage--;
			} else {
				pageFlipper.showNext();
				currentPage++;
			}
		}
	}

	// Copies the ad detail fields out of the parsed result and fills in the survey.
	void parseAdDetail() {
		// Only the video URL is guarded. A missing key here becomes "", but any other missing key
		// below throws out of this method.
		try {
			videoUrl = (String) ((HashMap) ((List) ((HashMap) resultList.get(0)).get("videourl")).get(0)).get("videourl");
		} catch (Exception e) {
			videoUrl = "";
		}
		// An empty URL posts message 21, which hides the video layout.
		if ("".equals(videoUrl) || videoUrl.length() == 0) {
			Message message = messageHandler.obtainMessage(21);
			messageHandler.sendMessage(message);
		}
		adId = (String) ((HashMap) ((List) ((HashMap) resultList.get(0)).get("aid")).get(0)).get("aid");
		adTitle = (String) ((HashMap) ((List) ((HashMap) resultList.get(0)).get("title")).get(0)).get("title");
		adDescription = (String) ((HashMap) ((List) ((HashMap) resultList.get(0)).get("des")).get(0)).get("des");
		companyName = (String) ((HashMap) ((List) ((HashMap) resultList.get(0)).get("company_name")).get(0)).get("company_name");
		companyAddress = (String) ((HashMap) ((List) ((HashMap) resultList.get(0)).get("address")).get(0)).get("address");
		contactName = (String) ((HashMap) ((List) ((HashMap) resultList.get(0)).get("linkman")).get(0)).get("linkman");
		contactPhone = (String) ((HashMap) ((List) ((HashMap) resultList.get(0)).get("phone")).get(0)).get("phone");
		marketPrice = (String) ((HashMap) ((List) ((HashMap) resultList.get(0)).get("market_price")).get(0)).get("market_price");
		orderPrice = (String) ((HashMap) ((List) ((HashMap) resultList.get(0)).get("order_price")).get(0)).get("order_price");
		score = (String) ((HashMap) ((List) ((HashMap) resultList.get(0)).get("score")).get(0)).get("score");
		websiteUrl = (String) ((HashMap) ((List) ((HashMap) resultList.get(0)).get("website")).get(0)).get("website");
		productId = (String) ((HashMap) ((List) ((HashMap) resultList.get(0)).get("spid")).get(0)).get("spid");
		questionStatus = (String) ((HashMap) ((List) ((HashMap) resultList.get(0)).get("question_status")).get(0)).get("question_status");
		// A question status of "1" fills the survey texts and posts 23 to show the survey; any
		// other value posts 24, which hides the survey and enables the scores icon.
		if ("1".equals(questionStatus)) {
			question = (String) ((HashMap) ((List) ((HashMap) resultList.get(0)).get("question")).get(0)).get("question");
			optionA = (String) ((HashMap) ((List) ((HashMap) resultList.get(0)).get("optionA")).get(0)).get("optionA");
			optionB = (String) ((HashMap) ((List) ((HashMap) resultList.get(0)).get("optionB")).get(0)).get("optionB");
			optionC = (String) ((HashMap) ((List) ((HashMap) resultList.get(0)).get("optionC")).get(0)).get("optionC");
			optionD = (String) ((HashMap) ((List) ((HashMap) resultList.get(0)).get("optionD")).get(0)).get("optionD");
			surveyTitleView.setText(question);
			option0Radio.setText(optionA);
			option1Radio.setText(optionB);
			option2Radio.setText(optionC);
			option3Radio.setText(optionD);
			String questionType = (String) ((HashMap) ((List) ((HashMap) resultList.get(0)).get("question_type")).get(0)).get("question_type");
			// A question type of "0" makes the survey tip visible.
			if ("0".equals(questionType)) {
				surveyTipView.setVisibility(View.VISIBLE);
			} else {
				"1".equals(questionType);
			}
			messageHandler.sendEmptyMessage(23);
		} else {
			messageHandler.sendEmptyMessage(24);
		}
	}

	/**
	 * Message 0 dismisses the loading dialog, hides the detail and menu, and clears detailsValid.
	 */
	void notifyNoData() {
		Message message = messageHandler.obtainMessage(0);
		messageHandler.sendMessage(message);
	}
	
	/**
	 * Posts a PeriodicViewUpdater for the given view after a 1000 ms delay; each call replaces
	 * scrollRunnable.
	 */
	void scrollToViewDelayed(View view) {
		scrollRunnable=new PeriodicViewUpdater(this, view);
		messageHandler.postDelayed(scrollRunnable, 1000);
	}

	/**
	 * Sets the list height to the sum of its rows so the whole list is shown at once. For example,
	 * three rows of 50 px with a 2 px divider give 150 + 6 + 20 = 176 px.
	 */
	private static void setExpandableListHeight(ExpandableListView expandableListView) {
		ListAdapter adapter = expandableListView.getAdapter();
		if (adapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View listItem = adapter.getView(i, null, expandableListView);
			// measure(0, 0) passes UNSPECIFIED for both sides, so each row reports its natural
			// height.
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = expandableListView.getLayoutParams();
		int totalCommentHeight=totalHeight + (expandableListView.getDividerHeight() * adapter.getCount())+20;
		params.height = totalCommentHeight;
		expandableListView.setLayoutParams(params);
	}

	/**
	 * Marks the survey finished, shows the scores icon as not yet claimed, scrolls to it after one
	 * second and returns to page 0.
	 */
	void onSurveyFinished() {
		surveyIcon.setImageResource(R.drawable.ads_question_finish);
		surveyProgress.setImageResource(R.drawable.ads_progress_finish);
		scoresIcon.setImageResource(R.drawable.ads_getprize_unfinish);
		scrollToViewDelayed(scoresIcon);
		while (currentPage != 0) {
			if (currentPage > 0) {
				pageFlipper.showPrevious();
				currentPage--;
			} else {
				pageFlipper.showNext();
				currentPage++;
			}
		}
	}

	/**
	 * Applies one result to the views, chosen by message.what; unknown numbers do nothing.
	 */
	void handleMessage(Message message) {
		Intent intent = new Intent();
		switch (message.what) {
		// Case 0 means the ad detail could not be loaded.
		case 0:
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			detailScrollView.setVisibility(View.INVISIBLE);
			noPictureView.setVisibility(View.VISIBLE);
			menuLayout.setVisibility(View.GONE);
			detailsValid = false;
			break;
		// Case 1 is the first fill of the detail. It binds the banner flow, starts the image-load
		// poll (message 9 after 500 ms), fills all text fields and shows the scroll view with a
		// fade.
		case 1:
			if (detailsValid) {
				adBannerAdapter = new FlowAdapter(bannerList, getApplicationContext(), adFlowView);
				adFlowView.setAdapter(adBannerAdapter);
				adFlowView.setItemCount(bannerList.size());
				adFlowView.setFlowIndicator(adIndicatorView);
				adFlowView.initFlow();
				adFlowView.setSelection(3000);
				messageHandler.sendMessageDelayed(messageHandler.obtainMessage(9), 500L);
				titleSwitcher.setText((CharSequence) bannerTitles.get(0));
				adTitleView.setText(adTitle);
				adDescriptionView.setText(adDescription);
				contentText1.setText(companyName);
				contentText2.setText(companyAddress);
				contentText3.setText(contactName);
				contentText4.setText(contactPhone);
				contentText6.setText(websiteUrl);
				// The APK size row is kept only when adModel is "1".
				if ("1".equals(adModel)) {
					sizeView.setText(String.valueOf(apkSize) + "M");
				} else {
					apkSizeLayout.setVisibility(View.GONE);
				}
				// Float.valueOf throws on text that is not a number. Only the integer part counts,
				// so "12.8" shows a price and "0.5" gives an empty view.
				if (!"".equals(marketPrice)) {
					if (Float.valueOf(marketPrice).intValue() > 0.0F) {
						marketPriceView.setText("\u5e02\u573a\u4ef7:\uffe5" + marketPrice);
					} else {
						marketPriceView.setText("");
					}
					// strike-through and anti-alias
					marketPriceView.getPaint().setFlags(17);
				} else {
					marketPriceView.setText("");
				}
				// With an empty order price, or one whose integer part is 0, the purchase and
				// space layouts are hidden.
				if (!"".equals(orderPrice)) {
					if (Float.valueOf(orderPrice).intValue() > 0.0F) {
						orderPriceView.setText(orderPrice);
					} else {
						orderPriceView.setText("");
						spaceLayout.setVisibility(View.GONE);
						purchaseLayout.setVisibility(View.GONE);
					}
				} else {
					orderPriceView.setText("");
					spaceLayout.setVisibility(View.GONE);
					purchaseLayout.setVisibility(View.GONE);
				}
				adFlowView.setOnViewSwitchListener(new PageSelectedListener(this));
				adFlowView.setOnTouchListener(new GestureTouchListener(this));
				if (loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				detailScrollView.setVisibility(View.VISIBLE);
				detailScrollView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_in));
			}
			// Runs even when detailsValid is false, so the scroll view always returns to the top.
			detailScrollView.scrollTo(0, 0);
			break;
		// Case 2 refreshes the banner, starting at selection 1000, and the title and description,
		// but not the company, price or listener fields.
		case 2:
			if (detailsValid) {
				adBannerAdapter = new FlowAdapter(bannerList, getApplicationContext(), adFlowView);
				adBannerAdapter.notifyDataSetChanged();
				adFlowView.setItemCount(bannerList.size());
				adFlowView.setFlowIndicator(adIndicatorView);
				adFlowView.initFlow();
				adFlowView.setSelection(1000);
				titleSwitcher.setText((CharSequence) bannerTitles.get(0));
				adTitleView.setText(adTitle);
				adDescriptionView.setText(adDescription);
				if (loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				detailScrollView.setVisibility(View.VISIBLE);
				detailScrollView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_in));
			}
			break;
		// Case 3 is a failed load. It shows a toast and the no-picture image, dismisses the dialog
		// and swaps the survey for its placeholder.
		case 3:
			ToastUtil.showToast(getApplicationContext(), "\u6570\u636e\u52a0\u8f7d\u5931\u8d25\uff01\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u3002").show();
			noPictureView.setVisibility(View.VISIBLE);
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			surveyScrollView.setVisibility(View.GONE);
			noSurveyView.setVisibility(View.VISIBLE);
			break;
		case 4:
			ToastUtil.showToast(getApplicationContext(), errorMessage).show();
			break;
		// Case 5 shows errorMessage and then returns to page 0.
		case 5:
			ToastUtil.showToast(getApplicationContext(), errorMessage).show();
			returnToFirstPage();
			break;
		// Case 6 binds the comments when the status is "1". It expands only groups whose
		// reply_content is neither "" nor "null", then fixes the list height.
		case 6:
			if (commentResult != null && commentResult.size() > 0
					&& ((String) ((HashMap) ((List) ((HashMap) commentResult.get(0)).get("status")).get(0)).get("status")).equals("1")) {
				commentAdapter = new CommentsExpandableAdapter(this, this);
				commentListView.setAdapter(commentAdapter);
				for (int i = 0; i < ((List) ((HashMap) commentResult.get(0)).get("list")).size(); i++) {
					if (!"".equals(((HashMap) ((List) ((HashMap) commentResult.get(0)).get("list")).get(i)).get("reply_content"))
							&& !"null".equals(((HashMap) ((List) ((HashMap) commentResult.get(0)).get("list")).get(i)).get("reply_content"))) {
						commentListView.expandGroup(i);
					}
				}
				setExpandableListHeight(commentListView);
			}
			break;
		case 7:
			infoRead = true;
			break;
		case 8:
			canSubmit = true;
			break;
		// Case 9 polls every 500 ms. With 3 banners it waits until ImageLoader.displayCount
		// reaches 6, and after 15 retries (about 7.5 s) it starts the auto flow anyway.
		case 9:
			// wait until the banner images are loaded, at most 15 retries
			if (ImageLoader.displayCount >= bannerList.size() * 2) {
				adFlowView.startAutoFlow();
				break;
			}
			if (pollCount < 15) {
				messageHandler.sendMessageDelayed(messageHandler.obtainMessage(9), 500L);
				pollCount++;
				break;
			}
			adFlowView.startAutoFlow();
			break;
		case 10:
			if (toastMessage.equals("")) {
				toastMessage = "\u62b1\u6b49!\u6536\u85cf\u5931\u8d25.";
			}
			ToastUtil.showToast(getApplicationContext(), toastMessage).show();
			break;
		// Case 11: a non-empty reply opens a dialog whose two buttons are handled by
		// DialogCancelListener and OrderDialogListener. An empty reply, which is also what
		// openOrderUrl stores on failure, shows a fixed text instead.
		case 11:
			if (!toastMessage.equals("")) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("\u9884\u5b9a\u63d0\u793a");
				builder.setMessage(toastMessage);
				builder.setPositiveButton("\u53d6\u6d88", new DialogCancelListener(this));
				builder.setNegativeButton("\u786e\u5b9a", new OrderDialogListener(this));
				builder.show();
				break;
			}
			toastMessage = "\u7f51\u7edc\u6545\u969c,\u8bf7\u91cd\u8bd5.";
			ToastUtil.showToast(getApplicationContext(), toastMessage).show();
			break;
		case 12:
			if (toastMessage.equals("")) {
				toastMessage = "\u62b1\u6b49!\u9884\u5b9a\u5931\u8d25.";
			}
			ToastUtil.showToast(getApplicationContext(), toastMessage).show();
			break;
		case 15:
			if (!toastMessage.equals("")) {
				ToastUtil.showToast(getApplicationContext(), toastMessage).show();
			}
			break;
		// Case 16 shows the server's error text from errorResult, or a fixed text when there is
		// none.
		case 16:
			if (errorResult != null && errorResult.size() > 0) {
				errorMessage = (String) ((HashMap) ((List) ((HashMap) errorResult.get(0)).get("error")).get(0)).get("error");
			} else {
				errorMessage = "\u7f51\u7edc\u5f02\u5e38\u63d0\u4ea4\u5931\u8d25";
			}
			ToastUtil.showToast(getApplicationContext(), errorMessage).show();
			break;
		// Case 17 swaps the ads menu for the download button and enables banner swiping.
		case 17:
			downloadButton.setVisibility(View.VISIBLE);
			adsMenuLayout.setVisibility(View.GONE);
			interactionEnabled = true;
			adFlowView.setScrollEnabled(true);
			break;
		// Case 18 means there are no more comments. It disables the footer and shows its bottom
		// layout in place of the text and spinner.
		case 18:
			Toast.makeText(this, "\u5df2\u7ecf\u662f\u6700\u540e\u4e00\u6761\u4fe1\u606f\u4e86\uff01", Toast.LENGTH_SHORT).show();
			moreFooter.setEnabled(false);
			loadingFooter.setVisibility(View.GONE);
			moreText.setVisibility(View.GONE);
			bottomLoadingFooter.setVisibility(View.VISIBLE);
			break;
		// Case 19 appends message.obj, which must be a Collection, to the stored comment list and
		// redraws it. It needs commentResult entry 0 and commentAdapter to exist already.
		case 19:
			((List) ((HashMap) commentResult.get(0)).get("list")).addAll((Collection) message.obj);
			commentAdapter.notifyDataSetChanged();
			commentListView.postInvalidate();
			loadingFooter.setVisibility(View.GONE);
			moreText.setVisibility(View.VISIBLE);
			commentsLoaded = true;
			break;
		// Case 20 marks the prize as taken, disables the scores and survey icons and returns to
		// page 0.
		case 20:
			menuLayout.setVisibility(View.GONE);
			scoresIcon.setImageResource(R.drawable.ads_getprize_finish);
			scoresIcon.setEnabled(false);
			surveyIcon.setEnabled(false);
			while (currentPage != 0) {
				if (currentPage > 0) {
					pageFlipper.showPrevious();
					currentPage--;
				} else {
					pageFlipper.showNext();
					currentPage++;
				}
			}
			break;
		case 21:
			videoLayout.setVisibility(View.GONE);
			break;
		// Cases 22, 25, 26 and 27 each replace the ads menu and login row with the download
		// button, giving it a new text. Cases 22 and 25 disable it; cases 26 and 27 keep it
		// clickable.
		case 22:
			adsMenuLayout.setVisibility(View.GONE);
			loginLayout.setVisibility(View.GONE);
			downloadButton.setVisibility(View.VISIBLE);
			downloadButton.setText("\u6682\u65e0\u65b0\u4e92\u52a8\u5185\u5bb9");
			downloadButton.setBackgroundResource(R.drawable.btn_cannotdo);
			downloadButton.setEnabled(false);
			break;
		case 23:
			surveyScrollView.setVisibility(View.VISIBLE);
			noSurveyView.setVisibility(View.GONE);
			break;
		case 24:
			surveyScrollView.setVisibility(View.GONE);
			noSurveyView.setVisibility(View.VISIBLE);
			surveyIcon.setVisibility(View.GONE);
			surveyProgress.setVisibility(View.GONE);
			scoresIcon.setEnabled(true);
			break;
		case 25:
			adsMenuLayout.setVisibility(View.GONE);
			loginLayout.setVisibility(View.GONE);
			downloadButton.setVisibility(View.VISIBLE);
			downloadButton.setText("\u672c\u5e7f\u544a\u4ec5\u5bf9\u5546\u5bb6\u6295\u653e\u5730\u533a\u7528\u6237\u63d0\u4f9b\u4e92\u52a8");
			downloadButton.setTextSize(14.0F);
			downloadButton.setBackgroundResource(R.drawable.btn_cannotdo);
			downloadButton.setEnabled(false);
			break;
		case 26:
			adsMenuLayout.setVisibility(View.GONE);
			loginLayout.setVisibility(View.GONE);
			downloadButton.setVisibility(View.VISIBLE);
			downloadButton.setText("\u624b\u673a\u9a8c\u8bc1\u62ff\u94f6\u7968>>>");
			downloadButton.setBackgroundResource(R.drawable.btn_cannotdo);
			downloadButton.setEnabled(true);
			break;
		case 27: {
			adsMenuLayout.setVisibility(View.GONE);
			loginLayout.setVisibility(View.GONE);
			downloadButton.setVisibility(View.VISIBLE);
			SpannableString text = new SpannableString("\u60a8\u5df2\u7ecf\u5b89\u88c5\u4e86\u6b64\u5e94\u7528[\u6253\u5f00]");
			// Colours the characters from index 10 up to, but not including, index 12 red.
			text.setSpan(new ForegroundColorSpan(Color.RED), 10, 12, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			downloadButton.setText(text);
			downloadButton.setBackgroundResource(R.drawable.btn_cannotdo);
			downloadButton.setEnabled(true);
			break;
		}
		// Case 28 opens a map marker through a bdapp intent URI built from geoAddress and
		// companyName; a URISyntaxException is only printed.
		case 28:
			try {
				startActivity(Intent.getIntent("intent://map/marker?location=" + geoAddress
						+ "&title=G\u5a92\u5546\u5bb6\u4f4d\u7f6e&content=" + companyName
						+ "&src=ExampleCorp|G\u5a92#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end"));
				break;
			} catch (URISyntaxException e) {
				e.printStackTrace();
				break;
			}
		// Case 29 opens BMapActivity with the current city prefixed to the company address.
		case 29: {
			intent.setClass(this, BMapActivity.class);
			intent.putExtra("address", String.valueOf(InfoTabActivity0.currentCity) + companyAddress);
			intent.putExtra("company_name", companyName);
			startActivity(intent);
			break;
		}
		default:
			break;
		}
	}

	// After all banner pages were seen, the banner may be swiped freely.
	void onPagesFinished() {
		interactionEnabled = true;
		adFlowView.setScrollEnabled(true);
	}

	// Keeps a second prize request from starting until message 8 allows it again.
	void submitForm() {
		canSubmit = false;
	}

	// The video was watched to its end.
	void onPlayComplete() {
		videoAllowed = true;
	}

	// The completion receiver has unregistered itself; the next video registers a new one.
	void resumeAfterPlayback() {
		videoReceiver = null;
	}

	// Paging stays off until LoadMoreThread2's page is in (message 18 or 19).
	void updateLoadMoreFooter() {
		commentsLoaded = false;
	}

	// Fetches an order url off the UI thread; its answer is shown by message what.
	void openOrderUrl(final String url, final int what) {
		// The reply is stored before the message is sent, so the handler always reads this
		// request's text; a null reply becomes "".
		new Thread(new Runnable() {
			public void run() {
				toastMessage = new HttpHelper().fetchText(url);
				if (toastMessage == null) {
					toastMessage = "";
				}
				messageHandler.sendEmptyMessage(what);
			}
		}).start();
	}

	/**
	 * Plays the login_shake animation on the given view.
	 */
	void shakeView(View view) {
		view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.login_shake));
	}

	/**
	 * Runs a CommentSubmitTask with the given text and value on a new thread.
	 */
	void startSubmitThread(String text, int value) {
		CommentSubmitTask runnable = new CommentSubmitTask(this, text, value);
		new Thread(runnable).start();
	}

	/**
	 * Runs a PurchaseSubmitTask on its own thread.
	 */
	void startPostRequest() {
		new Thread(new PurchaseSubmitTask(this)).start();
	}

	/**
	 * Runs a ReviewCheckTask on its own thread.
	 */
	void startStatusRequest() {
		new Thread(new ReviewCheckTask(this)).start();
	}

	// Starts a geocode search; the listener fills in geoAddress later.
	String geocodeAddress(String address) {
		// Uses the map manager held by the application object, so the search depends on
		// DemoApplication having set it up.
		DemoApplication application = (DemoApplication) getApplication();
		MKSearch search = new MKSearch();
		search.init(application.mapManager, new AddrSearchListener(this));
		search.geocode(address, "");
		// Returns geoAddress as it stands when geocode returns; this method itself never assigns
		// it.
		return geoAddress;
	}

	/**
	 * Registers for the validatestatus action. onDestroy unregisters only the receiver held in the
	 * field, so a second call would replace the first one.
	 */
	void registerValidateReceiver() {
		validateReceiver = new ValidateReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.intent.action.validatestatus");
		registerReceiver(validateReceiver, intentFilter);
	}

	/**
	 * Plays the ad video. With no URL, or no mounted external storage, it shows a toast and jumps
	 * to page 1 instead; any exception is printed and swallowed.
	 */
	void playVideo() {
		try {
			if ("".equals(videoUrl) || videoUrl.length() == 0) {
				ToastUtil.showToast(getApplicationContext(), "\u5bf9\u4e0d\u8d77\uff0c\u672c\u5e7f\u544a\u6ca1\u6709\u63d0\u4f9b\u89c6\u9891\uff01").show();
				// With no video to watch, videoAllowed is set so the user is not blocked.
				noVideo = true;
				if (noVideo) {
					videoAllowed = true;
				}
				while (currentPage != 1) {
					if (currentPage > 1) {
						pageFlipper.showPrevious();
						currentPage--;
					} else {
						pageFlipper.showNext();
						currentPage++;
					}
				}
				return;
			}
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				// Each receiver is registered only while its field is null. musicReceiver stays
				// until onDestroy; videoReceiver is cleared by resumeAfterPlayback.
				if (musicReceiver == null) {
					IntentFilter intentFilter = new IntentFilter("isPlaying");
					musicReceiver = new MediaPlayerService.MusicReceiver();
					registerReceiver(musicReceiver, intentFilter);
				}
				// Broadcasts "isPlaying" after musicReceiver is registered, so that receiver can
				// get it.
				sendBroadcast(new Intent("isPlaying"));
				if (videoReceiver == null) {
					IntentFilter intentFilter = new IntentFilter("zqkj.intent.action.video");
					videoReceiver = new PlayCompleteReceiver(this, (byte) 0);
					registerReceiver(videoReceiver, intentFilter);
				}
				Intent intent = new Intent(this, VideoPlayer.class);
				intent.putExtra("VideoUrl", videoUrl);
				// VideoPlayer gets the stream URL and a fixed folder path under external storage.
				intent.putExtra("VideoPath", "/Fashion3g/Video/Ads/");
				startActivity(intent);
			} else {
				ToastUtil.showToast(getApplicationContext(), "\u60a8\u7684\u624b\u673a\u672a\u5b89\u88c5SD\u5361\uff01").show();
				while (currentPage != 1) {
					if (currentPage > 1) {
						pageFlipper.showPrevious();
						currentPage--;
					} else {
						pageFlipper.showNext();
						currentPage++;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a new share popup on every call and anchors it under the share button.
	 */
	void showSharePopup() {
		View view = getLayoutInflater().inflate(R.layout.groupdetails_share, null, false);
		((Button) view.findViewById(R.id.groupdetails_share_qq)).setOnClickListener(buttonClickListener);
		((Button) view.findViewById(R.id.groupdetails_share_sina)).setOnClickListener(buttonClickListener);
		sharePopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		sharePopup.setFocusable(true);
		sharePopup.setOutsideTouchable(true);
		// A background drawable together with outside-touchable lets a touch outside the popup
		// close it.
		sharePopup.setBackgroundDrawable(new BitmapDrawable());
		sharePopup.update();
		sharePopup.getContentView().setOnTouchListener(new DismissPopupTouchListener(this));
		if (sharePopup.isShowing()) {
			sharePopup.dismiss();
		} else {
			sharePopup.showAsDropDown(findViewById(R.id.adsDetail_ib_share), 0, 0);
		}
	}
	 
	/**
	 * Scans every installed package and compares its package name with the argument, returning
	 * true on the first match and false for an empty list.
	 */
	public final Boolean isAppInstalled(String uri) {
		boolean installed=false;
        List pkgList=new ArrayList();  
        List pkgArray= appContext.getPackageManager().getInstalledPackages(0);
        for(int i=0;i<pkgArray.size();i++){
        	pkgList.add((PackageInfo)pkgArray.get(i));
        }
        for(int i=0 ; i<pkgList.size();i++){
        	PackageInfo pI=(PackageInfo)pkgList.get(i);
        	if(pI.applicationInfo.packageName.equals(uri)){  
                installed=true;  
                break;
            }else{  
                installed=false;
            }  
        }
		return installed;

	}
	
	protected final  void startBackgroundLoad() {
		
		// Runs an AnswerSubmitThread for this activity.
		Thread thread = new AnswerSubmitThread(this); 
		thread.start();
	}
	
	/**
	 * Claims the prize in steps. If the information is not read yet, it goes to page 0. If the
	 * user is not logged in, it opens LoginActivity. If a survey is active and has no answer, it
	 * goes to page 2. Otherwise it calls loadPrizeData.
	 */
	public final void claimPrize() {
		if(!infoRead){
			ToastUtil.showToast(getApplicationContext(), "\u8BF7\u770B\u5B8C\u56FE\u6587\u4FE1\u606F\u540E\u518D\u64CD\u4F5C\uFF01").show();
			detailsIcon.setImageResource(R.drawable.ads_unfinish);
			while (currentPage != 0) {
				if (currentPage > 0) {
					pageFlipper.showPrevious();
					currentPage--;
				} else {
					pageFlipper.showNext();
					currentPage++;
				}
			}
		}
		if(infoRead){
			if (!ZQKJActivity.loggedIn) {
				Intent intent = new Intent();
				intent.setClass(ThrirdLayerActivity.this, LoginActivity.class);
				startActivity(intent);
			}
			else {
				if("1".equals(questionStatus)){
					if("".equals(selectedAnswer)){
						surveyIcon.setImageResource(R.drawable.ads_unfinish);
						surveyProgress.setImageResource(R.drawable.ads_progress_unfinish);
						scoresIcon.setImageResource(R.drawable.ads_getprize_unfinish);
						ToastUtil.showToast(getApplicationContext(), "\u8BF7\u56DE\u7B54\u95EE\u9898\u540E\u518D\u64CD\u4F5C\uFF01").show();
						while (currentPage != 2) {
							if (currentPage > 2) {
								pageFlipper.showPrevious();
								currentPage--;
							} else {
								pageFlipper.showNext();
								currentPage++;
							}
						}
					}
					else {
				loadPrizeData();
				scoresIcon.setImageResource(R.drawable.ads_getprize_unfinish);
					}
				}
				else {
		    		loadPrizeData();
		    		scoresIcon.setImageResource(R.drawable.ads_getprize_unfinish);
				}
			}
		}
	}
	
	
	/**
	 * Any flag other than "addFavorites" sends "delFavorites".
	 */
	private void sendFavoriteBroadcast(String flag) {
		Intent intent = new Intent(favoriteAction);
		if ("addFavorites".equals(flag)) {
			intent.putExtra("flag", "addFavorites");
		}else {
			intent.putExtra("flag", "delFavorites");					
		}
		sendBroadcast(intent);		
	}
	
	/**
	 * Runs a ScoreSubmitTask on its own thread.
	 */
	final  void loadPrizeData() {
		new Thread(new ScoreSubmitTask(this)).start();
	}

	protected final  void returnToFirstPage() {
		while (currentPage != 0) {
			if (currentPage > 0) {
				pageFlipper.showPrevious();
				currentPage--;
			} else {
				pageFlipper.showNext();
				currentPage++;
			}
		}
	}
	
	/**
	 * Adds or removes this ad in the local adsFavorites table, keyed by user and ad. Nothing
	 * happens when either id is empty, and a user who is not logged in is sent to LoginActivity.
	 */
	protected final  void toggleFavorite() {
		
		if (!ZQKJActivity.loggedIn) {
			Intent intent = new Intent();
			intent.setClass(ThrirdLayerActivity.this, LoginActivity.class);
			startActivity(intent);
		}
		else {
			// Uses ZQKJActivity.userSession here, while onCreate filled userId from
			// ZQKJActivity.userId.
			userId=ZQKJActivity.userSession;
			if(!"".equals(adId)&&!"".equals(userId)){
				// When opened from "InfoTabActivity2", the button removes an existing row;
				// otherwise it inserts one only if none exists, so no row is added twice.
				if ("InfoTabActivity2".equals(sourceTab)) {
					dbHelper = new AppDbHelper(getApplicationContext(),
							"zqkj.db");
					database = dbHelper.getWritableDatabase();
					Cursor cursor = database.query("adsFavorites", null,
							"userId=? AND adId=?", new String[]{userId, adId}, null, null, null);
					if (cursor.getCount() != 0) {
						database.delete("adsFavorites",
								"userId=? AND adId=?", new String[]{userId, adId});
						ToastUtil.showToast(getApplicationContext(), "\u6210\u529F\u53D6\u6D88\u5E7F\u544A\u6536\u85CF\uFF01")
								.show();
						sendFavoriteBroadcast("delFavorites");
					} else {
						ToastUtil.showToast(getApplicationContext(), "\u60A8\u5DF2\u7ECF\u5220\u9664\u4E86\u5E7F\u544A\u7684\u6536\u85CF\uFF01")
								.show();
					}
					cursor.close();
					database.close();
				} else {
					dbHelper = new AppDbHelper(getApplicationContext(),
							"zqkj.db");
					database = dbHelper.getWritableDatabase();
					Cursor cursor = database.query("adsFavorites", null,
							"userId=? AND adId=?", new String[]{userId, adId}, null, null, null);
					if (cursor.getCount() == 0) {
						ContentValues values = new ContentValues();
						values.put("userId", userId);
						values.put("adId", adId);
						values.put("adsId", adsId);
						values.put("title", adTitle);
						values.put("des", companyName);
						// The image URL comes from the "img" value of the first entry in
						// resultList's "list", so the detail must be loaded first.
						values.put("imageUrl", (String)(((HashMap)((List)((HashMap)resultList.get(0)).get("list")).get(0)).get("img")));
						database.insert("adsFavorites", null, values);
						values.clear();
						ToastUtil.showToast(getApplicationContext(), "\u6536\u85CF\u6210\u529F\uFF01").show();
						sendFavoriteBroadcast("addFavorites");
					} else {
						ToastUtil.showToast(getApplicationContext(), "\u60A8\u5DF2\u7ECF\u6536\u85CF\u8FC7\u672C\u5E7F\u544A\uFF01")
								.show();
					}
					cursor.close();
					database.close();
				}
			}
		}
	}

	/**
	 * Logged-in users go to page 3; others are sent to LoginActivity.
	 */
	protected final void showCommentsPage() {
		if(ZQKJActivity.loggedIn){
		while (currentPage != 3) {
			if (currentPage > 3) {
				pageFlipper.showPrevious();
				currentPage--;
			} else {
				pageFlipper.showNext();
				currentPage++;
			}
		}
		}
		else {
			Intent intent = new Intent();
			intent.setClass(ThrirdLayerActivity.this, LoginActivity.class);
			startActivity(intent);
		}
	}
	
	/**
	 * Fetches one page of comments for adId, using commentPage and commentPageRows, and blocks the
	 * calling thread until requestData returns.
	 */
	public final void loadComments() {
			String text = new String(""); 	
			
			ApiClient api = new ApiClient();
		    text = api.requestData(new String[]{"act", "ad_comment_list", "adid", adId,"page",
					String.valueOf(commentPage),"pagerows",String.valueOf(commentPageRows)});
			
			JsonResultParser parser = new JsonResultParser();
			try {
				commentItems = parser.parse(text);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
	}

	/**
	 * Builds a black 15 sp TextView with padding, as required by ViewSwitcher.ViewFactory.
	 */
	public View makeView() {
		TextView textView = new TextView(this);
		textView.setPadding(15, 10, 15, 5);
		textView.setTextSize(15);
		textView.setTextColor(Color.rgb(0, 0, 0));
		return textView;
	}
	
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		// requestWindowFeature must come before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		setContentView(R.layout.thirdlayer);
		appContext = ThrirdLayerActivity.this;
		sourceTab = InfoTabActivity0.TAG;
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// getExtras returns null when no extras were sent, and then this line throws.
		adsId=extras.getString("AdsId");
		// a booking record passes only AdsId; the detail then finds its ad by that position
		adId=extras.getString("AdId", "");
		// Created before any loader starts, because parseAdDetail, notifyNoData and the other
		// helpers post to it.
		messageHandler=new ActivityHandler(this);
		pageFlipper=(ViewFlipper)findViewById(R.id.VF_menu2);
		formerAdsButton=(ImageButton)findViewById(R.id.formerAds);
		shareButton=(ImageButton)findViewById(R.id.adsDetail_ib_share);
		favoriteButton=(ImageButton)findViewById(R.id.adsDetail_ib_favorite);
		if ("InfoTabActivity2".equals(sourceTab)) {
			favoriteButton.setBackgroundResource(R.drawable.delfavorite);
		}else {
			favoriteButton.setBackgroundResource(R.drawable.addfavorite);
		}
		commentEdit=(EditText)findViewById(R.id.ET_Comments);
		commentSubmitView=(TextView)findViewById(R.id.ads_details_sure);
		commentListView=(ExpandableListView)findViewById(R.id.adsDetail_comments_exlist);
		commentsTitleView=(TextView)findViewById(R.id.comments_tv);
		commentsTitleView.setVisibility(View.GONE);
		commentsLoadingLayout=(LinearLayout)findViewById(R.id.ads_details_commentsloading);
		loginLayout=(LinearLayout)findViewById(R.id.ads_loginlilyt);
		loginButton=(Button)findViewById(R.id.ads_login);
		registerButton=(Button)findViewById(R.id.ads_register);
		downloadButton=(Button)findViewById(R.id.ads_downloadapp);
		menuLayout=(RelativeLayout)findViewById(R.id.LL_menu);
		adsMenuLayout=(LinearLayout)findViewById(R.id.ads_menu);
		detailsIcon=(ImageView)findViewById(R.id.ads_details_details_iv);
		tabIcons.add(detailsIcon);
  		commentsIcon=(ImageView)findViewById(R.id.ads_details_comments_iv);
  		tabIcons.add(commentsIcon);
  		scoresIcon=(ImageView)findViewById(R.id.ads_details_scores_iv);
  		detailsProgress=(ImageView)findViewById(R.id.ads_details_details_progress);
  		surveyIcon=(ImageView)findViewById(R.id.ads_details_survey_iv);
  		tabIcons.add(surveyIcon);
  		surveyProgress=(ImageView)findViewById(R.id.ads_details_survey_progress);
  		formerAdsButton.setOnClickListener(new FinishClickListener2(this));
		shareButton.setOnClickListener(new LoginCheckClickListener(this));
		favoriteButton.setOnClickListener(buttonClickListener);
		loginButton.setOnClickListener(buttonClickListener);
		registerButton.setOnClickListener(buttonClickListener);
		downloadButton.setOnClickListener(buttonClickListener);
		commentSubmitView.setOnClickListener(new CommentSubmitListener(this));
		detailsIcon.setOnClickListener(new BottomBarClickListener(this));
		commentsIcon.setOnClickListener(new BottomBarClickListener(this));
		surveyIcon.setOnClickListener(new BottomBarClickListener(this));
		scoresIcon.setOnClickListener(new BottomBarClickListener(this));
		detailsIcon.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),android.R.anim.fade_out));
		detailsProgress.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),android.R.anim.fade_out));
		surveyIcon.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),android.R.anim.fade_out));
		surveyProgress.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),android.R.anim.fade_out));
		scoresIcon.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),android.R.anim.fade_out));
		spaceLayout=(RelativeLayout)findViewById(R.id.ads_details_spacerelayout);
		apkSizeLayout=(LinearLayout)findViewById(R.id.adsDetail_apksizelilyt);
		sizeView=(TextView)findViewById(R.id.adsDetail_content_size);
		contentText1=(TextView)findViewById(R.id.adsDetail_content_textv1);
		contentText2=(TextView)findViewById(R.id.adsDetail_content_textv2);
		contentText3=(TextView)findViewById(R.id.adsDetail_content_textv3);
		contentText4=(TextView)findViewById(R.id.adsDetail_content_textv4);
		contentText6=(TextView)findViewById(R.id.adsDetail_content_textv6);
		marketPriceView=(TextView)findViewById(R.id.adsDetail_content_space);
		orderPriceView=(TextView)findViewById(R.id.adsDetail_content_gmspace);
		adFlowView=(ExchangeViewFlow)findViewById(R.id.adsDetail_viewflow);
		detailScrollView=(FlowScrollView)findViewById(R.id.adsDetail_sv);
		detailScrollView.scrollTo(0, 0);
		loadingLayout=(LinearLayout)findViewById(R.id.adsDetail_loading);
		noPictureView=(ImageView)findViewById(R.id.adsDetail_nopicture);
		titleSwitcher = (TextSwitcher) findViewById(R.id.adsDetail_textSwitcher);
		adIndicatorView=(ExchangeCircleFlowIndicator)findViewById(R.id.adsDetail_indicator);	
		adTitleView=(TextView)findViewById(R.id.adsDetail_title);
		adDescriptionView=(TextView)findViewById(R.id.adsDetail_description);
		titleSwitcher.setFactory(new TextSwitcherViewFactory(this));
        Animation in=AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        Animation out=AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
        titleSwitcher.setInAnimation(in);
        titleSwitcher.setOutAnimation(out);
        // Banner swiping stays off until message 17 or onPagesFinished turns it on.
        adFlowView.setScrollEnabled(false);	
		surveyScrollView=(ScrollView)findViewById(R.id.ads_details_survey_ScrollView);
		noSurveyView=(ImageView)findViewById(R.id.no_survey);
		surveyTitleView=(TextView)findViewById(R.id.survey_title);
		option0Radio=(RadioButton)findViewById(R.id.survey_radio0);
		option1Radio=(RadioButton)findViewById(R.id.survey_radio1);
		option2Radio=(RadioButton)findViewById(R.id.survey_radio2);
		option3Radio=(RadioButton)findViewById(R.id.survey_radio3);
		surveySubmitButton=(Button)findViewById(R.id.survey_sure);
		surveyTipView=(TextView)findViewById(R.id.adsDetail_survey_tip);
		talkIcon=(ImageView)findViewById(R.id.adsDetail_img_talk);
  		mapIcon=(ImageView)findViewById(R.id.adsDetail_img_map);
  		callIcon=(ImageView)findViewById(R.id.adsDetail_img_call);
  		purchaseLayout=(LinearLayout)findViewById(R.id.adsDetail_purchaselilyt);
  		moreCommentsLayout=(LinearLayout)findViewById(R.id.adsDetail_morecommentslilyt);
  		sendCommentsLayout=(LinearLayout)findViewById(R.id.adsDetail_send_comments);
  		moreCommentsTab=(LinearLayout)findViewById(R.id.adsDetail_more_comments);
  		videoLayout=(LinearLayout)findViewById(R.id.adsDetail_videolilayout);
  		option0Radio.setOnClickListener(buttonClickListener);
  		option1Radio.setOnClickListener(buttonClickListener);
  		option2Radio.setOnClickListener(buttonClickListener);
  		option3Radio.setOnClickListener(buttonClickListener);
  		surveySubmitButton.setOnClickListener(buttonClickListener);
  		talkIcon.setOnClickListener(buttonClickListener);
  		mapIcon.setOnClickListener(buttonClickListener);
  		callIcon.setOnClickListener(buttonClickListener);
  		sendCommentsLayout.setOnClickListener(buttonClickListener);
  		moreCommentsTab.setOnClickListener(buttonClickListener);
  		purchaseLayout.setOnClickListener(buttonClickListener);
  		videoLayout.setOnClickListener(buttonClickListener);
  		purchaseCountEdit = (EditText)findViewById(R.id.RL_WantBuy_count);
  		purchaseNameEdit = (EditText)findViewById(R.id.RL_WantBuy_name);
  		purchasePhoneEdit = (EditText)findViewById(R.id.RL_WantBuy_phone);
  		purchaseEmailEdit = (EditText)findViewById(R.id.RL_WantBuy_email);
  		purchaseNoteEdit = (EditText)findViewById(R.id.RL_WantBuy_note);
  		purchaseSubmitButton = (Button)findViewById(R.id.RL_WantBuy_submit);
  		purchaseSubmitButton.setOnClickListener(new ActivityActionClickListener(this));
  		TelephonyManager tManager = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
  		// getDeviceId needs the phone-state permission and can return null.
  		deviceId=tManager.getDeviceId();
  		userId=ZQKJActivity.userId;
  		new ClickLogger(getApplicationContext(),"ad",adId);
		// The dialog stays up until message 0, 1, 2 or 3 dismisses it.
		loadingDialog = new LoadingDialog(this, null);
		loadingDialog.show();
		// Loads the ad detail on a worker thread while a LoadDataTask runs next to it.
		Thread thread = new AdDetailThread(this, (byte) 0);
		thread.start();
		loadTask = new LoadDataTask(this);
		loadTask.execute();
		// The login receiver is registered only for guests; logged-in users see the ads menu right
		// away.
		if (!ZQKJActivity.loggedIn) {
			loginReceiver = new LoginReceiver2(this);
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("android.intent.action.login");
			registerReceiver(loginReceiver, intentFilter);
		} else {
			loginLayout.setVisibility(View.GONE);
			adsMenuLayout.setVisibility(View.VISIBLE);
		}
		scoreReceiver = new PackageLaunchReceiver(this, (byte) 0);
		registerReceiver(scoreReceiver, new IntentFilter(scoreAction));
	}
	
	/**
	 * Unregisters only the receivers whose fields are set, and clears the banner image cache
	 * before dropping the adapter.
	 */
	protected void onDestroy() {
		super.onDestroy();
		if (musicReceiver != null) {
			unregisterReceiver(musicReceiver);
		}
		if (loginReceiver != null) {
			unregisterReceiver(loginReceiver);
		}
		if (validateReceiver != null) {
			unregisterReceiver(validateReceiver);
		}
		if (scoreReceiver != null) {
			unregisterReceiver(scoreReceiver);
		}
		if (adBannerAdapter != null) {
			adBannerAdapter.getImageLoader().clearCache();
			adBannerAdapter=null;
		}
		finish();
		System.gc();
	}

}
