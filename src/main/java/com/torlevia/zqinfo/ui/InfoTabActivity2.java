/*
 * Lists the logged-in user's saved favourites from the local SQLite table adsFavorites. onCreate
 * loads them at once when the user is already logged in. Otherwise it registers a login receiver,
 * which later sets userId, dbHelper and loadingDialog and then calls loadFavorites. loadFavorites
 * reads every row for userId into one map whose "list" entry holds the item maps, then either
 * binds an AdsListAdapter or shows the empty image. Both setup paths set dbHelper and
 * loadingDialog before loadFavorites runs, because it uses both.
 */
package com.torlevia.zqinfo.ui;

import android.app.Activity;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.custom.LoadingDialog;
import com.torlevia.util.AppDbHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InfoTabActivity2 extends Activity {

	private ImageView returnButton;
	private ImageView accountButton;
	private LinearLayout loadingView;
	ImageView emptyView;
	LoadingDialog loadingDialog;

	/**
	 * Holds at most one map, whose "list" key carries the item maps; an empty list means no
	 * favourites were found.
	 */
	List favorites = null;

	String userId = "";
	// Ids of the favourite last tapped, handed to the detail screen.
	String adsId = "";
	String adId = "";
	String fid = new String("");
	private FavoritesReceiver favoriteReceiver;

	private InfoTabActivity2$LoginReceiver2 loginReceiver = null;

	AdsListAdapter adapter = null;
	private ListView listView = null;

	String favoriteTitle = new String("");
	String favoriteImage = new String("");

	AppDbHelper dbHelper = null;
	private SQLiteDatabase database = null;

	/**
	 * Action string of the favourites broadcast that favoriteReceiver listens for.
	 */
	public String favoriteAction = "com.torlevia.zqinfo.ui.favorite.brocast";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.infotab2);
		returnButton = (ImageButton) findViewById(R.id.lyt_returnbut);

		accountButton = (ImageButton) findViewById(R.id.myaccount);

		listView = (ListView) findViewById(R.id.collection_List);

		emptyView = (ImageView) findViewById(R.id.infotab2_nocontent);
		loadingView = (LinearLayout) findViewById(R.id.infotab2_loading);

		returnButton.setOnClickListener(new InfoTab2CloseListener(this));
		accountButton.setOnClickListener(new InfoTab2AccountListener(this));
		listView.setOnItemClickListener(new InfoTab2ItemClickListener(this));

		// A logged-out user gets a login receiver instead of a load, and onDestroy unregisters it
		// only when it was created here.
		if (!ZQKJActivity.loggedIn) {
			loginReceiver = new InfoTabActivity2$LoginReceiver2(this);
			IntentFilter filter = new IntentFilter();
			filter.addAction("android.intent.action.login");
			registerReceiver(loginReceiver, filter);
		} else {
			userId = ZQKJActivity.userSession;

			dbHelper = new AppDbHelper(getApplicationContext(), "zqkj.db");

			loadingDialog = new LoadingDialog(this.getParent(), null);
			loadingDialog.show();
			loadFavorites();
		}

		favoriteReceiver = new FavoritesReceiver(this);
		IntentFilter filter = new IntentFilter(favoriteAction);
		registerReceiver(favoriteReceiver, filter);
	}

	final void loadFavorites() {
		favorites = new ArrayList();
		try {
			database = dbHelper.getWritableDatabase();
			String selection = "userId=?";
			Cursor cursor = database.query("adsFavorites", null, selection,
					new String[] { String.valueOf(userId) }, null, null, null,
					null);

			int position1 = cursor.getColumnIndex("adId");
			int position2 = cursor.getColumnIndex("adsId");
			int position3 = cursor.getColumnIndex("imageUrl");
			int position4 = cursor.getColumnIndex("title");
			int position5 = cursor.getColumnIndex("des");

			// With zero rows, favorites stays empty, so the empty image is shown instead of an
			// adapter.
			if (cursor.getCount() > 0) {
				HashMap categoryList = new HashMap();
				List items = new ArrayList();
				HashMap itemMap = null;

				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					itemMap = new HashMap();

					// Null columns become empty strings, so these item maps never hold null
					// values; note that the imageUrl column is stored under the key image.
					itemMap.put("adsId",
							cursor.getString(position2) != null ? cursor
									.getString(position2) : "");
					itemMap.put("adId",
							cursor.getString(position1) != null ? cursor
									.getString(position1) : "");
					itemMap.put("image",
							cursor.getString(position3) != null ? cursor
									.getString(position3) : "");
					itemMap.put("des",
							cursor.getString(position5) != null ? cursor
									.getString(position5) : "");
					itemMap.put("title",
							cursor.getString(position4) != null ? cursor
									.getString(position4) : "");

					items.add(itemMap);

					itemMap = null;
					cursor.moveToNext();
				}

				categoryList.put("list", items);
				favorites.add(categoryList);
			}

			// The dialog is dismissed here on success and in the catch when the query throws, so a
			// failed read does not leave it showing.
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}

			if (favorites.size() > 0) {
				adapter = new AdsListAdapter(this,
						InfoTabActivity2.this);
				listView.setAdapter(adapter);
			}else{
				emptyView.setVisibility(View.VISIBLE);
			}
			
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
		}

		// Runs after both the success path and the failure path.
		if (database != null) {
			database.close();
		}
	}

	/**
	 * Each receiver is unregistered only if it is set; loginReceiver stays null when the screen
	 * opened already logged in.
	 */
	protected void onDestroy() {
		if (loginReceiver != null) {
			unregisterReceiver(loginReceiver);
		}
		if (favoriteReceiver != null) {
			unregisterReceiver(favoriteReceiver);
		}
		super.onDestroy();
	}
}
