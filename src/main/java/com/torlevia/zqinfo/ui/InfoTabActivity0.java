/*
 * Runs an ad tab that shows the first ad group for the saved city as a timed slideshow with a
 * sliding cursor beneath it. onCreate reads the city from shared preferences and either opens the
 * city picker or shows the loading dialog. loadTotalData fills adsList from the server and
 * loadLocalData from the SQLite cache; InfoTabLoadTask is started from requestTask or from the
 * first network broadcast. showNextAd reads the first group's item list and imageList at one
 * shared index, and spinner must build the cursor offsets before moveCursor animates anything.
 * onDestroy stops the timers and unregisters both receivers.
 */
package com.torlevia.zqinfo.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;
import android.widget.ViewSwitcher;

import com.torlevia.R;
import com.torlevia.custom.LoadingDialog;
import com.torlevia.exchange.data.ImageLoader;
import com.torlevia.net.ApiClient;
import com.torlevia.util.AppDbHelper;
import com.torlevia.util.CityPicker;
import com.torlevia.zqinfo.parser.JsonResultParser;
import com.torlevia.zqinfo.view.ClassifyViewFlow;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InfoTabActivity0 extends Activity implements
		GestureDetector.OnGestureListener,View.OnTouchListener,ViewSwitcher.ViewFactory{
	
	public static String TAG="InfoTabActivity0";
	ImageView cursorView;
	/**
	 * 1-based index of the item the cursor sits on; lastPosition holds the one before the latest
	 * move.
	 */
	int currentPosition=1;
	int lastPosition=1;
	/**
	 * X offsets built by spinner: slot 0 is just off the left edge, slots 1 to count are the
	 * items, and the last slot is just off the right edge.
	 */
	List cursorPositions;
	private ImageButton accountButton;
	private ImageButton returnButton;
	TextView cityButton;
	private LinearLayout searchLayout;
	
	/**
	 * Only message what=1 is used on this handler, as the slide tick, and the code that posts it
	 * keeps at most one pending.
	 */
	InfoTabRefreshHandler slideTimerHandler;
	/**
	 * Delay in milliseconds between automatic slides.
	 */
	final private long slideDelay=4030;
	private boolean autoSlide=true;
	int currentSlide=0;
	
	final private long flipInterval=5150;
	private int pageIndex=1;
	int flipIndex=1;
	private int flipCount=0;

	private GestureDetector gestureDetector=null;
	private ImageSwitcher imageSwitcher;
	ViewFlipper viewFlipper=null;
	boolean flipForward=true;
	
	private ViewFlipperReceiver flipperReceiver;
	boolean gestureIdle=true;
	boolean touchActive=false;
	private boolean initialized=false;
    private RelativeLayout childLayout;
    private final int orientation=1;

    LayoutInflater inflater;
    Runnable slideRunnable;
	
    TextView titleText;
    TextView shopNameText;
    TextView shopPhoneText;
    TextView shopUrlText;
    AdsImageTextAdapter adsLoader;
    String currentTitle="";
    String selectedId="";
    // Index of the flipper page last built, kept as that page's tag.
    String lastCity="";
    boolean adsLoaded=false;
	
	private final String adsPathA="/Fashion3g/AdsImages/AdsImagesA/";
	private final String adsPathB="/Fashion3g/AdsImages/AdsImagesB/";
	AppDbHelper dbHelper=null;
	SQLiteDatabase database=null;
	
	/**
	 * Static, so it is shared by every instance of this activity and read by
	 * NetworkConnectionReceiver through the class.
	 */
	public static String[] locationInfo;
	private String prefCity="";
	private String prefProvince="";
	private String prefCityId="";
	private String prefTemp="";
	SharedPreferences prefs=null;
	/**
	 * Stays false until the first connected broadcast, so that first broadcast shows no toast.
	 */
	boolean networkNotified=false;
	boolean networkConnected=false;
	/**
	 * Cleared once the network receiver has started the first load, so later broadcasts do not
	 * start it again.
	 */
	boolean firstLoad=true;
	
	private NetworkConnectionReceiver networkReceiver=null;
	
	AdsImageTextHolder adsAdapter;
	
	/**
	 * Parsed ad groups; the code here only reads the first group, whose "list" key holds the ad
	 * item maps.
	 */
	List adsList=new ArrayList();
	List cachedAds=new ArrayList();
	
	/**
	 * Drawables shown by the slideshow, indexed like the item list of the first group.
	 */
	List imageList=new ArrayList();
	List cachedList=new ArrayList();

    /**
     * Static, so the handler created by the most recent onCreate replaces any earlier one.
     */
    public static Handler slideHandler;
    public Handler mainHandler=new AdsSwitchHandler(this);
    
    LoadingDialog loadingDialog;
    
    ImageLoader exchangeBean;
    com.torlevia.util.CitySelectListener locationListener=new InfoTabCitySelectListener(this);
    
    public static String currentCity="";
    
    ClassifyViewFlow viewFlow;

	/**
	 * Slides the cursor from the previous index to the new one using the x offsets built by
	 * spinner. Moving between the last item and the first goes through the off-screen slots in
	 * two 250 ms legs instead of sliding across the whole row. lastPosition and currentPosition
	 * are updated even when no offsets exist yet.
	 */
	final void moveCursor(int index){
		lastPosition=currentPosition;
        currentPosition=index;
		if(cursorPositions!=null){
			// Example with count 4: offsets are [-w,0,w,2w,3w,4w] and size-2 is 4, the last item.
			// Going 4 to 1 first runs 3w to 4w off the right edge, then animation1, held by the
			// AnimationLoopListener, runs -w to 0 in from the left.
			if(index==1
			   &&lastPosition==cursorPositions.size()-2){
		        Animation animation1=new TranslateAnimation(
				   (Integer)cursorPositions.get(0),
		           (Integer)cursorPositions.get(1),
		           0,
		           0);
	
		        Animation animation2=new TranslateAnimation(
		  			(Integer)cursorPositions.get(lastPosition),
			        (Integer)cursorPositions.get(lastPosition+1),
			        0,
			        0);
		        
		        // setFillAfter keeps the cursor at the end offset after each animation; without it
		        // the view jumps back to its layout position.
		        animation1.setFillAfter(true);
		        animation1.setDuration(250);
		        animation2.setFillAfter(true);
		        animation2.setDuration(250);
				cursorView.startAnimation(animation2);
		        animation2.setAnimationListener(new AnimationLoopListener(this, animation1));
			}else if(index==cursorPositions.size()-2
					&&lastPosition==1){
		        Animation animation1=new TranslateAnimation(
				   (Integer)cursorPositions.get(1),
		           (Integer)cursorPositions.get(0),
		           0,
		           0);
	
		        Animation animation2=new TranslateAnimation(
		  			(Integer)cursorPositions.get(index+1),
			        (Integer)cursorPositions.get(index),
			        0,
			        0);
		        
		        animation1.setFillAfter(true);
		        animation2.setFillAfter(true);
		        animation1.setDuration(250);
		        animation2.setDuration(250);
				cursorView.startAnimation(animation1);
		        animation1.setAnimationListener(new AnimationRepeatListener(this, animation2));
				
			}else{
		        // Any other move is a single 300 ms slide; index 0 sends the cursor to the
		        // off-screen left slot, which is where requestTask and onDestroy put it.
		        Animation animation1=new TranslateAnimation(
					   (Integer)cursorPositions.get(lastPosition),
			           (Integer)cursorPositions.get(index),
			           0,
			           0);
		
		        animation1.setFillAfter(true);
		        animation1.setDuration(300);
				cursorView.startAnimation(animation1);
			}
		}
	}
	
	/**
	 * Removes only pending slide ticks (what=1); a tick already being handled still runs.
	 */
	final void cancelRefreshTimer(){
		if(slideTimerHandler!=null){
			slideTimerHandler.removeMessages(1);
		}
	}

	/**
	 * Starts the slide timer again after a click that opened no ad; as in showNextAd, only when
	 * there is more than one image to slide through.
	 */
	final void applyRefreshTimer(){
		// Cancelling first keeps a single tick pending; otherwise an old tick and the new one
		// would both fire and the slides would advance twice.
		cancelRefreshTimer();
		if(slideTimerHandler!=null&&imageList.size()>1){
			slideTimerHandler.sendMessageDelayed(slideTimerHandler.obtainMessage(1),slideDelay);
		}
	}
	
	/**
	 * Splits the screen width into count cells, rounding up so the cells cover the whole width:
	 * 480 px with 7 items gives 68 with remainder 4, so 69 px and offsets -69, 0, 69 up to 414.
	 * count must be positive, since zero divides by zero.
	 */
	void spinner(int count){
		cursorView=(ImageView)findViewById(R.id.ads_tab0_cursor);
		DisplayMetrics dm=new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth=dm.widthPixels;
		int itemWidth;
		if(screenWidth%count==0){
			itemWidth=screenWidth/count;
		}else{
			itemWidth=screenWidth/count+1;
		}
		// one position per item plus a slot before the first and after the last
		cursorPositions=new ArrayList();
		for(int i=0;i<=count+1;i++){
			cursorPositions.add(i!=0?(i-1)*itemWidth:-itemWidth);
		}
		cursorView.setMinimumWidth(itemWidth);
		cursorView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Resets the slideshow, flipper, counters and caches, then shows the loading dialog and runs
	 * InfoTabLoadTask for the current city.
	 */
	void requestTask(){
		if(cursorView!=null){
			cursorView.clearAnimation();
			cursorView.setVisibility(View.GONE);
		}
		if(slideHandler!=null){
			currentSlide=0;
			moveCursor(currentSlide);
			// Auto flow is stopped only when the first group has more than one ad, the same test
			// ViewFlipperReceiver uses before starting or stopping it.
			if(adsList.size()>0&&((HashMap) adsList.get(0)).get("list")!=null&&((List) ((HashMap) adsList.get(0)).get("list")).size()>1){
				viewFlow.stopAutoFlow();
			}
		}
		if(imageList!=null){
			adsList.clear();
			imageList.clear();
			viewFlipper.removeAllViews();
			if(slideRunnable!=null){
				slideHandler.removeCallbacks(slideRunnable);
			}
		}
		// Counters go back to 1, the first item, so cursor and slide positions start again from
		// the left.
		if(slideTimerHandler!=null){
			cancelRefreshTimer();
			flipIndex=1;
			lastPosition=1;
			currentPosition=1;
			slideIndex=1;
		}
		if(cachedList!=null){
			cachedAds.clear();
			cachedList.clear();
		}
		noContentView.setVisibility(View.GONE);
		// The dialog is created once, with the parent activity as its context, and reused on later
		// reloads.
		if(loadingDialog==null){
			loadingDialog=new LoadingDialog(getParent(), null);
		}
		loadingDialog.show();
		new InfoTabLoadTask(this).execute();
	}
	
	void loadTotalData(){
		// Parameters go as key/value pairs in one array: action get_ad_position, type 0, and the
		// province and city ids from locationInfo.
		String result=new ApiClient().requestData(new String[]{"act","get_ad_position","type","0",
				"province",locationInfo[1],"city",locationInfo[2]});
		JsonResultParser parser=new JsonResultParser();
		try{
			// If parsing throws, the list has already been cleared and is not replaced, so adsList
			// ends up empty rather than holding the previous ads.
			if(adsList.size()>0){
				adsList.clear();
			}
			adsList=parser.parse(result);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	void loadLocalData(){
		adsList=new ArrayList();
		database=dbHelper.getWritableDatabase();
		// cached rows are useless once the image folder on the SD card is gone
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
				&&!new File(Environment.getExternalStorageDirectory()+adsPathA).exists()){
			try{
				database.execSQL("delete from adindex;");
				// Resetting sqlite_sequence makes the AUTOINCREMENT ids of the emptied adindex
				// table start from 1 again.
				database.execSQL("update sqlite_sequence set seq=0 where name='adindex';");
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		try{
			// Reads cached rows of type A for the saved city id; a null city id is passed as the
			// text "null".
			Cursor cursor=database.query("adindex",null,"type='A' AND city=?",
					new String[]{String.valueOf(locationInfo[2])},null,null,null);
			int idIndex=cursor.getColumnIndex("adsId");
			int adidIndex=cursor.getColumnIndex("adid");
			int imageIndex=cursor.getColumnIndex("imageUrl");
			int titleIndex=cursor.getColumnIndex("title");
			int spNameIndex=cursor.getColumnIndex("spname");
			int phoneIndex=cursor.getColumnIndex("phone");
			int webIndex=cursor.getColumnIndex("web");
			// All rows go into one group map under "list", the first-group shape that showNextAd
			// reads; with no rows adsList stays empty.
			if(cursor.getCount()>0){
				HashMap map=new HashMap();
				List list=new ArrayList();
				cursor.moveToFirst();
				while(!cursor.isAfterLast()){
					HashMap item=new HashMap();
					// Null columns become "" so the empty-text checks in showNextAd blank those
					// lines.
					item.put("id",cursor.getString(idIndex)!=null?cursor.getString(idIndex):"");
					item.put("adid",cursor.getString(adidIndex)!=null?cursor.getString(adidIndex):"");
					item.put("image",cursor.getString(imageIndex)!=null?cursor.getString(imageIndex):"");
					item.put("title",cursor.getString(titleIndex)!=null?cursor.getString(titleIndex):"");
					item.put("sp_title",cursor.getString(spNameIndex)!=null?cursor.getString(spNameIndex):"");
					item.put("sp_phone",cursor.getString(phoneIndex)!=null?cursor.getString(phoneIndex):"");
					item.put("sp_url",cursor.getString(webIndex)!=null?cursor.getString(webIndex):"");
					list.add(item);
					cursor.moveToNext();
				}
				map.put("list",list);
				adsList.add(map);
			}
			cursor.close();
		}catch(Exception e){
			e.printStackTrace();
		}
		// The database is closed whether or not the query succeeded, since the catch above
		// swallows its errors.
		database.close();
	}
	
	ImageView adImageA;
	ImageView noContentView;
	public final void showNextAd(){
		// Advances the 1-based slideIndex and wraps: with 3 images, 3 becomes 4, which is past the
		// size, so 1. The same index minus one picks both the drawable and the ad map, so
		// imageList and the first group's list must line up.
		if(autoSlide){
			slideIndex=(++slideIndex>imageList.size()?1:slideIndex);
		}
		imageSwitcher.setImageDrawable((Drawable)imageList.get(slideIndex-1));
		HashMap adItem=(HashMap)((List)((HashMap)adsList.get(0)).get("list")).get(slideIndex-1);
		titleText.setText((CharSequence)adItem.get("title"));
		// Empty text or the text "null" shows a single space instead of a labelled line; only the
		// URL is also checked for a missing key.
		if(!"".equals(adItem.get("sp_title"))&&!"null".equals(adItem.get("sp_title"))){
			shopNameText.setText("商家名称："+(String)adItem.get("sp_title"));
		}else{
			shopNameText.setText(" ");
		}
		if(!"".equals(adItem.get("sp_phone"))&&!"null".equals(adItem.get("sp_phone"))){
			shopPhoneText.setText("联系电话："+(String)adItem.get("sp_phone"));
		}else{
			shopPhoneText.setText(" ");
		}
		if(adItem.get("sp_url")!=null&&!"".equals(adItem.get("sp_url"))&&!"null".equals(adItem.get("sp_url"))){
			shopUrlText.setText("商家网址："+(String)adItem.get("sp_url"));
		}else{
			shopUrlText.setText(" ");
		}
		moveCursor(slideIndex);
		// With one image no tick is queued. hasMessages keeps a second tick from being queued when
		// showNextAd runs while one is still pending.
		if(imageList.size()>1){
			if(slideTimerHandler!=null&&!slideTimerHandler.hasMessages(1)){
				Message msg=slideTimerHandler.obtainMessage(1);
				slideTimerHandler.sendMessageDelayed(msg,slideDelay);
			}
		}
	}
	
	int slideIndex=1;
	@Override
	public View makeView() {
		// Each view built for the image switcher fills its frame, and FIT_XY stretches the image
		// to that frame without keeping its aspect ratio.
		ImageView i = new ImageView(this);
	    i.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,FrameLayout.LayoutParams.FILL_PARENT));
	    i.setScaleType(ImageView.ScaleType.FIT_XY);
	    return i;
	}

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // orientation is 1, the value of ActivityInfo.SCREEN_ORIENTATION_PORTRAIT.
        setRequestedOrientation(orientation);
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.infotab0);
        
        inflater=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        returnButton=(ImageButton)findViewById(R.id.ads_tab0_ib_return);
        accountButton=(ImageButton)findViewById(R.id.ads_tab0_ib_account);
        cityButton=(TextView)findViewById(R.id.ads_tab0_btn_city);
        searchLayout=(LinearLayout)findViewById(R.id.ads_tab0_lyt_search);
        childLayout=(RelativeLayout)findViewById(R.id.ads_tab0_child_ryt);
        imageSwitcher=(ImageSwitcher)findViewById(R.id.ads_tab0_imageSwitcher);
        noContentView=(ImageView)findViewById(R.id.ads_tab0_nocontent);
        noContentView.setOnClickListener(new FavoriteReceiver(this));
        
        viewFlow=(ClassifyViewFlow)findViewById(R.id.ads_tab0_viewflow);
        viewFlow.setOnPageChangeListener(new AdsPageChangeListener(this));
        viewFlipper=(ViewFlipper)findViewById(R.id.ads_tab0_VF);
        viewFlipper.setLongClickable(true);
        viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this,R.anim.slide_left_in));
        viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,R.anim.slide_left_out));
        viewFlipper.setPersistentDrawingCache(ViewGroup.PERSISTENT_ALL_CACHES);
        viewFlipper.setOnClickListener(new InfoTabAdClickListener(this));
        
        prefs=this.getSharedPreferences("zqkj_info", MODE_PRIVATE);
        // Entries are city name, province id and city id, in that order; loadTotalData and
        // loadLocalData index into this array.
        locationInfo=new String[]{prefs.getString("cityName", null),
        	prefs.getString("provinceId", null),
        	prefs.getString("cityId", null)};
        
        // Without a saved city the picker asks for one and locationListener handles the choice;
        // with one, the dialog is shown now and NetworkConnectionReceiver starts the load on its
        // first broadcast.
        if(locationInfo[0]==null){
        	new CityPicker(getParent()).selectProvince(locationListener);
        }else{
        	currentCity=locationInfo[0];
        	cityButton.setText(locationInfo[0]);
        	loadingDialog=new LoadingDialog(getParent(), null);
			loadingDialog.show();
        }
        
        returnButton.setOnClickListener(new InfoTabCloseListener(this));
        
        accountButton.setOnClickListener(new InfoTabAccountListener(this));
        
        cityButton.setOnClickListener(new InfoTabShareListener(this));
        
        searchLayout.setOnClickListener(new InfoTabSearchListener(this));
        
        imageSwitcher.setInAnimation(AnimationUtils.loadAnimation(this,android.R.anim.fade_in));
        imageSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this,android.R.anim.fade_out));
        
        networkReceiver=new NetworkConnectionReceiver(this);
        IntentFilter networkFilter=new IntentFilter();
        networkFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Both receivers registered in onCreate are unregistered in onDestroy.
        registerReceiver(networkReceiver,networkFilter);
        
        dbHelper=new AppDbHelper(getApplicationContext(),"zqkj.db");
        
        flipperReceiver=new ViewFlipperReceiver(this);
        IntentFilter filter=new IntentFilter();
        filter.addAction("android.intent.action.viewflipper");
        registerReceiver(flipperReceiver, filter);
        
        slideHandler=new InfoTabHandler(this);
        
    }
    
    
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (slideHandler != null) {
			currentSlide=0;
			moveCursor(currentSlide);
			if(adsList.size()>0&&((HashMap) adsList.get(0)).get("list")!=null&&((List) ((HashMap) adsList.get(0)).get("list")).size()>1){
				viewFlow.stopAutoFlow();
			}
		}
		if (slideTimerHandler != null) {
			cancelRefreshTimer();
			// With the handler null, showNextAd and applyRefreshTimer no longer post ticks.
			slideTimerHandler = null;
		}
		if (imageList != null) {
			imageList.clear();
		}
		if(cachedList!=null){
			cachedList.clear();
		}
		if(networkReceiver!=null){
			unregisterReceiver(networkReceiver);
		}
		if(flipperReceiver!=null){
			unregisterReceiver(flipperReceiver);
		}
		System.gc();
	}


	@Override
	public boolean onDown(MotionEvent arg0) {
		gestureIdle=false;
		touchActive=true;
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// A horizontal move of more than 60 px sets the direction; velocity is not used. Moving
		// left shows the next page and moving right the previous one, and flipIndex wraps at both
		// ends: with 3 images, 3 goes to 1 and 1 goes to 3.
		if(e1.getX()-e2.getX()>60){
			viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this,R.anim.slide_left_in));
			viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,R.anim.slide_left_out));
			viewFlipper.showNext();
			touchActive=false;
			flipForward=true;
			if(flipIndex<imageList.size()){
				flipIndex+=1;
			}else{
				flipIndex=1;
			}
			moveCursor(flipIndex);
		}else if(e2.getX()-e1.getX()>60){
			viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this,R.anim.slide_right_in));
			viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,R.anim.slide_right_out));
			viewFlipper.showPrevious();
			touchActive=false;
			flipForward=false;
			if(flipIndex>=2){
				flipIndex-=1;
			}else{
				flipIndex=imageList.size();
			}
			moveCursor(flipIndex);
		}
		// gestureIdle is set back to true after every fling, including one shorter than 60 px.
		gestureIdle=true;
		return false;
	}

	@Override
	public void onLongPress(MotionEvent arg0) {
		touchActive=false;
	}

	@Override
	public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2,
			float arg3) {
		gestureIdle=false;
		touchActive=false;
		
		return false;
	}

	@Override
	public void onShowPress(MotionEvent arg0) {}

	@Override
	public boolean onSingleTapUp(MotionEvent arg0) {
		gestureIdle=true;
		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent e) {
		return gestureDetector.onTouchEvent(e);
	}

	public static class NetworkConnectionReceiver extends BroadcastReceiver {
		
		final InfoTabActivity0 activity;
		
		public NetworkConnectionReceiver(InfoTabActivity0 father) {
			activity=father;
		}
		@Override
		public void onReceive(Context context, Intent intent) {
			ConnectivityManager manager = (ConnectivityManager)
	        activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		    NetworkInfo info = manager.getActiveNetworkInfo();
		    // Connected only when an active network is both available and connected; anything else
		    // counts as disconnected and closes the loading dialog.
		    if (info != null && info.isAvailable() && info.isConnected()) {
		    	// The first connected broadcast shows no toast; networkNotified turns the toast on
		    	// for later ones.
		    	if(activity.networkNotified){
		    		Toast.makeText(context,"网络已连接", Toast.LENGTH_SHORT).show();
		    	}
		    	activity.networkConnected=true;
		    	activity.networkNotified=true;
		    }else{
		    	activity.networkConnected=false;
		    	Toast.makeText(context,"网络已断开", Toast.LENGTH_SHORT).show();
		    	if(activity.loadingDialog!=null&&
		    		activity.loadingDialog.isShowing()){
		    		activity.loadingDialog.dismiss();
		    	}
		    }

		    // Runs after either branch, so the first broadcast that finds a saved city and no
		    // images starts a load even while disconnected; clearing firstLoad limits this to one
		    // load.
		    if(activity.firstLoad
		       &&activity.imageList.size()==0
		       &&InfoTabActivity0.locationInfo[0]!=null){
		    	new InfoTabLoadTask(activity).execute();
		    	activity.firstLoad=false;
		    }
		}
	}

	public static class ViewFlipperReceiver extends BroadcastReceiver{
		final InfoTabActivity0 activity;

	    public ViewFlipperReceiver(InfoTabActivity0 activity){
	    	this.activity=activity;

	    }
	    @Override
	    public void onReceive(Context context, Intent intent) {
	        // A type of "stop" stops the auto flow, and any other value, null included, starts it;
	        // both act only when the first group holds more than one ad.
	        String state = intent.getExtras().getString("type");
	        if("stop".equals(state)){
	        	if(activity.adsList.size()>0&&((HashMap) activity.adsList.get(0)).get("list")!=null&&((List) ((HashMap) activity.adsList.get(0)).get("list")).size()>1){
					activity.viewFlow.stopAutoFlow();
	        	}
	        }else{
	        	if(activity.adsList.size()>0&&((HashMap) activity.adsList.get(0)).get("list")!=null&&((List) ((HashMap) activity.adsList.get(0)).get("list")).size()>1){
					activity.viewFlow.startAutoFlow();
	        	}
	        }
	    }
	}
}
