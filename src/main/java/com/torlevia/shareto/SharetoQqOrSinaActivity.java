/*
 * Lets the user share an item to QQ Zone or Sina Weibo. The target service comes from the "from"
 * extra and the kind of item comes from the "type" extra. onCreate reads the item's extras and
 * starts QQ or Weibo authorization when the user is logged out or logged in through the other
 * service. It then fills the screen and pre-fills an editable comment. The other methods work on
 * the String fields and the LoginActivity and ZQKJActivity statics that onCreate and the login
 * steps leave: posting (shareWithLogin, shareToSina), account lookup (fetchWeiboUid,
 * fetchUserInfo), storing the login (handleLoginResult) and sending a share record through
 * ApiClient (reportShare).
 */
package com.torlevia.shareto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.weibo.sdk.android.m;
import com.torlevia.LogoActivity;
import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.account.ui.LoginActivity;
import com.torlevia.custom.LoadingDialog;
import com.torlevia.exchange.data.ImageLoader;
import com.torlevia.net.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SharetoQqOrSinaActivity extends Activity {

	private ImageButton returnButton;
	private Button sureButton;
	
	
	/**
	 * Fields start as "" so the equality checks below treat an unset value as empty; an Intent
	 * extra that is absent comes back null, not "".
	 */
	private String itemId = "";
	private TextView titleView;
	private TextView desView;
	String itemTitle = "";
	String itemDes = "";
	String imageUrl = "";
	String comment = "";
	String spName = "";
	String phone = "";
	String price = "";
	String downloadUrl ="";
	String goodsCount = "";

	/**
	 * "QQ" selects QQ Zone; onCreate, shareToSina and reportShare treat any other value as Weibo,
	 * while updateShareTarget and fetchUserInfo act for Weibo only when it equals "Sina".
	 */
	String source ="";
	String shareType ="";
	/**
	 * Built in onCreate for a QQ source, rebuilt by shareToSina for Weibo, and replaced after the
	 * QQ post; reportShare sends whatever it holds as "content".
	 */
	String shareText ="";
	/**
	 * Filled by shareToSina with coordinates cut to two decimals, or "0.00" when no location is
	 * known.
	 */
	String latitudeText = "";
	String longitudeText = "";
	String imei =  new String("");
	String openUid = "";
	private String userId = "";
	private String userName = "";
	String loginName = "";
	
	String spareText = "";
	String spareText2 = "";

	
	LoadingDialog customDialog;
	/**
	 * handleLoginResult reads its first element as a HashMap whose keys map to Lists, each holding
	 * a HashMap with the value under that same key.
	 */
	public List userDataList=new ArrayList();
	
	/**
	 * Assigned only at the end of onCreate; handleLoginResult sends it messages 2 and 3, so it
	 * must not run before onCreate finishes.
	 */
	Handler handler;
	EditText reasonInput;
	private ImageView shareImage;
	private TextView shareTargetText;
	private ImageLoader imageLoader ;
	
	
	ShareSubmitTask shareCallback;
	
	Thread loginThread= new ShareLoginThread(this);
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sharetoqqzone);
	
		
		
		// The device id stored here is sent as "imei" in reportShare.
		TelephonyManager tm=(TelephonyManager )this.getSystemService(Context.TELEPHONY_SERVICE); 
		imei=tm.getDeviceId();
	
source=this.getIntent().getStringExtra("from");
shareType=this.getIntent().getStringExtra("type");

// When this is empty, a fallback package link replaces it before either post is sent.
downloadUrl=ZQKJActivity.userZone;

