package com.torlevia.zqinfo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 留言列表：最新的在底部，手指在第一行处继续下拉时加载更早的一页。
 * A header row shows while a page loads; the owner calls onLoadComplete (or onLoadMoreComplete)
 * when the page is in, whatever the result.
 */
public class MyListView extends ListView implements AbsListView.OnScrollListener {

	private OnLoadMoreListener loadMoreListener;
	// 正在加载更早的留言
	private boolean loading = false;
	private LinearLayout headerContent;
	private float downY;
	private int touchSlop;
	private int scrollState = SCROLL_STATE_IDLE;

	public MyListView(Context context) {
		super(context);
		init(context);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// The header keeps no height while its content is hidden.
		LinearLayout header = new LinearLayout(context);
		headerContent = new LinearLayout(context);
		headerContent.setOrientation(LinearLayout.HORIZONTAL);
		headerContent.setGravity(Gravity.CENTER);
		int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
		headerContent.setPadding(pad, pad, pad, pad);
		ProgressBar progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		TextView text = new TextView(context);
		text.setText("正在加载...");
		text.setPadding(pad, 0, 0, 0);
		headerContent.addView(progress);
		headerContent.addView(text);
		headerContent.setVisibility(View.GONE);
		header.addView(headerContent, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		addHeaderView(header, null, false);
		super.setOnScrollListener(this);
	}

	/** 设置加载更多的监听器 */
	public void setOnLoadMoreListener(OnLoadMoreListener listener) {
		loadMoreListener = listener;
	}

	/** 绑定新的适配器，并结束未完成的加载状态 */
	public void bindAdapter(BaseAdapter adapter) {
		setAdapter(adapter);
		onLoadComplete();
	}

	/** 一页加载结束（成功或失败）后调用，隐藏加载行 */
	public void onLoadComplete() {
		loading = false;
		headerContent.setVisibility(View.GONE);
	}

	public void onLoadMoreComplete() {
		onLoadComplete();
	}

	private boolean atTop() {
		return getFirstVisiblePosition() == 0
				&& (getChildCount() == 0 || getChildAt(0).getTop() >= getListPaddingTop());
	}

	private void loadMore() {
		if (loading || loadMoreListener == null) {
			return;
		}
		loading = true;
		headerContent.setVisibility(View.VISIBLE);
		loadMoreListener.onLoadMore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// 已在顶部仍向下拉
			if (ev.getY() - downY > touchSlop && atTop()) {
				loadMore();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int state) {
		scrollState = state;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// Only a scroll the user makes reaches the top this way; setSelection leaves the state idle.
		if (firstVisibleItem == 0 && scrollState != SCROLL_STATE_IDLE) {
			loadMore();
		}
	}
}
