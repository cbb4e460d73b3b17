/*
 * Handles every clickable control on the coupon details screen and switches on the view id. Most
 * cases fill one shared Intent with extras taken from CouponDetails fields and start another
 * activity. Actions that need an account check the static ZQKJActivity.loggedIn first. When it is
 * false they open LoginActivity and do not come back to the action. Favorite actions call back
 * into details rather than starting an activity.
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
import com.torlevia.attention.ui.AttentionErnieActivity;
import com.torlevia.group.ui.GroupCommentsActivity;
import com.torlevia.shareto.SharetoQqOrSinaActivity;
import com.torlevia.util.ToastUtil;
import com.torlevia.video.VideoPlayer;

import java.util.HashMap;
import java.util.List;

final class CouponDetailsClickListener implements View.OnClickListener {
	final CouponDetails details;
	CouponDetailsClickListener(CouponDetails details)
	{
		this.details=details;
	}
	@Override
	public final void onClick(View v) {
    	// One Intent is built per click and reused by whichever case sets its target class; the
    	// return, share and call cases never use it.
    	Intent newIntent = new Intent();
    	switch(v.getId()){
        // Closes the details activity.
        case R.id.couponDetail_ib_return://返回键
    		details.finish();
        	break;
    	// The QQ and Sina cases send the same extras and differ only in "from"; coupons always
    	// send a price of "0.00".
    	case R.id.groupdetails_share_qq://qq好友分享
            newIntent.setClass(details, SharetoQqOrSinaActivity.class);
             newIntent.putExtra("from", "QQ");
             newIntent.putExtra("type", "coupon");
             newIntent.putExtra("id",details.couponId);
             
             newIntent.putExtra("title",details.couponTitle);
             newIntent.putExtra("des",details.couponContent);
             newIntent.putExtra("spname",details.shopName);
             newIntent.putExtra("phone",details.contactPhone);
              newIntent.putExtra("price","0.00");
              newIntent.putExtra("imgurl",details.imageUrl );
             details.startActivity(newIntent);
             break; 
    	case R.id.groupdetails_share_sina://新浪微博分享
            newIntent.setClass(details, SharetoQqOrSinaActivity.class);
            newIntent.putExtra("from", "Sina");          
            newIntent.putExtra("type", "coupon");
            newIntent.putExtra("id",details.couponId);
            
            newIntent.putExtra("title",details.couponTitle);
            newIntent.putExtra("des",details.couponContent);
            newIntent.putExtra("spname",details.shopName);
            newIntent.putExtra("phone",details.contactPhone);
             newIntent.putExtra("price","0.00");
             newIntent.putExtra("imgurl", details.imageUrl);
            details.startActivity(newIntent);
            break;
    	// When logged out the share popup is not shown; only LoginActivity opens.
    	case R.id.couponDetail_ib_share:	//分享		
        	if (!ZQKJActivity.loggedIn) {			//如果未登录
        		newIntent.setClass(details, LoginActivity.class);
        		details.startActivity(newIntent);
            }else{
            	CouponDetails.shareCoupon(details);
            }
        	break;
    	// Favorite from the title bar: typeFrom "3" uses favoriteAppCoupon and every other
    	// typeFrom uses favoriteCoupon.
    	case R.id.couponDetail_ib_favorite: //收藏
    		if (!ZQKJActivity.loggedIn) {			//如果未登录
    			newIntent.setClass(details, LoginActivity.class);
    			details.startActivity(newIntent);
            }else{
            	// userId is reloaded from the session on each click, and nothing is saved if it or
            	// couponId is empty.
            	details.userId = ZQKJActivity.userSession;
            	if (!"".equals(details.couponId) && !"".equals(details.userId)) {
            		if("3".equals(details.typeFrom)){
            			details.favoriteAppCoupon();
            		}else{
            			details.favoriteCoupon();
            		}
            	}
            }
    		break;
        // "" means the video URL has not arrived yet, and the string "null" means the coupon has
        // none; both show a toast instead of playing.
        case R.id.couponDetail_butvideo://视频优惠券
        	if("".equals(details.videoUrl)){ 
    			ToastUtil.showToast(details.getApplicationContext(), "正在获取数据，请稍候。").show();
    		}else if("null".equals(details.videoUrl)){
    			ToastUtil.showToast(details.getApplicationContext(), "本优惠券没有提供视频展示！").show();
      		}else{
      			// Playback needs external storage to be mounted, and VideoPlayer is given a
      			// storage folder as VideoPath.
      			if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
      				newIntent.putExtra("VideoUrl", details.videoUrl);
      				newIntent.putExtra("VideoPath", "/Fashion3g/Video/Coupon/");
      				newIntent.setClass(details, VideoPlayer.class);
      				details.startActivity(newIntent);
      			}else{
      				ToastUtil.showToast(details.getApplicationContext(), "您的手机未安装SD卡，无法播放视频！").show();
      			}
      		}
        	break;
        // Favorite button in the page body: unlike the title bar one, it reacts only to typeFrom
        // "1", "3" or "4"; with typeFrom "2", for example, it does nothing while the title bar one
        // calls favoriteCoupon.
        case R.id.couponDetail_butfavorite://收藏
            if (!ZQKJActivity.loggedIn){
            	newIntent.setClass(details, LoginActivity.class);
    			details.startActivity(newIntent);
            }else{
            	details.userId = ZQKJActivity.userSession;
            	if (!"".equals(details.couponId) && !"".equals(details.userId)) {
            		if("1".equals(details.typeFrom)){
            			details.favoriteCoupon();
            		}else if("3".equals(details.typeFrom)){
            			details.favoriteAppCoupon();
            		}else if("4".equals(details.typeFrom)){
            			details.favoriteAppCoupon();
            		}
            	}
            }
        	break;
        // use_status tells GroupCommentsActivity which entry point opened it: "0" here, "1" for
        // writing a comment.
        case R.id.couponDetail_more_comments://点击查看更多
        	newIntent.putExtra("id", details.couponId);
        	newIntent.putExtra("typefrom", "coupon");
        	newIntent.putExtra("use_status", "0");//0:点击查看更多（优惠券详情页面）
        	newIntent.setClass(details, GroupCommentsActivity.class);
        	details.startActivity(newIntent);
        	break;
        // A logged-out user gets a toast and the login screen rather than the comment form.
        case R.id.couponDetail_send_comments://我来说两句
        	if(ZQKJActivity.loggedIn){
        		newIntent.putExtra("id", details.couponId);
        		newIntent.putExtra("typefrom", "coupon");
        		newIntent.putExtra("use_status", "1");//1:点击我来说两句（优惠券详情页面）
        		newIntent.setClass(details, GroupCommentsActivity.class);
        		details.startActivity(newIntent);
			}else{
				ToastUtil.showToast(details.getApplicationContext(), "您尚未登录!").show();
				newIntent.setClass(details, LoginActivity.class);
				details.startActivity(newIntent);
			}
        	break;
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call.
        case R.id.couponDetail_img_call://拨打电话
        	Uri uri = Uri.parse("tel:" + details.contactPhone);
        	Intent it =new Intent(Intent.ACTION_DIAL, uri);		
	        details.startActivity(it);	
        	break;
        case R.id.couponDetail_img_map://查看地图
        	// Takes the first address of the first couponDetailList entry; an empty address means
        	// no map is opened.
        	details.extraInfo = (String) ((HashMap<?, ?>)((List<?>)((HashMap<?, ?>)details.couponDetailList.get(0)).get("address")).get(0)).get("address");
      		if(!"".equals(details.extraInfo)){
      			//如果本地安装了百度地图客户端
      			//则调用百度地图客户端应用App --> 直接跟客户端交互,进行基本操作。
      			//如果本地没有安装百度地图客户端 --> 调用百度地图定位SDK。
      			Boolean hasInstalledBaiduMap = details.isAppInstalled("com.baidu.BaiduMap");
      			// The installed map app is preferred; otherwise the in-app BMapActivity gets the
      			// current city name followed by the address.
      			if(hasInstalledBaiduMap){
      				CouponDetails.startBaiduMap(details, details.extraInfo);
      			}else{
      			newIntent.setClass(details, BMapActivity.class);
      			newIntent.putExtra("address", CouponTabActivity0.cityName + details.extraInfo);
      			newIntent.putExtra("company_name", details.shopName);
      			details.startActivity(newIntent);
      			}
      		}
            break;
        case R.id.couponDetail_branch://查看分店
    		newIntent.putExtra("CouponId", details.couponId);
    		newIntent.setClass(details, CouponBranchListActivity.class);
    		details.startActivity(newIntent);
        	break;
        // typeFrom "4" goes to the lottery screen with the coupon, use, user and position ids, or
        // to login when logged out; any other typeFrom lists the coupon's prizes. All three paths
        // share the startActivity after the branch.
        case R.id.couponDetail_butluckydraw://优惠券详情页面的抽奖按钮
    		if("4".equals(details.typeFrom)){
 	    		if (!ZQKJActivity.loggedIn){
 	    			newIntent.setClass(details, LoginActivity.class);
 	    		}else{
 	    			details.userId = ZQKJActivity.userSession;
 	    			newIntent.putExtra("ernie", "coupon");
 	    			newIntent.putExtra("typefrom",details.typeFrom);
 	    			newIntent.putExtra("CouponId",details.couponId);
 	    			newIntent.putExtra("use_Id",details.useId);
 	    			newIntent.putExtra("userId",details.userId);
 	    			newIntent.putExtra("positionId",details.positionId);
     				newIntent.setClass(details, AttentionErnieActivity.class);
 	    		}
 	    	}else{
 	    		newIntent.putExtra("CouponId", details.couponId);
 	    		newIntent.setClass(details, CouponPrizeListActivity.class);
 	    	}
 	    	details.startActivity(newIntent);    		
        	break;
        // Logged-out users are sent to login; otherwise the verification code screen opens for
        // this coupon.
        case R.id.couponDetail_butverification://验证码
			if(!ZQKJActivity.loggedIn){//如果未登录
				newIntent.setClass(details, LoginActivity.class);
			}else{
				newIntent.putExtra("CouponId", details.couponId);
				newIntent.setClass(details, CoupongetVerificationCode.class);
			}
	        details.startActivity(newIntent);	
        	break;	
    	}
	}
}