// Every type except "goods" and "free" reads id, title, des and imgurl. "ads", "coupon" and
// "group" also read phone, spname and price. "goods" reads count and price instead of des. "free"
// and any unknown type read nothing, so those fields stay "".
if("ads".equals(shareType)){

	itemId=this.getIntent().getStringExtra("id");
	itemTitle=this.getIntent().getStringExtra("title");
	itemDes=this.getIntent().getStringExtra("des");
	imageUrl=this.getIntent().getStringExtra("imgurl");
	
	phone=this.getIntent().getStringExtra("phone");
	spName=this.getIntent().getStringExtra("spname");
	price=this.getIntent().getStringExtra("price");
	
	
}else if("coupon".equals(shareType)){

	itemId=this.getIntent().getStringExtra("id");
	itemTitle=this.getIntent().getStringExtra("title");
	itemDes=this.getIntent().getStringExtra("des");
	imageUrl=this.getIntent().getStringExtra("imgurl");
	
	phone=this.getIntent().getStringExtra("phone");
	spName=this.getIntent().getStringExtra("spname");
	price=this.getIntent().getStringExtra("price");
}else if("group".equals(shareType)){
	
	itemId=this.getIntent().getStringExtra("id");
	itemTitle=this.getIntent().getStringExtra("title");
	itemDes=this.getIntent().getStringExtra("des");
	imageUrl=this.getIntent().getStringExtra("imgurl");
	
	phone=this.getIntent().getStringExtra("phone");
	spName=this.getIntent().getStringExtra("spname");
	price=this.getIntent().getStringExtra("price");

}else if("music".equals(shareType)){
	
	itemId=this.getIntent().getStringExtra("id");
	itemTitle=this.getIntent().getStringExtra("title");
	itemDes=this.getIntent().getStringExtra("des");
	imageUrl=this.getIntent().getStringExtra("imgurl");
	
}else if("video".equals(shareType)){
	
	itemId=this.getIntent().getStringExtra("id");
	itemTitle=this.getIntent().getStringExtra("title");
	itemDes=this.getIntent().getStringExtra("des");
	imageUrl=this.getIntent().getStringExtra("imgurl");
	
}else if("g".equals(shareType)){
	
	itemId=this.getIntent().getStringExtra("id");
	itemTitle=this.getIntent().getStringExtra("title");
	itemDes=this.getIntent().getStringExtra("des");
	imageUrl=this.getIntent().getStringExtra("imgurl");
	
}else if("coupon_lottery".equals(shareType)){
	
	itemId=this.getIntent().getStringExtra("id");
	itemTitle=this.getIntent().getStringExtra("title");
	itemDes=this.getIntent().getStringExtra("des");
	imageUrl=this.getIntent().getStringExtra("imgurl");
	
}else if("group_lottery".equals(shareType)){
	
	itemId=this.getIntent().getStringExtra("id");
	itemTitle=this.getIntent().getStringExtra("title");
	itemDes=this.getIntent().getStringExtra("des");
	imageUrl=this.getIntent().getStringExtra("imgurl");
	
}else if("goods".equals(shareType)){
	
	itemId=this.getIntent().getStringExtra("id");
	itemTitle=this.getIntent().getStringExtra("title");
	goodsCount=this.getIntent().getStringExtra("count");
	price=this.getIntent().getStringExtra("price");
	
	imageUrl=this.getIntent().getStringExtra("imgurl");
	
}else if("attention".equals(shareType)){
	
	itemId=this.getIntent().getStringExtra("id");
	itemTitle=this.getIntent().getStringExtra("title");
	itemDes=this.getIntent().getStringExtra("des");
	imageUrl=this.getIntent().getStringExtra("imgurl");
	
}else if("free".equals(shareType)){
	
	
}

