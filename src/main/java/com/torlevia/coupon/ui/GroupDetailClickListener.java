/*
 * Routes each click on the group coupon details screen, by view id, to an action on the
 * GroupCouponDetails activity it holds. Most branches fill one Intent with fields read from that
 * activity and start another activity. The favorite branch instead calls addFavorite or
 * removeFavorite on the activity, and the video branch may only show a toast. Purchase, favorite
 * and the typeFrom "4" lucky-draw path first check the static login flag on ZQKJActivity and open
 * LoginActivity when it is false. The listener keeps no state of its own, so the values it sends
 * are whatever the activity's fields hold at the moment of the click.
 */
package com.torlevia.coupon.ui;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.torlevia.BMapActivity;
import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.account.ui.LoginActivity;
import com.torlevia.attention.ui.AttentionErnieActivity;
import com.torlevia.shareto.SharetoQqOrSinaActivity;
import com.torlevia.util.ToastUtil;
import com.torlevia.video.VideoPlayer;

import java.util.HashMap;
import java.util.List;

/**
 * The click listener of all the click buttons in the GroupCouponDetails.
 */
final class GroupDetailClickListener implements View.OnClickListener {
    /**
     * The group coupon details activity.
     */
	final GroupCouponDetails details;
    
    /**
     * Constructs the object.
     * 
     * @param details The group coupon details activity.
     */
    GroupDetailClickListener(GroupCouponDetails details) {
        super();
        this.details = details;
    }
    
