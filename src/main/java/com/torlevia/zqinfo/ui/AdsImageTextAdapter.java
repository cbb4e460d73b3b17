/*
 * Feeds an endless image-and-text ad carousel. The count is Integer.MAX_VALUE whenever the first
 * map in data has a non-empty "list", and each position wraps onto that list with position % size.
 * Views are inflated once per scrap view and cached in an AdsImageTextHolder. That holder is also
 * written to the activity's adsAdapter field, so the activity and listeners see the row bound
 * last. The constructor replaces the activity's exchangeBean with a new ImageLoader that loads
 * each slide image, and the phone and url fields hold the values of the last bound or clicked
 * slide.
 */
package com.torlevia.zqinfo.ui;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.exchange.data.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 信息TAB图文广告适配器
 * 
 * @ClassName: AdsImageTextAdapter
 * 
 */
final class AdsImageTextAdapter extends BaseAdapter {

	/**
	 * Gives the listeners built in getView their route to the window, holder field, image loader
	 * and currentSlide.
	 */
	final InfoTabActivity0 activity;
	String phone, url;
	private LayoutInflater inflater;
	private String cachedImage;
	/**
	 * Only element 0 is read: a HashMap whose "list" key holds one HashMap per slide with image,
	 * title, sp_title, sp_phone, sp_url, id and adid keys.
	 */
	List data = new ArrayList();

	public AdsImageTextAdapter(InfoTabActivity0 infotabactivity, Context context,
			List list) {
		this.activity = infotabactivity;
		cachedImage = "";
		phone = "";
		url = "";
		inflater = (LayoutInflater) context
				.getSystemService("layout_inflater");
		// Each new adapter resets the activity's shared image loader; the second argument here is
		// 0, while AdsListAdapter passes 1.
		activity.exchangeBean = new ImageLoader(context, 0);
		// The caller's list is held by reference, so later changes to it show on the next getView.
		this.data = list;
	}

	@Override
	public final int getCount() {
		// A 3-slide list gives a count of 2147483647 and getView maps position 7 to slide 7 % 3 =
		// 1. Empty data, a missing list or an empty list gives 0.
		return data.size() > 0 && ((HashMap) data.get(0)).get("list") != null
				&& ((List) ((HashMap) data.get(0)).get("list")).size() > 0 ? 0x7fffffff : 0;
	}

	@Override
	public final Object getItem(int position) {
		// Returns the raw position; no slide lookup happens here.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View scrap, ViewGroup parent) {
		// The screen width is read on every call but only sizes freshly inflated views.
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int mWidth = dm.widthPixels;
		if (scrap == null) {
			scrap = inflater.inflate(R.layout.ads_img_text, null);
			// The new holder goes straight into the activity's field and onto the view's tag, so
			// the field always names the holder bound most recently.
			activity.adsAdapter = new AdsImageTextHolder(activity);
			activity.adsAdapter.image = (ImageView) scrap
					.findViewById(R.id.ads_imgtext_imageSwitcher);
			// The image is 20 px narrower than the screen with a 4:3 height; a 720 px screen gives
			// 700 x 540.
			activity.adsAdapter.image.setLayoutParams(new LinearLayout.LayoutParams(mWidth - 20,
					mWidth * 3 / 4));
			activity.adsAdapter.image.setAdjustViewBounds(true);
			activity.adsAdapter.titleView = (TextView) scrap
					.findViewById(R.id.ads_imgtext_title);
			activity.adsAdapter.spNameView = (TextView) scrap
					.findViewById(R.id.ads_imgtext_spname);
			activity.adsAdapter.phoneView = (TextView) scrap
					.findViewById(R.id.ads_imgtext_phone);
			activity.adsAdapter.webView = (TextView) scrap
					.findViewById(R.id.ads_imgtext_web);
			activity.adsAdapter.phoneLayout = (LinearLayout) scrap
					.findViewById(R.id.ads_imgtext_phonelilyt);
			activity.adsAdapter.webLayout = (LinearLayout) scrap
					.findViewById(R.id.ads_imgtext_weblilyt);
			scrap.setTag(activity.adsAdapter);
		} else {
			// A recycled view brings back its holder, which also becomes the activity's current
			// holder.
			activity.adsAdapter = (AdsImageTextHolder) scrap.getTag();
		}
		// Same guard as getCount; when it fails the view keeps its earlier contents but still gets
		// fresh listeners below.
		if (data.size() > 0 && ((HashMap) data.get(0)).get("list") != null
				&& ((List) ((HashMap) data.get(0)).get("list")).size() > 0) {

			// With 4 slides, position 9 shows slide 9 % 4 = 1; the same index is recomputed for
			// every field below.
			activity.exchangeBean.displayImage(((String) ((HashMap) ((List) ((HashMap) data.get(0)).get("list"))
							.get(position % ((List) ((HashMap) data.get(0)).get("list")).size())).get("image")).toString(),
					activity.adsAdapter.image);
			activity.adsAdapter.titleView.setText((CharSequence) ((HashMap) ((List) ((HashMap) data.get(0)).get("list"))
					.get(position % ((List) ((HashMap) data.get(0)).get("list")).size())).get("title"));
			activity.adsAdapter.spNameView
					.setText((CharSequence) ((HashMap) ((List) ((HashMap) data.get(0)).get("list"))
							.get(position % ((List) ((HashMap) data.get(0)).get("list")).size()))
							.get("sp_title"));
			phone = (String) ((HashMap) ((List) ((HashMap) data.get(0)).get("list"))
					.get(position % ((List) ((HashMap) data.get(0)).get("list")).size())).get("sp_phone");
			activity.adsAdapter.phoneView.setText(phone);
			url = (String) ((HashMap) ((List) ((HashMap) data.get(0)).get("list"))
					.get(position % ((List) ((HashMap) data.get(0)).get("list")).size())).get("sp_url");
			activity.adsAdapter.webView.setText(url);
			// Empty text or the literal text "null" hides the row with INVISIBLE, which keeps its
			// space in the layout; the url row below follows the same rule.
			if ("".equals(phone) || "null".equals(phone)) {
				activity.adsAdapter.phoneLayout.setVisibility(View.INVISIBLE);
			} else {
				activity.adsAdapter.phoneLayout.setVisibility(View.VISIBLE);
			}
			if ("".equals(url) || "null".equals(url)) {
				activity.adsAdapter.webLayout.setVisibility(View.INVISIBLE);
			} else {
				activity.adsAdapter.webLayout.setVisibility(View.VISIBLE);
			}
		}
		// Listeners are recreated on each bind; the phone and web listeners read the slide at
		// activity.currentSlide when clicked, not the position bound here.
		activity.adsAdapter.phoneLayout.setOnClickListener(new SpPhoneDialListener(this));
		activity.adsAdapter.webLayout.setOnClickListener(new SpUrlViewListener(this));
		activity.adsAdapter.image.setOnTouchListener(new AdsImageTouchListener(this));
		return scrap;
	}

}