imageLoader=new ImageLoader(this, 1);

		// Logged out: authorize with the service named by source. Logged in: authorize again only
		// when loginType does not match source; handleLoginResult sets it to "1" after a QQ login
		// and "2" otherwise. For example, a user logged in through Weibo (loginType "2") who
		// shares to QQ triggers QQ authorization.
		if(!ZQKJActivity.loggedIn){
			// 新浪或QQ
			if("QQ".equals(source)){
					// 第三方QQ空间登陆授权
	               		  LoginActivity.qqAuth = com.tencent.tauth.c.a("YOUR_QQ_APP_ID", this);
	               		  // This runs before the views are looked up, which works only because the
	               		  // "login" operate never reads reasonInput.
	               		  shareWithLogin("login");
			}else{
				// 微博
				System.out.println("微博登陆");
				LoginActivity.weiboAuth = com.weibo.sdk.android.e.a("YOUR_WEIBO_APP_KEY", "http://www.portal.example/default/user_reg-act_sinam.htm");
				// Kept in a LoginActivity static so that onActivityResult can pass activity
				// results to it.
				LoginActivity.weiboSsoHandler = new com.weibo.sdk.android.b.a(this, LoginActivity.weiboAuth);   //this为Activity
				LoginActivity.weiboSsoHandler.a(new WeiboAuthListener(this));
			}
			
		}else{
			if("QQ".equals(source)){
			 // QQ
    		 if(!"1".equals(LoginActivity.loginType)){
           		  LoginActivity.qqAuth = com.tencent.tauth.c.a("YOUR_QQ_APP_ID", this);
           	      shareWithLogin("login"); 
    		 }
          	
          }else{
      		// 新浪微博
    	  	if(!"2".equals(LoginActivity.loginType)){
    	  		LoginActivity.weiboAuth = com.weibo.sdk.android.e.a("YOUR_WEIBO_APP_KEY", "http://www.portal.example/default/user_reg-act_sinam.htm");
    	  		LoginActivity.weiboSsoHandler = new com.weibo.sdk.android.b.a(this, LoginActivity.weiboAuth);   //this为Activity
	        	LoginActivity.weiboSsoHandler.a(new WeiboAuthListener(this));
    	  	}
          }
				
			
			
		}

returnButton=(ImageButton)this.findViewById(R.id.sharetoqqzone_ib_return);		
returnButton.setOnClickListener(new FinishClickListener(this));		

shareImage =(ImageView)this.findViewById(R.id.sharetoqqzone_img);
shareTargetText=(TextView)this.findViewById(R.id.sharetoqqzone_tx);
if(ZQKJActivity.loggedIn){
	updateShareTarget();
	
	
}

titleView=(TextView)this.findViewById(R.id.sharetoqqzone_title);
desView=(TextView)this.findViewById(R.id.sharetoqqzone_des);
reasonInput=(EditText)this.findViewById(R.id.sharetoqqzone_reason);
sureButton=(Button)this.findViewById(R.id.sharetoqqzone_surebut);
sureButton.setOnClickListener(new ShareClickListener(this));	


if("QQ".equals(source)){
	shareTargetText.setText("分享到QQ空间");
	
}else{
	shareTargetText.setText("分享到新浪微博");
	
}

