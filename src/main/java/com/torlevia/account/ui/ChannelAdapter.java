/*
 * Feeds channel rows to a list view, reading each row as a HashMap from the "list" entry of the
 * first map in activity.packages. getView binds each row's channel_sn, install_num and active_num
 * texts and attaches fresh click listeners, holding the row position, to the name and the three
 * icons. Those listeners write activity.channelUrl and activity.lastText and then call back into
 * showChannelDialog or showMessageDialog. The adapter, its listeners and MypackageActivity
 * therefore share these two fields as mutable state, so whichever listener ran last decides what a
 * dialog shows.
 */
package com.torlevia.account.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.util.QrCodeLoader;

import java.util.HashMap;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ChannelAdapter extends BaseAdapter {

	// The screen whose packages list is the data source and whose channelUrl and lastText fields
	// the row listeners and both dialogs share.
	final MypackageActivity activity;
	Context context;

	public ChannelAdapter(MypackageActivity mypackageActivity, Context context) {
		activity = mypackageActivity;
		this.context = context;
	}

	@Override
	public int getCount() {
		// Row count of the first map's "list". It is zero after LoadChannelTask substitutes an
		// empty list, and packages needs a first map with a non-null "list" whenever this is
		// called.
		return ((List) ((HashMap) activity.packages.get(0)).get("list")).size();
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	// Callers set activity.channelUrl and activity.lastText first. The QR image is built from
	// channelUrl and the text shows lastText.
	public final void showChannelDialog() {

		// 弹出对话框
		final AlertDialog downLoadDialog = new AlertDialog.Builder(context)
				.create();
		// The listener returns false, so key presses such as back keep their default dialog
		// handling.
		downLoadDialog.setOnKeyListener(new IgnoreKeyListener(this));
		downLoadDialog.show();
		Window window = downLoadDialog.getWindow();
		// The layout is set after show(), because an AlertDialog builds its own content when first
		// shown and would replace a layout set earlier.
		window.setContentView(R.layout.mypackage_dialog);
		TextView mypackage_dialog_tv = (TextView) window
				.findViewById(R.id.mypackage_dialog_tv);
		ImageView mypackage_dialog_img = (ImageView) window
				.findViewById(R.id.mypackage_dialog_img);
		Button cancel_Btn = (Button) window
				.findViewById(R.id.mypackage_dialog_but);
		cancel_Btn.setOnClickListener(new DismissDialogClickListener(this, downLoadDialog));

		new QrCodeLoader(context, activity.channelUrl, mypackage_dialog_img);

		System.out.println("渠道号channel_sn=" + activity.lastText);

		mypackage_dialog_tv.setText(activity.lastText);

	}
	// Shows s in a dialog whose web addresses become tappable links, and tapping the text copies
	// all of s through CopyTextClickListener. The negative button adds no action beyond the
	// default dismiss, and touches outside the dialog do not close it.
	protected final void showMessageDialog(String s) {
        LinearLayout line_layout = new LinearLayout(activity);
        line_layout.setOrientation(LinearLayout.VERTICAL);
        final TextView addTextView = new TextView(activity);
        
        addTextView.setTextSize(18);
        addTextView.setPadding(15, 0, 0, 10);
        addTextView.setText(s);
        addTextView.setAutoLinkMask(Linkify.WEB_URLS);
        addTextView.setMovementMethod(LinkMovementMethod.getInstance());
        addTextView.setOnClickListener(new CopyTextClickListener(this, s));
        line_layout.addView(addTextView);
        AlertDialog aler1 = new AlertDialog.Builder(activity)
                .setTitle("G媒通知")
                .setView(line_layout)
                .setNegativeButton("返回", new NoOpClickListener(this)).create();
        aler1.setCanceledOnTouchOutside(false);
        aler1.show();

    }
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// A null convertView means there is no row to recycle, so a row is inflated, its views are
		// looked up once and they are cached in a ViewHolder through setTag.
		if (convertView == null) {
			holder = new ViewHolder(this);

			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.mypackageitem, null);

			holder.nameView = (TextView) convertView.findViewById(R.id.mypackagetextView1);
			holder.iconView = (ImageView) convertView.findViewById(R.id.mypackageimgView1);
			
			holder.secondIconView = (ImageView) convertView.findViewById(R.id.mypackageimgView2);
			holder.thirdIconView = (ImageView) convertView.findViewById(R.id.mypackageimgView3);
			holder.installNumView= (TextView) convertView.findViewById(R.id.mypackagetextView4);
			holder.activeNumView=(TextView) convertView.findViewById(R.id.mypackagetextView5);

			convertView.setTag(holder); 
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// New listeners are attached on every bind, replacing those of a recycled row, so each
		// click acts on the position being shown now.
		holder.nameView.setOnClickListener(new CopyUrlClickListener(this,position));

		holder.iconView.setOnClickListener(new DownloadDialogClickListener(this, position));
		holder.secondIconView.setOnClickListener(new ChannelItemClickListener(this, position));
		holder.thirdIconView.setOnClickListener(new ChannelDownloadClickListener(this, position));
		if (((HashMap) ((List) ((HashMap) this.activity.packages.get(0)).get("list")).get(position)).get("channel_sn") != null) {
			// Binding also overwrites activity.lastText, so after a scroll it holds the channel_sn
			// of whichever row was bound last; ChannelItemClickListener sets it again before using
			// it.
			this.activity.lastText = (String) ((HashMap) ((List) ((HashMap) this.activity.packages.get(0)).get("list")).get(position)).get("channel_sn");
			holder.nameView.setText(this.activity.lastText);
		} else {

			holder.nameView.setText("");

		}
		
		if (((HashMap) ((List) ((HashMap) this.activity.packages.get(0)).get("list")).get(position)).get("install_num") != null) {
			// install_num must be a CharSequence such as a String for this cast; a missing value
			// sets an empty label, so a recycled row does not keep an old number. active_num below
			// follows the same rule.
			holder.installNumView.setText((CharSequence) ((HashMap) ((List) ((HashMap) this.activity.packages.get(0)).get("list")).get(position)).get("install_num"));
		} else {

			holder.installNumView.setText("");

		}
		
		if (((HashMap) ((List) ((HashMap) this.activity.packages.get(0)).get("list")).get(position)).get("active_num") != null) {
			holder.activeNumView.setText((CharSequence) ((HashMap) ((List) ((HashMap) this.activity.packages.get(0)).get("list")).get(position)).get("active_num"));
		} else {

			holder.activeNumView.setText("");

		}
		return convertView;
	}
}
