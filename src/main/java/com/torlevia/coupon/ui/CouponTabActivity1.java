/*
 * Favorites tab. loadFavorites reads the current user's saved rows from the local "zqkj.db"
 * database: the couponFavorites table keyed by couponId when couponType is "0", otherwise
 * groupFavorites keyed by groupId. It binds them, as one group map with key "list", to a
 * CouponListAdapter and shows the no-content image when there are none. onCreate registers a login
 * receiver and a favorites-changed receiver for favoriteAction, and loads at once if the user is
 * already logged in; onDestroy unregisters both. loadingDialog must be created before
 * loadFavorites runs, as both onCreate and the login receiver do.
 */
package com.torlevia.coupon.ui;

import android.app.Activity;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.coupon.adapter.CouponListAdapter;
import com.torlevia.custom.LoadingDialog;
import com.torlevia.util.AppDbHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CouponTabActivity1 extends Activity{
	private FavoritesChangedReceiver favoriteReceiver;
	/**
	 * After a load that does not throw, this holds exactly one map. Its "list" is empty when the
	 * user has no saved rows.
	 */
	List favoriteRows = new ArrayList();	
	String queryText = "";
	com.torlevia.custom.LoadingDialog loadingDialog;
	//我的收藏
	private ListView favoritesList;
	private CouponListAdapter favoritesAdapter;
	private List favoriteItems = new ArrayList();
	private String filterKey = "";
	String userId ="";
	//本地数据库操作Helper类
	private AppDbHelper dbHelper = null;
	private SQLiteDatabase database = null;
	//无内容图片
	ImageView noContentView;
	private LinearLayout loadingLayout;
	/**
	 * Action for the favorites-changed receiver. Broadcasts must use this exact string to reach
	 * it.
	 */
	public String  favoriteAction = "com.torlevia.coupon.ui.favorite.brocast";
	private CouponTabActivity1$LoginReceiver2 loginReceiver = null;

	final void loadFavorites(){
		
		// Recreated on every call, so repeated loads do not pile up groups.
		favoriteRows = new ArrayList();		
		try{
			//打开数据库链接
			database = dbHelper.getWritableDatabase();
			// Column indexes are looked up once per query. getColumnIndex returns -1 for a column
			// the table lacks.
			int idColumnIndex,imageColumnIndex,spnameColumnIndex,titleColumnIndex,fromColumnIndex,toColumnIndex;
			Cursor cursor;			
			//查询当前用户的收藏记录
			if("0".equals(ZQKJActivity.couponType)){
				// The user id is passed as a selection argument, not concatenated into the SQL.
				// Before any login it is the initial empty string.
				cursor = database.query("couponFavorites", null, "userId=?", new String[]{String.valueOf(userId)}, null, null, null, null);
				idColumnIndex = cursor.getColumnIndex("couponId");
			}else{
				cursor = database.query("groupFavorites", null, "userId=?", new String[]{String.valueOf(userId)}, null, null, null, null);
				idColumnIndex = cursor.getColumnIndex("groupId");
			}
			imageColumnIndex = cursor.getColumnIndex("imageUrl");
			titleColumnIndex = cursor.getColumnIndex("title");
			spnameColumnIndex = cursor.getColumnIndex("spname");
			fromColumnIndex = cursor.getColumnIndex("timefrom");
			toColumnIndex = cursor.getColumnIndex("timeto");
			if(cursor.getCount()>0){
				HashMap listResult = new HashMap();
				// This local list hides the ListView field of the same name until this block ends;
				// the setAdapter call further down uses the field.
				List favoritesList = new ArrayList();		
				cursor.moveToFirst();
				while(!cursor.isAfterLast()){
				  HashMap row = new HashMap();
				  // Every NULL column becomes "", so no row holds null values. Example: a favorite
				  // with no timeto gets "to" = "".
				  row.put("id",cursor.getString(idColumnIndex) != null ? cursor.getString(idColumnIndex) : "");
				  row.put("image",cursor.getString(imageColumnIndex) != null ? cursor.getString(imageColumnIndex) : "");
				  row.put("spname",cursor.getString(spnameColumnIndex) != null ? cursor.getString(spnameColumnIndex) : "");
				  row.put("title",cursor.getString(titleColumnIndex) != null ? cursor.getString(titleColumnIndex) : "");
				  row.put("from",cursor.getString(fromColumnIndex) != null ? cursor.getString(fromColumnIndex) : "");
				  row.put("to",cursor.getString(toColumnIndex) != null ? cursor.getString(toColumnIndex) : "");
				  favoritesList.add(row);
				  cursor.moveToNext();
				}
				listResult.put("list", favoritesList);
                favoriteRows.add(listResult);							
			}
			loadingLayout.setVisibility(View.GONE);
			// The dialog must already exist, whichever caller ran this.
			if(loadingDialog.isShowing()) loadingDialog.dismiss();
			// When there are no rows, an empty group is still added, so the adapter always gets
			// one element.
			if(favoriteRows.size()<=0){
				HashMap listResult = new HashMap();		
				listResult.put("list", new ArrayList());
				favoriteRows.add(listResult);
				noContentView.setVisibility(View.VISIBLE);
			}else{
				noContentView.setVisibility(View.GONE);
			}
			//声明Adapter
			favoritesAdapter = new CouponListAdapter(getApplicationContext(), favoriteRows);
			//绑定Adapter到ListView
			favoritesList.setAdapter(favoritesAdapter);
			//关闭数据读取游标
			cursor.close();			
		}catch(Exception ex){
			ex.printStackTrace();
		}		
		//关闭打开的数据库链接
		database.close();
	}
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.coupontab1);
		favoritesList = (ListView) findViewById(R.id.couponfavorites_listview);
		noContentView = findViewById(R.id.couponMerchant_nocontent);

		loadingLayout = findViewById(R.id.couponMerchant_loading);

		favoritesList.setOnItemClickListener(new FavoriteItemClickListener(this));

		loginReceiver = new CouponTabActivity1$LoginReceiver2(this);
		//加载Intent上的过滤器
		IntentFilter loginIntentFilter = new IntentFilter();
		//添加动作，动作名要与发送广播时一致
		loginIntentFilter.addAction("android.intent.action.login");
		//注册广播接收者
		registerReceiver(loginReceiver, loginIntentFilter);
		
		// dbHelper is created before the logged-in load below, which opens the database through
		// it.
		dbHelper = new AppDbHelper(getApplicationContext(), "zqkj.db");
		
		//检查登录状态
		if (ZQKJActivity.loggedIn){
			//登录后显示加载对话框
			loadingDialog = new LoadingDialog(getParent(),null);
			loadingDialog.show();
			userId = ZQKJActivity.userSession;
			//加载收藏列表
			loadFavorites();
		}
		//声明优惠收藏变化监听器
		favoriteReceiver = new FavoritesChangedReceiver(this);
		//声明动作和广播列表
		IntentFilter changedIntentFilter = new IntentFilter();
		//添加动作，动作名要与发送广播时一致
		changedIntentFilter.addAction(favoriteAction);	
		//注册广播接收者
		registerReceiver(favoriteReceiver, changedIntentFilter);
		
	}

	protected void onDestroy() {
		// favoriteReceiver is always registered in onCreate, so it is unregistered here without a
		// null check.
		super.onDestroy();
		//注销广播接收者
		unregisterReceiver(favoriteReceiver);
		if (loginReceiver != null){
			//注销广播接收者           	
			unregisterReceiver(loginReceiver);
		}
	}
	
	
}