titleView.setText(itemTitle);
desView.setText(itemDes);


	// For QQ both the comment and the summary (shareText) are set here. For Weibo only the comment
	// is set, because shareToSina builds its text from the edited comment at send time.
	if("QQ".equals(source)){

		if("ads".equals(shareType)){
			comment="这内容感觉不错,分享一下.去G媒看看吧。";
			// Price is compared as text, so only exactly "0.00" drops the price clause; "0" or
			// "12.50" still prints it, e.g. "优惠价:12.50元".
			if (!"0.00".equals(price)) {
			shareText =spName+"在G媒发布了（"+itemTitle+"）"+itemDes+"优惠价:"+price+"元，，电话："+phone+"。请下载G媒了解详情";
			}else{
				shareText =spName+"在G媒发布了（"+itemTitle+"）"+itemDes+"，电话："+phone+"。请下载G媒了解详情";
			}
		}else if("coupon".equals(shareType)){
			comment="这优惠券挺值，大家去G媒领取吧。";
			shareText =spName+"在G媒发布了优惠券，"+itemDes+"，电话："+phone+"。请下载G媒后领取";
		}else if("group".equals(shareType)){
			comment="这团购挺实惠,赶紧去G媒团一个吧。";
			if (!"0.00".equals(price)) {
				shareText =spName+"在G媒发布了团购，"+itemDes+"，团购价:"+price+"元，电话："+phone+"。请下载G媒参团";
				}else{
					shareText =spName+"在G媒发布了团购，"+itemDes+",电话："+phone+"。请下载G媒参团";
				}
		}else if("music".equals(shareType)){
			comment="今天在Ｇ媒听到一首歌, 很好听,分享一下。";
			shareText =itemDes+"， 请下载G媒去听听";
		}else if("video".equals(shareType)){
			comment="今天在Ｇ媒看到这个视频, 挺有意思。";
			shareText =itemDes+",请下载G媒一起分享";
		}else if("g".equals(shareType)){
			comment="今天运气不错! 在G媒中了大奖。";
			shareText =itemDes+"。大家赶快去碰碰运气吧，G媒天天都有抽奖";
		}else if("coupon_lottery".equals(shareType)){
			comment = "今天运气不错! 使用G媒优惠券抽中了大奖。";
			shareText = itemDes + "。G媒消费体验真不错！";
		}else if("group_lottery".equals(shareType)){
			comment = "今天运气不错! 参加G媒团购抽中了大奖。";
			shareText = itemDes + "。G媒团购真给力！";
		}else if("goods".equals(shareType)){
			comment="呵呵，今天又在G媒免费兑换了商品。";
			shareText ="我用掌币兑换了商品"+goodsCount+"个, 兑换价每个只要"+price+"掌币. Ｇ媒可以天天赚掌币，免费购物来G媒。";
		}else if("attention".equals(shareType)){
			comment="这题目也太搞了吧!去G媒玩玩吧。";
			shareText ="请回答: "+itemDes+" ,你选哪一个？ 去G媒玩玩吧！";
		}else if("free".equals(shareType)){
			// For "free" no summary is built, so the QQ post carries an empty shareText.
			comment="Ｇ媒，好应用，我推荐.";
		}
	}else{
		if("ads".equals(shareType)){
			comment="这内容感觉不错,分享一下。";
		}else if("coupon".equals(shareType)){
			comment="这优惠券挺值,大家用用吧。";
		}else if("group".equals(shareType)){
			comment="这团购挺实惠,赶紧去团一个吧。";
		}else if("music".equals(shareType)){
			comment="今天在Ｇ媒听到一首歌,很好听,分享一下。";
		}else if("video".equals(shareType)){
			comment="今天在Ｇ媒看到这个视频,挺有意思。";
		}else if("g".equals(shareType)){
			comment="今天运气不错!";
		}else if("coupon_lottery".equals(shareType)){
			comment="今天运气不错!使用G媒优惠券抽中了大奖。";
		}else if("group_lottery".equals(shareType)){
			comment="今天运气不错!参加G媒团购抽中了大奖。";
		}else if("goods".equals(shareType)){
			comment="呵呵，今天又在G媒免费兑换成功了。";
		}else if("attention".equals(shareType)){
			comment="这题目也太搞了吧!";
		}else if("free".equals(shareType)){
			comment="Ｇ媒，好应用，我推荐.";
		}
		
	}

	

// Both send paths read this text back from reasonInput, so any edits the user makes are what gets
// posted.
reasonInput.setText(comment);

// The same emptiness test decides whether the QQ post includes "images" and which Weibo call
// shareToSina makes.
if(!"".equals(imageUrl)){
	 imageLoader.displayImage(imageUrl,shareImage);
}else{
	shareImage.setVisibility(View.GONE);
}