    /**
     * Handles all the click operations from the buttons in the GroupCouponDetails.
     */
    @SuppressWarnings("unchecked")
	public final void onClick(View view) {
        // A fresh Intent is built for every click; branches that start nothing (return, favorite
        // when logged in, video when a toast is shown) simply drop it.
        Intent intent = new Intent();
        switch (view.getId()) {
        case R.id.groupDetail_ib_return:
            details.finish();
            break;
        case R.id.group_purchase:
            // When logged out the Intent carries no extras; only the logged-in path passes the
            // group id, coin and rebate score to GroupOrders.
            if (!ZQKJActivity.loggedIn) {
                intent.setClass(details, LoginActivity.class);
            } else {
                intent.putExtra("GroupId", details.groupId);
                intent.putExtra("order_coin", details.coin);
                intent.putExtra("rebate_score", details.rebateScore);
                intent.setClass(details, GroupOrders.class);
            }
            details.startActivity(intent);
            break;
        case R.id.groupDetail_butcombo:
            intent.putExtra("GroupId", details.groupId);
            intent.setClass(details, GroupComboActivity.class);
            details.startActivity(intent);
            break;
        // The branch list screen receives the group id under the key "CouponId", not "GroupId" as
        // the combo screen does.
        case R.id.groupDetail_Check_branch:
            intent.putExtra("CouponId", details.groupId);
            intent.setClass(details, CouponBranchListActivity.class);
            details.startActivity(intent);
            break;
        case R.id.groupDetail_butcomments:
            intent.putExtra("CouponId", details.groupId);
            intent.putExtra("typefrom", details.typeFrom);
            // Only when typeFrom is "4" does the comments screen also receive the use id, use
            // status and existing comment text.
            if ("4".equals(details.typeFrom)) {
                intent.putExtra("use_Id", details.useId);
                intent.putExtra("use_status", details.useStatus);
                intent.putExtra("comment", details.commentText);
            }
            intent.setClass(details, CouponCommentsActivity.class);
            details.startActivity(intent);
            break;
        case R.id.groupDetail_butfavorite:
            // Unlike purchase, startActivity is called only in the logged-out branch, because the
            // logged-in path changes the favorite in place.
            if (!ZQKJActivity.loggedIn) {
                intent.setClass(details, LoginActivity.class);
                details.startActivity(intent);
            } else {
                // userId is refreshed from the session before the add or remove, so it reflects
                // the current login.
                details.userId = ZQKJActivity.userSession;
                if (details.groupId != "" && details.userId != "") {
                    // typeFrom "1" adds the favorite, "3" and "4" remove it, and any other value
                    // makes the click do nothing.
                    if ("1".equals(details.typeFrom)) {
                    	details.addFavorite();
                    } else if ("3".equals(details.typeFrom)) {
                    	details.removeFavorite();
                    } else if ("4".equals(details.typeFrom)) {
                    	details.removeFavorite();
                    }
                }
            }
            break;
        case R.id.groupDetail_butluckydraw:
            // For typeFrom "4" the draw opens AttentionErnieActivity behind the login check,
            // passing the use id, user id and position id; every other typeFrom opens the prize
            // list with only the group id and no login check.
            if ("4".equals(details.typeFrom)) {
                if (!ZQKJActivity.loggedIn) {
                    intent.setClass(details, LoginActivity.class);
                } else {
                    details.userId = ZQKJActivity.userSession;
                    intent.putExtra("ernie", "group");
                    intent.putExtra("typefrom", details.typeFrom);
                    intent.putExtra("CouponId", details.groupId);
                    intent.putExtra("use_Id", details.useId);
                    intent.putExtra("userId", details.userId);
                    intent.putExtra("positionId", details.positionId);
                    intent.setClass(details, AttentionErnieActivity.class);
                }
            } else {
                intent.putExtra("CouponId", details.groupId);
                intent.setClass(details, CouponPrizeListActivity.class);
            }
            details.startActivity(intent);
            break;
        case R.id.groupDetail_butvideo:
            // Three cases: an empty videoUrl gives a toast asking the user to wait for data, the
            // literal text "null" gives a no-video toast, and otherwise playback starts only when
            // external storage is mounted, else a no-SD-card toast is shown.
            if (!"".equals(details.videoUrl)) {
                if (!"null".equals(details.videoUrl)) {
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        intent.putExtra("VideoUrl", details.videoUrl);
                        intent.putExtra("VideoPath", "/Fashion3g/Video/Coupon/");
                        intent.setClass(details, VideoPlayer.class);
                        details.startActivity(intent);
                    } else {
                        ToastUtil.showToast(details.getApplicationContext(), "您的手机未安装SD卡，无法播放视频！").show();
                    }
                } else {
                    ToastUtil.showToast(details.getApplicationContext(), "没有提供视频展示！").show();
                }
            } else {
                ToastUtil.showToast(details.getApplicationContext(), "正在获取数据，请稍候。").show();
            }
            break;
        case R.id.btn_groupDetail_map:
            intent.setClass(details, BMapActivity.class);
            // Requires detailList to hold at least one entry whose "address" and "spname" lists
            // are non-empty; the first element of each supplies the map address and company name.
            intent.putExtra("address", (String) ((List<HashMap<String, String>>) details.detailList.get(0).get("address")).get(0).get("address"));
            intent.putExtra("company_name", (String) ((List<HashMap<String, String>>) details.detailList.get(0).get("spname")).get(0).get("spname"));
            details.startActivity(intent);
            break;
        // The QQ and Sina branches send identical extras and differ only in the "from" value.
        case R.id.bt_groupDetail_qq:
            intent.setClass(details, SharetoQqOrSinaActivity.class);
            intent.putExtra("from", "QQ");
            intent.putExtra("type", "group");
            intent.putExtra("id", details.groupId);
            intent.putExtra("title", details.title);
            intent.putExtra("des", details.content);
            intent.putExtra("spname", details.shopName);
            intent.putExtra("phone", details.contactPhone);
            intent.putExtra("price", details.price);
            intent.putExtra("imgurl", details.imageUrl);
            details.startActivity(intent);
            break;
        case R.id.bt_groupDetail_sina:
            intent.setClass(details, SharetoQqOrSinaActivity.class);
            intent.putExtra("from", "Sina");
            intent.putExtra("type", "group");
            intent.putExtra("id", details.groupId);
            intent.putExtra("title", details.title);
            intent.putExtra("des", details.content);
            intent.putExtra("spname", details.shopName);
            intent.putExtra("phone", details.contactPhone);
            intent.putExtra("price", details.price);
            intent.putExtra("imgurl", details.imageUrl);
            details.startActivity(intent);
            break;
        }
    }
}
