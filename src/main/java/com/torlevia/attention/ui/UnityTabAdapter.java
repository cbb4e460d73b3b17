/*
 * Adapter that supplies the tab pages of the list screen and their titles through
 * TabTitleProvider. There is a single title, so getCount is 1. Each position is its own view type
 * and gets a freshly inflated list layout whose ID equals the position. A recycled view is
 * returned unchanged.
 */
package com.torlevia.attention.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torlevia.R;
import com.torlevia.attention.view.TabTitleProvider;

/**
 * 联盟列表，选项卡Adapter。
 * 
 */
final class UnityTabAdapter extends BaseAdapter implements TabTitleProvider {

    /**
     * 当前正在运行的Activity对象。
     */
    final AttentionUnityListActivity activity;
    
    /**
     * 选项卡标题数组。
     */
    private final String[] tabTitles = {"我的关注"};
    
    /**
     * 布局填充器对象。
     */
    private LayoutInflater inflater;
    
    /**
     * 创建一个新的{@link UnityTabAdapter}对象。
     * @param activity 当前正在运行的Activity对象。
     * @param context 应用上下文。
     */
    public UnityTabAdapter(AttentionUnityListActivity activity, 
            Context context) {
        super();
        this.activity = activity;
        inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }
    
    /**
     * @see com.torlevia.attention.view.TabTitleProvider#getTitle(int)
     */
    @Override
    public final String getTitle(int index) {
        // Any index other than 0 throws ArrayIndexOutOfBoundsException, because the array has one
        // element.
        return tabTitles[index];
    }

    /**
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public final int getCount() {
        return tabTitles.length;
    }

    /**
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public final Object getItem(int position) {
        return position;
    }

    /**
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public final long getItemId(int position) {
        return position;
    }
    
    /**
     * @see android.widget.BaseAdapter#getItemViewType(int)
     */
    @Override
    public final int getItemViewType(int position) {
        // Returning the position makes each tab its own view type. getViewTypeCount below returns
        // 1, so only type 0 is in range, which matches the single tab.
        return position;
    }

    /**
     * @see android.widget.Adapter#getView(int, android.view.View, 
     * android.view.ViewGroup)
     */
    @Override
    public final View getView(int position, View convertView, 
            ViewGroup parent) {
        int type = getItemViewType(position);
        
        View view = null;
        if (convertView == null) {
            switch (type) {
            // Both cases inflate the same layout and differ only in the view ID, 0 or 1. A type
            // outside these two leaves view null, and null is returned.
            case 0:
                // 我的关注界面加载
                view = inflater.inflate(R.layout.attention_unity_lv, null);
                view.setId(0);
                
                break;
            case 1:
                view = inflater.inflate(R.layout.attention_unity_lv, null);
                view.setId(1);
                
                break;
            default:
                break;
            }
        } else {
            // A recycled view is reused without its ID being set again.
            view = convertView;
        }
        
        return view;
    }
    
    /**
     * @see android.widget.BaseAdapter#getViewTypeCount()
     */
    @Override
    public final int getViewTypeCount() {
        // Delegates to BaseAdapter, which returns 1.
        return super.getViewTypeCount();
    }

}
