/*
 * Screen that lists scanned music for the user to pick. onCreate starts a ScanThread, and the
 * helper objects built from this activity (click, item-click, runnable, handler) work on its
 * package-private fields such as progressDialog and scanTask. A result for request 1 rebuilds the
 * list from the names returned in the "rs" extra.
 */
package com.torlevia.music.content;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.torlevia.R;

import java.util.List;

public class ScanMusicActivity extends Activity {
	ListView listView;
	TextView emptyText;
	ScanListAdapter adapter;
	List musicList;
	Button okButton;
	MusicScanner musicScanner;
	ProgressDialog progressDialog;

	private View.OnClickListener clickListener = new ScanClickListener(this);

	Runnable scanTask = new ScanRunnable(this);

	Handler handler = new ScanHandler(this);

	AdapterView.OnItemClickListener itemClickListener = new ScanItemClickListener(
			this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1) {
			if (resultCode == 1) {
				String arrayString = data.getStringExtra("rs");
				// The pattern matches one or more $, so "$a$$b$" splits into "", "a" and "b"; the
				// empty piece is skipped below.
				String array[] = arrayString.split("\\$*\\$");
				musicList.clear();
				for (int i = 0; i < array.length; i++) {
					if (!array[i].trim().equals("")) {
						musicList.add(new ScanItem(array[i]));
						adapter.notifyDataSetChanged();
					}
				}
				// The raw token string becomes the adapter's selection, matching the new items,
				// which all start selected.
				adapter.setSelectedNames(arrayString);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.scan_music);
		musicScanner = new MusicScanner(this);
		listView = (ListView) findViewById(R.id.lv_scan_music_list);
		emptyText = (TextView) findViewById(R.id.tv_wait_scan);
		new ScanThread(this).start();
		((ImageButton) findViewById(R.id.scan_ib_return))
				.setOnClickListener(clickListener);
		okButton = (Button) findViewById(R.id.btn_scan_ok);
		okButton.setOnClickListener(clickListener);
	}
}
