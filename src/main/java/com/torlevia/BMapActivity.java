/*
 * Map screen that geocodes an address passed in the starting intent and lets the user switch
 * between that place and their own location. onCreate makes sure the application's shared
 * BMapManager exists, sets zoom 12, wires the location button to MapButtonListener and starts an
 * MKSearch geocode whose result goes to MapSearchListener. Package-private fields such as
 * isMyLocationMode, locationClient, loadingDialog and searchModule are the state that
 * MapButtonListener reads and replaces. The lifecycle overrides forward each event to the MapView.
 */
package com.torlevia;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MKMapViewListener;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.mapapi.search.MKSearch;
import com.torlevia.custom.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class BMapActivity extends Activity{
	
	private PopupOverlay pop = null;		// 弹出泡泡图层
	
	/*UI*/
	private TextView popupText = null;					// 泡泡View
	private View popupInfo = null;						// 弹出气泡布局
	MapView mapView = null;								// 地图View
	MKSearch searchModule = null;						// 搜索模块
	View popView;
	
	/*Intent*/
	String apiKey = "YOUR_BAIDU_MAP_KEY";
	String address = "";
	String companyName = "";
	private List COMPANY_ADDRESS_LIST = new ArrayList();

	TextView addressView;
	
	/*地位*/
	LocationClient locationClient;
	LocationData locationData = null;
	public MapLocationListener locationListener= new MapLocationListener(this);
	boolean isLocating = false;
	boolean isMyLocationMode = false;    
	MyLocationOverlay locationOverlay = null; 									// 定位图层    
	MapController mapController = null; 										// MapController有描绘地图、改变地图状态等方法
	MapController mapControllerBackup;
	MKMapViewListener mapListener = null; 										// 地图回调监听
	
	/*地图按钮*/
	Button myLocationButton;
	
	/*提示框*/
	LoadingDialog loadingDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The title feature must be requested before setContentView or Android throws; calling it
		// even before super.onCreate keeps that order.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.baidu_map);
		
		DemoApplication application = (DemoApplication)getApplication();
		// The manager is created and initialised only when the application has none, so the search
		// module below gets a non-null manager.
		if(application.mapManager == null) {
			application.mapManager = new BMapManager(this);
			application.mapManager.init(apiKey, new MapPermissionListener());
		}
		address = getIntent().getStringExtra("address");
		companyName = getIntent().getStringExtra("company_name");
		// The popup layout is inflated without a parent and is not added to the screen here;
		// addressView is its TextView with id image.
		popView = super.getLayoutInflater().inflate(R.layout.popview,null);
		addressView =(TextView) popView.findViewById(R.id.image);
		
		mapView = (MapView)findViewById(R.id.bmapView);
		mapController = mapView.getController();
		mapController.enableClick(true);
		mapController.setZoom(12);
		
		myLocationButton = (Button)findViewById(R.id.btn_mylocal);
		myLocationButton.setOnClickListener(new MapButtonListener(this, application));

		searchModule = new MKSearch();
		searchModule.init(application.mapManager, new MapSearchListener(this));
		
		// Geocoding starts as soon as the screen is created, with an empty city argument; the
		// result arrives later through MapSearchListener.
		searchModule.geocode(address, "");
	}
	
	@Override
	protected void onDestroy() {
		// The map view is torn down before the activity's own destroy.
		mapView.destroy();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause(); 
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		mapView.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}
}
