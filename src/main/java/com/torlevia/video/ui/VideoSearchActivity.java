/*
 * Shows a search box and a list of matching videos. SearchClickListener stores the typed text in
 * keyword and starts SearchTask, whose background step calls loadSearchResults. The parsed
 * response lands in results, which SearchTask binds to resultList and SearchItemClickListener
 * indexes on each tap.
 */
package com.torlevia.video.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.torlevia.R;
import com.torlevia.custom.LoadingDialog;
import com.torlevia.net.ApiClient;
import com.torlevia.video.adapter.VideoListAdapter;
import com.torlevia.zqinfo.parser.JsonResultParser;

import java.util.ArrayList;
import java.util.List;

public class VideoSearchActivity extends Activity {

	private ImageButton returnButton;
	EditText searchEdit;
	/**
	 * Set on the UI thread before the task starts and read by loadSearchResults on the worker, so
	 * it must be assigned first.
	 */
	String keyword = "";
	private Button searchButton;
	ListView resultList;
	LinearLayout loadingView;
	ImageView noPictureView;
	LoadingDialog loadingDialog;
	SearchTask searchTask;
	VideoListAdapter adapter;
	
	/**
	 * Replaced as a whole by each search; element 0 is expected to hold the "list" of rows.
	 */
	List results = new ArrayList();
	String selectedVideoId;
	
	private View.OnClickListener clickListener = new SearchClickListener(this);
	
	public VideoSearchActivity() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.videosearchlist_view);
		
		loadingView = (LinearLayout)findViewById(R.id.videosearchlist_loading);
		noPictureView = (ImageView)findViewById(R.id.videosearchlist_nopicture);
		
		returnButton = (ImageButton) findViewById(R.id.videosearchlist_return);
		returnButton.setOnClickListener(clickListener);
		
		searchEdit = (EditText) findViewById(R.id.videosearchlist_edit);
		
		searchButton = (Button) findViewById(R.id.videosearchlist_but);
		searchButton.setOnClickListener(clickListener);
		
		resultList = (ListView) findViewById(R.id.videosearchlist_listview);
		resultList.setOnItemClickListener(new SearchItemClickListener(this));
	}
	
	/**
	 * Blocking call; for example, keyword "news" sends act get_video, title news and type 3. The
	 * results of the previous search are cleared first, so a failed parse leaves results empty.
	 */
	public final void loadSearchResults(){
		
		JsonResultParser parser = null;
		String jsonStr = "";
		
		String actionVal = "get_video";
		String typeVal = "3";
		String titleVal = "";
		
		titleVal = keyword;
		
		String[] parameters = { "act", actionVal, "title", titleVal, "type", typeVal };
    	
		jsonStr = new ApiClient().requestData(parameters);

		parser = new JsonResultParser();

		try {
			if(results.size()>0){
				results.clear();
			}
			results = parser.parse(jsonStr);

		} catch (Exception e) {
			e.printStackTrace();
		}		
	}
}
