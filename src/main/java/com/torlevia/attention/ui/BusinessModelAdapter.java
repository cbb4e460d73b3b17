/*
 * Feeds a list with one row per entry of AttentionBusinessModelClassify.categories, inflating the
 * row layout only when no view is offered for reuse and caching its child views in a
 * BusinessModelViewHolder kept as the view's tag. Item and id are both just the position, so a
 * click maps back to categories by index.
 */
package com.torlevia.attention.ui;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlevia.R;

final class BusinessModelAdapter extends BaseAdapter {

    private LayoutInflater inflater;


    public BusinessModelAdapter(Context activity) {
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * The row count follows the static array's current length; an empty array gives an empty list.
     */
    public final int getCount() {
        return AttentionBusinessModelClassify.categories.length;
    }

    public final Object getItem(int position) {
        return position;
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View v, ViewGroup parent) {
        BusinessModelViewHolder holder = null;
        // A null v means there is no row to reuse, so the layout is inflated, the title paint is
        // made bold once, and the holder is stored on the tag; a reused row already carries that
        // holder.
        if (v == null) {
            v = this.inflater.inflate(R.layout.attention_businessmodel_listitem, null); // 动态加载布局
            holder = new BusinessModelViewHolder();
            holder.titleView = (TextView)v.findViewById(R.id.attention_businessmodel_textView1);
            TextPaint tp = holder.titleView.getPaint();
            tp.setStrokeWidth(3); //对文字进行加粗
            tp.setStyle(Paint.Style.FILL_AND_STROKE);
            tp.setFakeBoldText(true); //控制字体是否为粗体
            holder.subtitleView = (TextView)v.findViewById(R.id.attention_businessmodel_textView2);
            holder.imageView = (ImageView)v.findViewById(R.id.attention_businessmodel_imageView);
            v.setTag(holder);
        } else {
            holder = (BusinessModelViewHolder)v.getTag();
        }
        
        holder.titleView.setText(AttentionBusinessModelClassify.categories[position]);
        holder.subtitleView.setText(AttentionBusinessModelClassify.categories[position]);

        return v;
    }

}
