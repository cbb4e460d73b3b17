/*
 * Routes every click on the group-buy detail screen by view id. Most cases fill an Intent with
 * values already held on GroupDetails and start another activity. Share, favorite and purchase
 * first check ZQKJActivity.loggedIn and send a logged-out user to LoginActivity instead. The QQ
 * and Sina buttons dismiss sharePopup after starting the share screen, so showSharePopup must have
 * run before they can be clicked.
 */
package com.torlevia.coupon.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.torlevia.BMapActivity;
import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.account.ui.LoginActivity;
import com.torlevia.group.ui.GroupBranchListActivity;
import com.torlevia.group.ui.GroupCommentsActivity;
import com.torlevia.group.ui.GroupMainActivity;
import com.torlevia.group.ui.GroupTmageTextActivity;
import com.torlevia.shareto.SharetoQqOrSinaActivity;
import com.torlevia.util.ToastUtil;
import com.torlevia.video.VideoPlayer;

final class GroupDetailsClickListener implements View.OnClickListener {
   final GroupDetails details;

   GroupDetailsClickListener(GroupDetails details) {
      this.details = details;
   }

   public final void onClick(View view) {
      // One Intent is created per click, and only the matching case fills and starts it. The call
      // case replaces it with a DIAL intent.
      Intent intent = new Intent();
      switch(view.getId()) {
      // The text-and-image details, the branch list and the comments screen need only the group
      // id, so they open without a login check.
      case R.id.groupdetails_tvimglilayout://主图文详情
          intent.putExtra("GroupId", this.details.groupId);
          intent.setClass(this.details, GroupTmageTextActivity.class);
          this.details.startActivity(intent);
          return;
      // The video field works as a state. An empty value means details are still loading and shows
      // a wait toast; the string "null" means no video was provided; any other value is passed on
      // as the video URL.
      case R.id.groupdetails_videolilayout://视频
          if(!"".equals(this.details.video)){
              if(!"null".equals(this.details.video)){
                  // Playback needs mounted external storage. Without it, a toast says video cannot
                  // be played and nothing starts.
                  if(Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
                      intent.putExtra("VideoUrl", this.details.video);
                      intent.putExtra("VideoPath", "/Fashion3g/Video/Coupon/");
                      intent.setClass(this.details, VideoPlayer.class);
                      this.details.startActivity(intent);
                      return;
                  }else{
                      ToastUtil.showToast(this.details.getApplicationContext(), "您的手机未安装SD卡，无法播放视频！").show();
                      return;
                  }
              }else{
                  ToastUtil.showToast(this.details.getApplicationContext(), "没有提供视频展示！").show();
                  return;
              }
          }else{
              ToastUtil.showToast(this.details.getApplicationContext(), "正在获取数据，请稍候。").show();
              return;
          }

      case R.id.groupdetails_branch:
          intent.putExtra("GroupId", this.details.groupId);
          intent.setClass(this.details, GroupBranchListActivity.class);
          this.details.startActivity(intent);
          return;
      case R.id.groupdetails_more_comments:
          intent.putExtra("id", this.details.groupId);
          intent.putExtra("typefrom", "group");
          intent.putExtra("use_status", "0");
          intent.setClass(this.details, GroupCommentsActivity.class);
          this.details.startActivity(intent);
          return;
      // Sharing requires a login. A logged-in user gets the share popup, whose QQ and Sina buttons
      // are handled by the cases further below.
      case R.id.groupdetails_ib_share:
          if(ZQKJActivity.loggedIn) {
              GroupDetails.showSharePopup(this.details);
          } else {
              intent.setClass(this.details, LoginActivity.class);
              this.details.startActivity(intent);
          }
          return;
      // The favorite button toggles on typeFrom: the value "3" removes the favorite and any other
      // value adds it.
      case R.id.groupdetails_ib_favorite:
          if(ZQKJActivity.loggedIn) {
              // userId is reloaded from the session on every tap, so a login made after this
              // screen opened is picked up.
              this.details.userId = ZQKJActivity.userSession;
              if(this.details.groupId != "" && this.details.userId != "") {
                  if("3".equals(this.details.typeFrom)) {
                      this.details.removeFavorite();
                  } else {
                      this.details.addFavorite();
                  }

              }
          } else {
              intent.setClass(this.details, LoginActivity.class);
              this.details.startActivity(intent);
          }
          return;
      case R.id.groupdetails_ib_return:
          this.details.finish();
          return;
      // Purchase passes the id, coin, images, title, prices and end time that GroupOrders shows.
      // When logged out, the same Intent is pointed at LoginActivity instead, so the startActivity
      // below runs in both branches.
      case R.id.groupdetails_purchase:
          if(ZQKJActivity.loggedIn) {
              intent.putExtra("GroupId", this.details.groupId);
              intent.putExtra("order_coin", this.details.coin);
              intent.putExtra("rebate_score", this.details.remarkText);
              intent.putExtra("img", this.details.smallImage);
              intent.putExtra("title", this.details.title);
              intent.putExtra("market", this.details.rebateScore);
              intent.putExtra("price", this.details.price);
              intent.putExtra("time", this.details.timeTo);
              intent.setClass(this.details, GroupOrders.class);
          }else{
              intent.setClass(this.details, LoginActivity.class);
          }

          this.details.startActivity(intent);
          return;
      // The QQ and Sina cases differ only in the "from" extra. The popup is dismissed right after
      // starting the share screen, so it is closed when the user comes back.
      case R.id.groupdetails_share_qq:
          intent.setClass(this.details, SharetoQqOrSinaActivity.class);
          intent.putExtra("from", "QQ");
          intent.putExtra("type", "group");
          intent.putExtra("id", this.details.groupId);
          intent.putExtra("title", this.details.title);
          intent.putExtra("des", this.details.content);
          intent.putExtra("spname", this.details.spname);
          intent.putExtra("phone", this.details.contactPhone);
          intent.putExtra("price", this.details.price);
          intent.putExtra("imgurl", this.details.smallImage);
          this.details.startActivity(intent);
          this.details.sharePopup.dismiss();
          return;
      case R.id.groupdetails_share_sina:
          intent.setClass(this.details, SharetoQqOrSinaActivity.class);
          intent.putExtra("from", "Sina");
          intent.putExtra("type", "group");
          intent.putExtra("id", this.details.groupId);
          intent.putExtra("title", this.details.title);
          intent.putExtra("des", this.details.content);
          intent.putExtra("spname", this.details.spname);
          intent.putExtra("phone", this.details.contactPhone);
          intent.putExtra("price", this.details.price);
          intent.putExtra("imgurl", this.details.smallImage);
          this.details.startActivity(intent);
          this.details.sharePopup.dismiss();
          return;
      // The dialer opens prefilled with contactPhone rather than placing the call, because an
      // ACTION_DIAL intent needs no call permission.
      case R.id.groupdetails_img_call:
          Uri uri = Uri.parse("tel:" + this.details.contactPhone);
          intent = new Intent("android.intent.action.DIAL", uri);
          this.details.startActivity(intent);
          return;
      // An empty address skips the map entirely. With the Baidu Map app installed,
      // GroupDetails.geocodeAddress takes over. Otherwise BMapActivity opens with the city name
      // prefixed to the address, the same fallback GroupDetailsMapHandler uses for message 2.
      case R.id.groupdetails_img_map:
          if(!"".equals(this.details.address)) {
              if(this.details.isAppInstalled("com.baidu.BaiduMap")) {
                  GroupDetails.geocodeAddress(this.details, this.details.address);
              } else {
                  intent.setClass(this.details, BMapActivity.class);
                  intent.putExtra("address", GroupMainActivity.cityName + this.details.address);
                  intent.putExtra("company_name", this.details.spname);
                  this.details.startActivity(intent);
              }
          }
          return;
      // ZQKJActivity.couponType is a static shared across screens, and it is set to "1" before the
      // prize list opens.
      case R.id.groupdetails_luckydraw:
          ZQKJActivity.couponType = "1";
          intent.putExtra("CouponId", this.details.groupId);
          intent.setClass(this.details, CouponPrizeListActivity.class);
          this.details.startActivity(intent);
          return;
      // Any id not listed above is ignored.
      default:
          return;
      }
   }
}
