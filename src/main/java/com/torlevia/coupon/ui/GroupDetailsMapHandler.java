/*
 * Turns a geocoding outcome into a map screen. Message 1 opens the Baidu Map app with a marker at
 * geocodedAddress. Message 2 falls back to BMapActivity with the city name prefixed to the
 * address. Any other code is ignored.
 */
package com.torlevia.coupon.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.torlevia.BMapActivity;
import com.torlevia.group.ui.GroupMainActivity;

import java.net.URISyntaxException;

final class GroupDetailsMapHandler extends Handler {
   final GroupDetails details;

   GroupDetailsMapHandler(GroupDetails details) {
      this.details = details;
   }

   public final void handleMessage(Message message) {
      super.handleMessage(message);
      Intent intent = new Intent();
      switch(message.what) {
      case 1:
          try {
              // The intent URI carries geocodedAddress as the marker location and spname as the
              // marker content. If the URI cannot be parsed, the exception is only printed and no
              // map opens.
              intent = Intent.getIntent("intent://map/marker?location=" + this.details.geocodedAddress + "&title=G媒商家位置&content=" + this.details.spname + "&src=示例科技有限公司|G媒#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
              this.details.startActivity(intent);
          } catch (URISyntaxException e) {
              e.printStackTrace();
          }

          return;
      case 2:
          intent.setClass(this.details, BMapActivity.class);
          intent.putExtra("address", GroupMainActivity.cityName + this.details.address);
          intent.putExtra("company_name", this.details.spname);
          this.details.startActivity(intent);
          return;
      default:
          return;
      }
   }
}
