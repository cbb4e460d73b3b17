/*
 * Opens the shared QQ-or-Sina screen to share a goods item through Sina. The goods id, title,
 * count, price and image URL are captured at construction and copied into string extras, with
 * "from" set to "Sina" and "type" to "goods". The image URL goes under the key "imgurl".
 */
package com.torlevia.exchange.ui;

import android.content.Intent;
import android.view.View;

import com.torlevia.shareto.SharetoQqOrSinaActivity;

final class CollectionSinaShareListener implements View.OnClickListener {
   final ExchangeCollectionActivity activity;
   private final String id;
   private final String title;
   private final String count;
   private final String price;
   private final String imageUrl;

   CollectionSinaShareListener(ExchangeCollectionActivity activity, String id, String title, String count, String price, String imageUrl) {
      this.activity = activity;
      this.id = id;
      this.title = title;
      this.count = count;
      this.price = price;
      this.imageUrl = imageUrl;
   }

   public final void onClick(View view) {
      Intent intent = new Intent();
      intent.setClass(this.activity, SharetoQqOrSinaActivity.class);
      intent.putExtra("from", "Sina");
      intent.putExtra("type", "goods");
      intent.putExtra("id", this.id);
      intent.putExtra("title", this.title);
      intent.putExtra("count", this.count);
      intent.putExtra("price", this.price);
      intent.putExtra("imgurl", this.imageUrl);
      this.activity.startActivity(intent);
   }
}
