/*
 * Shows one of three record histories in RecordListActivity, switching on activity.recordName.
 * "bookingrecord" reads its rows from pageItems, while "yingpiaorecord" and "zhangbirecord" read
 * the "list" of resultList's first entry. getCount and getView pick their source by the same name
 * test, so they stay in step only while recordName is fixed. Rows are recycled through
 * RecordViewHolder tags, and images for booking rows go through a private ImageLoader.
 */
package com.torlevia.zqinfo.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.exchange.data.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RecordListAdapter extends BaseAdapter {
	private ImageLoader imageLoader;
	private LayoutInflater inflater;
	final RecordListActivity activity;

	public RecordListAdapter(RecordListActivity instance, Context context) {
		this.activity = instance;
		this.inflater = LayoutInflater.from(context);
		// The ImageLoader is built once per adapter from the given context and reused for every
		// booking row.
		this.imageLoader = new ImageLoader(context, 2);
	}

	// 列表项数目
	@Override
	public final int getCount() {
		// Booking records count pageItems; any other name counts the first resultList entry's
		// "list", giving 0 when resultList is empty or has no "list".
		return activity.recordName.equals("bookingrecord") ? activity.pageItems.size() : (activity.resultList
				.size() > 0 && ((HashMap<String, Object>) activity.resultList.get(0)).get("list") != null) ? ((List<HashMap<String, Object>>) ((HashMap<String, Object>) activity.resultList
				.get(0)).get("list")).size() : 0;
	}
	
	@Override
	public final Object getItem(int paramInt) {
		return null;
	}

	@Override
	public final long getItemId(int paramInt) {
		return 0L;
	}

	@Override
	public final View getView(int paramInt, View paramView,
			ViewGroup paramViewGroup) {
		RecordViewHolder holder;
		// The layout is chosen only when a row is first inflated, so a recycled view keeps the
		// layout for the recordName in force at that time; recordName must not change while the
		// adapter is in use.
		if (paramView == null) {
			holder = new RecordViewHolder(activity);
			View localView = null;
			// 预约记录
			if (activity.recordName.equals("bookingrecord")) {
				localView = inflater.inflate(R.layout.transferlistitem, null);
				holder.imageView = ((ImageView) localView
						.findViewById(R.id.ads_timg));
				holder.titleView = ((TextView) localView
						.findViewById(R.id.ads_ttitle));
				holder.timeView = ((TextView) localView
						.findViewById(R.id.ads_ttime));
				holder.contentView = ((TextView) localView
						.findViewById(R.id.ads_tdescribe));
				holder.countView = ((TextView) localView
						.findViewById(R.id.ads_tticket));
			} else {
				// Non-booking rows have no image view, so holder.imageView stays null for them.
				localView = this.inflater.inflate(R.layout.recordlistitem,
						null);
				holder.titleView = ((TextView) localView
						.findViewById(R.id.record_title));
				holder.timeView = ((TextView) localView
						.findViewById(R.id.record_time));
				holder.contentView = ((TextView) localView
						.findViewById(R.id.record_menoy));
				holder.countView = ((TextView) localView
						.findViewById(R.id.record_count1));
			}
			localView.setTag(holder);
			paramView = localView;
		} else {
			holder = (RecordViewHolder) paramView.getTag();
		}
		// Booking rows always show the deposit label and fill time, ticket and title only when
		// they are present; a missing field leaves the view's earlier text.
		if (activity.recordName.equals("bookingrecord")) {
			holder.contentView.setText("预付定金："); // 加载内容

			// 加载图片
			String imageUrl = (String) ((Map<String, Object>) activity.pageItems
					.get(paramInt)).get("image");
			// A null image skips loading, leaving the ImageView as it was.
			if (imageUrl != null) {
				imageLoader.displayImage(imageUrl, holder.imageView);
			}

			// 加载摘要
			if (((Map<String, Object>) activity.pageItems.get(paramInt))
					.get("time") != null) {
				holder.timeView
						.setText((String) ((Map<String, Object>) activity.pageItems
								.get(paramInt)).get("time"));
			}
			if (((Map<String, Object>) activity.pageItems.get(paramInt))
					.get("ticket") != null) {
				holder.countView
						.setText((String) ((Map<String, Object>) activity.pageItems
								.get(paramInt)).get("ticket"));
			}
			if (((Map<String, Object>) activity.pageItems.get(paramInt))
					.get("title") != null) {
				holder.titleView
						.setText((String) ((Map<String, Object>) activity.pageItems
								.get(paramInt)).get("title"));
			}
		}
		// Ticket log rows hide the count view and show the signed change in log_score as a colored
		// amount.
		if (activity.recordName.equals("yingpiaorecord")) {
			if (((HashMap<String, String>) ((List<HashMap<String, String>>) ((HashMap<String, Object>) activity.resultList
					.get(0)).get("list")).get(paramInt))
					.get("log_create_time") != null) {
				holder.timeView
						.setText(((HashMap<String, String>) ((List<HashMap<String, String>>) ((HashMap<String, Object>) activity.resultList
								.get(0)).get("list")).get(paramInt))
								.get("log_create_time"));
			}
			holder.countView.setVisibility(View.GONE);
			if (((HashMap<String, String>) ((List<HashMap<String, String>>) ((HashMap<String, Object>) activity.resultList
					.get(0)).get("list")).get(paramInt))
					.get("log_content") != null) {
				holder.titleView
						.setText(((HashMap<String, String>) ((List<HashMap<String, String>>) ((HashMap<String, Object>) activity.resultList
								.get(0)).get("list")).get(paramInt))
								.get("log_content"));
			}
			if (((HashMap<String, String>) ((List<HashMap<String, String>>) ((HashMap<String, Object>) activity.resultList
					.get(0)).get("list")).get(paramInt)).get("log_score") != null) {
				// log_score must be an integer string, since parseInt throws NumberFormatException
				// otherwise; for example, "3" shows "+3张" in blue, while "-2" shows "-2张" and "0"
				// shows "0张", both in red.
				int score = Integer
						.parseInt(((HashMap<String, String>) ((List<HashMap<String, String>>) ((HashMap<String, Object>) activity.resultList
								.get(0)).get("list")).get(paramInt))
								.get("log_score"));
				if (score > 0) {
					holder.contentView.setText("+" + score + "张");
					holder.contentView
							.setTextColor(Color.BLUE);
				} else {
					holder.contentView.setText(score + "张");
					holder.contentView
							.setTextColor(Color.RED);
				}
			}
		}
		// Coin log rows follow the same pattern as ticket rows, reading log_coin and using the "个"
		// unit.
		if (activity.recordName.equals("zhangbirecord")) {
			if (((HashMap<String, String>) ((List<HashMap<String, String>>) ((HashMap<String, Object>) activity.resultList
					.get(0)).get("list")).get(paramInt))
					.get("log_create_time") != null) {
				holder.timeView
						.setText(((HashMap<String, String>) ((List<HashMap<String, String>>) ((HashMap<String, Object>) activity.resultList
								.get(0)).get("list")).get(paramInt))
								.get("log_create_time"));
			}
			holder.countView.setVisibility(View.GONE);
			if (((HashMap<String, String>) ((List<HashMap<String, String>>) ((HashMap<String, Object>) activity.resultList
					.get(0)).get("list")).get(paramInt))
					.get("log_content") != null) {
				holder.titleView
						.setText(((HashMap<String, String>) ((List<HashMap<String, String>>) ((HashMap<String, Object>) activity.resultList
								.get(0)).get("list")).get(paramInt))
								.get("log_content"));
			}
			if (((HashMap<String, String>) ((List<HashMap<String, String>>) ((HashMap<String, Object>) activity.resultList
					.get(0)).get("list")).get(paramInt)).get("log_coin") != null) {
				// Same sign rule as log_score: "5" becomes "+5个" in blue, while "0" and negative
				// values keep their plain form in red; non-numeric text makes parseInt throw.
				int coin = Integer
						.parseInt(((HashMap<String, String>) ((List<HashMap<String, String>>) ((HashMap<String, Object>) activity.resultList
								.get(0)).get("list")).get(paramInt))
								.get("log_coin"));
				if (coin > 0) {
					holder.contentView.setText("+" + coin + "个");
					holder.contentView
							.setTextColor(Color.BLUE);
				} else {
					holder.contentView.setText(coin + "个");
					holder.contentView
							.setTextColor(Color.RED);
				}
			}
		}
		// Any recordName other than the three above returns the inflated row with nothing bound.
		return paramView;
	}

}