handler=new ShareHandler(this);
		
	} // end of onCreate

	
	/**
	 * 授权到QQ空间
	 * 已经授权到了QQ空间时分享
	 * @param operate
	 *        用户登陆(login), 分享(share)
	 */

		final void shareWithLogin(String operate){
			// When qqAuth.a() returns false, the call with "all" and a QqLoginListener is made and
			// nothing is posted on this call, whatever operate says.
			if (!LoginActivity.qqAuth.a()) {
	            LoginActivity.qqAuth.a(this, "all", new QqLoginListener(this));
			}else{
				// "share".contains(operate) holds for "share" but not for "login", so a "login"
				// request does nothing further here.
				if("share".contains(operate)){
					 comment=this.reasonInput.getText().toString();
					 if("".equals(downloadUrl)){
						 downloadUrl="http://www.portal.example/public/upload/apk/app_0000000.apk";
					 }
					 // Posting also requires qqAuth.b() to be non-null; otherwise only the toast
					 // appears.
					 boolean bLoggedIn = LoginActivity.qqAuth.a() && LoginActivity.qqAuth.b() != null;
					 if(!bLoggedIn) {
				            Toast.makeText(SharetoQqOrSinaActivity.this, "login and get openId first, please!", 0).show();
				        }
				        if(bLoggedIn) {
				            Bundle params = new Bundle();
				            params.putString("title", itemTitle);
				            params.putString("url", "http://www.portal.example");
				            // The download link is appended to the user's comment in parentheses,
				            // so the link travels in the comment field while shareText travels as
				            // the summary.
				            params.putString("comment", comment+"G媒下载（"+downloadUrl+")");
				            params.putString("summary", shareText);
				            if(!"".equals(imageUrl)){
				            	 params.putString("images",imageUrl);
				            }
				           
				            LoginActivity.qqAuth.a("share/add_share", params, "POST", new QqShareListener(this));
				           // This is replaced only after the post call is made, so reportShare, if
				           // run later, sends this joined string as content rather than the
				           // summary.
				           shareText=comment+downloadUrl+itemDes;
				          
				        }
					
					
				}
				
			}
		}

	
		
		/**
		 * 更新分享目标
		 */
		final void updateShareTarget(){
			// An empty LoginActivity.userPhone, or a source other than "QQ" or "Sina", leaves the
			// label unchanged.
			loginName=LoginActivity.userPhone;
			if(!"".equals(loginName)){
				if("QQ".equals(source)){
					shareTargetText.setText("分享到("+loginName+")的QQ空间");
					
				}else if("Sina".equals(source)){
					shareTargetText.setText("分享到("+loginName+")的新浪微博");
				}
			}
		}

	/**
	 * 分享到新浪微博
	 */
	static void shareToSina(SharetoQqOrSinaActivity activity){
		// The method is static and receives the activity; it reads the edited comment, trims the
		// coordinates, fills the default link and rebuilds shareText per type. It then sends
		// through a call object built from LoginActivity.weiboToken, which must already be set.
		WeiboShareListener listener = new WeiboShareListener(activity);
		activity.comment=activity.reasonInput.getText().toString();
		com.weibo.sdk.android.a.a statusesApi = new com.weibo.sdk.android.a.a(LoginActivity.weiboToken);
		// 经纬度保留两位小数
		if(LogoActivity.latitude.length() > 0){
			// The cut keeps up to two digits after the dot: "39.904211" has its dot at index 2, so
			// substring(0, 5) gives "39.90"; "39.9" is shorter than 5 and stays whole.
			activity.latitudeText=LogoActivity.latitude.substring(0, Math.min(LogoActivity.latitude.indexOf(".") + 3, LogoActivity.latitude.length()));
			activity.longitudeText=LogoActivity.longitude.substring(0, Math.min(LogoActivity.longitude.indexOf(".") + 3, LogoActivity.longitude.length()));
		}else{
			// Only the latitude's length is checked; longitude is assumed to be filled whenever
			// latitude is.
			activity.latitudeText="0.00";
			activity.longitudeText="0.00";
		}
		if("".equals(activity.downloadUrl)){
			activity.downloadUrl="http://www.portal.example/public/upload/apk/app_0000000.apk";
		}
		// Each text starts with the edited comment and embeds downloadUrl. Unlike the QQ summary,
		// these use itemTitle. An unknown type leaves shareText as it was, which is "" for a Weibo
		// source.
		if("ads".equals(activity.shareType)){
			if(!"0.00".equals(activity.price)){
				activity.shareText=activity.comment+activity.spName+"在G媒（下载地址"+activity.downloadUrl+"）发布了（"+activity.itemTitle+"）优惠价:"+activity.price+"元，电话："+activity.phone+"。请下载G媒了解详情";
			}else{
				activity.shareText=activity.comment+activity.spName+"在G媒（下载地址"+activity.downloadUrl+" ）发布了（"+activity.itemTitle+"）电话："+activity.phone+"。请下载G媒了解详情";
			}
		}else if("coupon".equals(activity.shareType)){
			activity.shareText=activity.comment+activity.spName+"在G媒（下载地址"+activity.downloadUrl+" ）发布了优惠券（"+activity.itemTitle+"）电话："+activity.phone+"。请下载G媒后领取";
		}else if("group".equals(activity.shareType)){
			if(!"0.00".equals(activity.price)){
				activity.shareText=activity.comment+activity.spName+"在G媒（下载地址"+activity.downloadUrl+"）发布了团购（"+activity.itemTitle+"）团购价:"+activity.price+"元，电话："+activity.phone+"。请下载G媒参团";
			}else{
				activity.shareText=activity.comment+activity.spName+"在G媒（下载地址"+activity.downloadUrl+" ）发布了团购（"+activity.itemTitle+"）电话："+activity.phone+"。请下载G媒参团";
			}
		}else if("music".equals(activity.shareType)){
			activity.shareText=activity.comment+"歌名：（"+activity.itemTitle+" ）。 请下载G媒去听听（下载地址"+activity.downloadUrl+"）";
		}else if("video".equals(activity.shareType)){
			activity.shareText=activity.comment+"    视频：（"+activity.itemTitle+" ）。  请下载G媒一起分享（下载地址"+activity.downloadUrl+"）";
		}else if("g".equals(activity.shareType)){
			activity.shareText=activity.comment+"  参加"+activity.itemTitle+"活动，"+activity.itemDes+"。 大家赶快去碰碰运气吧，G媒天天都有抽奖！（ G媒下载"+activity.downloadUrl+"）";
		}else if("coupon_lottery".equals(activity.shareType)){
			activity.shareText=activity.comment+"  参加"+activity.itemTitle+"活动，"+activity.itemDes+"。G媒消费体验真不错！（ G媒下载"+activity.downloadUrl+"）";
		}else if("group_lottery".equals(activity.shareType)){
			activity.shareText=activity.comment+"  参加"+activity.itemTitle+"活动，"+activity.itemDes+"。G媒团购真给力！（ G媒下载"+activity.downloadUrl+"）";
		}else if("goods".equals(activity.shareType)){
			activity.shareText=activity.comment+"我用掌币兑换了商品"+activity.goodsCount+"个, 兑换价每个只要"+activity.price+"掌币. Ｇ媒可以天天赚掌币，免费购物来G媒.（下载地址"+activity.downloadUrl+"）";
		}else if("attention".equals(activity.shareType)){
			activity.shareText=activity.comment+"题目:"+activity.itemTitle+"   请回答: "+activity.itemDes+" ,你选哪一个？ 去G媒玩玩吧！（下载地址"+activity.downloadUrl+"）";
		}else if("free".equals(activity.shareType)){
			activity.shareText=activity.comment+" G媒应用包下载（"+activity.downloadUrl+"）";
		}
		// A non-empty imageUrl selects the five-argument call carrying the image URL; otherwise
		// the four-argument call sends text and coordinates only.
		if(!"".equals(activity.imageUrl)){
			statusesApi.a(activity.shareText, activity.imageUrl, activity.latitudeText, activity.longitudeText, listener);
		}else{
			statusesApi.a(activity.shareText, activity.latitudeText, activity.longitudeText, listener);
		}
	}
		
	 public final void fetchWeiboUid() {
	        // The token is passed as "access_token", and a GET goes to the uid endpoint with a
	        // WeiboUidListener bound to this activity.
	        WeiboUidListener listener = new WeiboUidListener(this);
	        m params = new m();
	        // Uses LoginActivity.weiboToken, so it must be set by Weibo authorization before this
	        // is called.
	        params.a("access_token", LoginActivity.weiboToken.b());
	        com.weibo.sdk.android.net.a.a("https://api.weibo.com/2/account/get_uid.json", params, "GET", listener);
	    }
	
		/**
		 * Only "1" and "0" act; any other value, including null, does nothing. "1" sends message
		 * 2, records loginType, sets loggedIn, copies five values from userDataList and broadcasts
		 * "android.intent.action.login" carrying userId. "0" sends message 3.
		 */
		public final void handleLoginResult(String result){
			
			if("1".equals(result)){
				this.handler.sendEmptyMessage(2);
				
				if("QQ".equals(source)){
					// These codes are the ones onCreate compares against source to decide whether
					// a fresh authorization is needed.
					LoginActivity.loginType="1";
				}else{
					LoginActivity.loginType="2";
				}
				
				ZQKJActivity.loggedIn=true;

				// Each line reads the List under a key, takes its first HashMap and reads the
				// value under that same key. Fields receive keys as written here, e.g. user_name
				// into userId and user_id into userSession. loggedIn is already true before these
				// reads, and an empty list or missing key ends in an exception.
				ZQKJActivity.userId=(String) ((HashMap) ((List) ((HashMap)this.userDataList.get(0)).get("user_name")).get(0) ).get("user_name");
				ZQKJActivity.userSession=(String) ((HashMap) ((List) ((HashMap)this.userDataList.get(0)).get("user_id")).get(0) ).get("user_id");
				ZQKJActivity.userPhone=(String) ((HashMap) ((List) ((HashMap)this.userDataList.get(0)).get("user_check")).get(0) ).get("user_check");
				ZQKJActivity.userAddress=(String) ((HashMap) ((List) ((HashMap)this.userDataList.get(0)).get("get_chance")).get(0) ).get("get_chance");
				ZQKJActivity.userEmail=(String) ((HashMap) ((List) ((HashMap)this.userDataList.get(0)).get("user_phone")).get(0) ).get("user_phone");

				
				Intent loginIntent=new Intent();
				loginIntent.putExtra("login", ZQKJActivity.userId);
		        loginIntent.setAction("android.intent.action.login");
		        // Other components can receive the login through a receiver for this action string
		        // and read the "login" extra.
		        sendBroadcast(loginIntent);
				
		        

				}else if("0".equals(result)){
					this.handler.sendEmptyMessage(3);
					
					
				}
			
		}
		
	public final void fetchUserInfo(){
		// "Sina" sends the token and LoginActivity.weiboUid to users/show with a
		// WeiboUserInfoListener. "QQ" sends a GET with null parameters through qqAuth. Any other
		// source sends nothing.
		if("Sina".equals(source)){
			WeiboUserInfoListener listener = new WeiboUserInfoListener(this);
			 m params = new m();
		        params.a("access_token", LoginActivity.weiboToken.b());
		        // Sends LoginActivity.weiboUid as uid, so it must already be filled when this runs.
		        params.a("uid", LoginActivity.weiboUid);
		        com.weibo.sdk.android.net.a.a("https://api.weibo.com/2/users/show.json", params, "GET", listener);
		        
		}else if("QQ".equals(source)){ 
			    QqUserInfoListener listener = new QqUserInfoListener(this);
		        LoginActivity.qqAuth.a("user/get_simple_userinfo", null, "GET", listener);
		}
		
		
		
		
	}
	
	/**
	 * 分享给其他人后
	 * 记录日志
	 */
	public final void reportShare(){
		// The record is sent as one requestData array of alternating keys and values, with the
		// type code chosen from source and shareType.
		String result=new String("");
		 
		   ApiClient apiClient = new ApiClient();
		   String type ="";

		   
		   // The uid always comes from LoginActivity.weiboUid; it is sent as "qq_uid" in the QQ
		   // branch and as "sina_uid" otherwise.
		   openUid =LoginActivity.weiboUid;
		   // The server "uid" is taken from userSession and "user" from userId, copied from the
		   // statics set in handleLoginResult.
		   userId = ZQKJActivity.userSession;
		   userName =ZQKJActivity.userId;
		   
		   // "attention" maps to a *_question code, and an unknown shareType sends an empty type.
		   if("QQ".equals(source)){
			     if("ads".equals(shareType)){
			    	 type = "user_qq_share_ad";
			     }else if("coupon".equals(shareType)){
			    	 type = "user_qq_share_coupon";
			     }else if("group".equals(shareType)){
			    	 type = "user_qq_share_group";
			     }else if("music".equals(shareType)){
			    	 type = "user_qq_share_music";
			     }else if("video".equals(shareType)){
			    	 type = "user_qq_share_video";
			     }else if("g".equals(shareType)){
			    	 type = "user_qq_share_g";
			     }else if("coupon_lottery".equals(shareType)){
			    	 type = "user_qq_share_coupon_lottery";
			     }else if("group_lottery".equals(shareType)){
			    	 type = "user_qq_share_group_lottery";
			     }else if("goods".equals(shareType)){
			    	 type = "user_qq_share_goods";
			     }else if("attention".equals(shareType)){
			    	 type = "user_qq_share_question";
			     }else if("free".equals(shareType)){
			    	 type = "user_qq_share_free";
			     }
			   // The "content" value is whatever shareText holds now, which for QQ is the comment,
			   // link and description joined after posting.
			   apiClient.requestData( new String[]{"act","add_qq_share","type",type,
					                                               "qq_uid",openUid,"uid",userId,
					                                               "user",userName,"imei",imei,
					                                               "mainid",itemId,"title",itemTitle,"content",shareText}
			                                              );
			   
		   }else{
			   
			   if("ads".equals(shareType)){
			    	 type = "user_sina_weibo_ad";
			     }else if("coupon".equals(shareType)){
			    	 type = "user_sina_weibo_coupon";
			     }else if("group".equals(shareType)){
			    	 type = "user_sina_weibo_group";
			     }else if("music".equals(shareType)){
			    	 type = "user_sina_weibo_music";
			     }else if("video".equals(shareType)){
			    	 type = "user_sina_weibo_video";
			     }else if("g".equals(shareType)){
			    	 type = "user_sina_weibo_g";
			     }else if("coupon_lottery".equals(shareType)){
			    	 type = "user_sina_weibo_coupon_lottery";
			     }else if("group_lottery".equals(shareType)){
			    	 type = "user_sina_weibo_group_lottery";
			     }else if("goods".equals(shareType)){
			    	 type = "user_sina_weibo_goods";
			     }else if("attention".equals(shareType)){
			    	 type = "user_sina_weibo_question";
			     }else if("free".equals(shareType)){
			    	 type = "user_sina_weibo_free";
			     }
			   
			   // The Weibo branch sends the same keys with "add_sina_weibo" and "sina_uid", and
			   // content is the full status text shareToSina built.
			   apiClient.requestData( new String[]{"act","add_sina_weibo","type",type,
					                                               "sina_uid",openUid,"uid",userId,
					                                               "user",userName,"imei",imei,
					                                               "mainid",itemId,"title",itemTitle,"content",shareText}
			                                              );
			   
		   }
	}
	


	    @Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	        super.onActivityResult(requestCode, resultCode, data);
	        
	        //SSO 授权回调
	        if(LoginActivity.weiboSsoHandler != null){
	            // Results are forwarded only while LoginActivity holds an SSO handler; for a QQ
	            // source that never set one, nothing is passed on.
	            LoginActivity.weiboSsoHandler.a(requestCode, resultCode, data);
	        }
	    }
	
}
