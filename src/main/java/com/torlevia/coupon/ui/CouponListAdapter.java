/*
 * Lists the consumption codes returned for an order, one row per entry in the list inside the
 * first element of the orders responseList. Each row shows the code text and a QR image drawn by
 * QrCodeLoader. Tapping a row's image goes through QrCodeClickListener to showCodeDialog, which
 * opens a dialog with a QR image and the code. Every call reads responseList afresh, so it must
 * already hold the purchase result when the adapter is attached.
 */
package com.torlevia.coupon.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.util.QrCodeLoader;

import java.util.HashMap;
import java.util.List;

public final class CouponListAdapter extends BaseAdapter {
	final GroupOrders orders;
	Context context;
   public CouponListAdapter(GroupOrders orders, Context context) {
      super();
      this.orders = orders;
      this.context = context;
   }

   /**
    * The custom layout is set on the dialog's window after show(), replacing the default alert
    * content. The dialog's button closes it through DialogDismissListener.
    */
   public final void showCodeDialog(String code) {
      AlertDialog dialog = (new AlertDialog.Builder(this.context)).create();
      dialog.setOnKeyListener(new DialogKeyListener(this));
      dialog.show();
      Window window = dialog.getWindow();
      window.setContentView(R.layout.mypackage_dialog);
      TextView codeView = (TextView)window.findViewById(R.id.mypackage_dialog_tv);
      ImageView qrImage = (ImageView)window.findViewById(R.id.mypackage_dialog_img);
      ((Button)window.findViewById(R.id.mypackage_dialog_but)).setOnClickListener(new DialogDismissListener(this, dialog));
      new QrCodeLoader(this.context, code, qrImage);
      codeView.setText("消费码：" + code);
   }

   /**
    * The row count comes from the list inside the first responseList entry, so responseList must
    * be non-empty whenever the list view queries the adapter.
    */
   public final int getCount() {
      return ((List)((HashMap)this.orders.responseList.get(0)).get("list")).size();
   }

   /**
    * getItem and getItemId return fixed values. getView reads its data by position straight from
    * responseList instead.
    */
   public final Object getItem(int position) {
      return null;
   }

   public final long getItemId(int position) {
      return 0L;
   }

   public final View getView(int position, View convertView, ViewGroup parent) {
      ListItemViewHolder holder;
      // A recycled row brings its holder in the view tag, so findViewById runs only when a row is
      // first inflated.
      if(convertView == null) {
         holder = new ListItemViewHolder(this);
         convertView = LayoutInflater.from(this.context).inflate(R.layout.merchantlistitem, (ViewGroup)null);
         holder.logo = (ImageView)convertView.findViewById(R.id.merchantlogo);
         holder.title = (TextView)convertView.findViewById(R.id.merchanttitle);
         convertView.setTag(holder);
      } else {
         holder = (ListItemViewHolder)convertView.getTag();
      }

      // A null code is shown as empty text.
      if(((HashMap)((List)((HashMap)this.orders.responseList.get(0)).get("list")).get(position)).get("code") != null) {
         holder.title.setText((CharSequence)((HashMap)((List)((HashMap)this.orders.responseList.get(0)).get("list")).get(position)).get("code"));
      } else {
         holder.title.setText("");
      }

      new QrCodeLoader(this.context, (String)((HashMap)((List)((HashMap)this.orders.responseList.get(0)).get("list")).get(position)).get("code"), holder.logo);
      // A new listener bound to this position is set on every bind, so a recycled image view opens
      // the code of the row it now shows.
      holder.logo.setOnClickListener(new QrCodeClickListener(this, position));

      return convertView;
   }
}
