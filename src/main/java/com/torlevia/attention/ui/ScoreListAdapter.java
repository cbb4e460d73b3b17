/*
 * Adapter that shows one row per answer in activity.scoreList, with the question number and a
 * right or wrong mark. Rows are recycled: a new row is inflated only when convertView is null. Its
 * views are cached in a ScoreItemHolder stored as the view's tag, so later calls fetch them with
 * getTag.
 */
package com.torlevia.attention.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlevia.R;

/**
 * 成绩界面，成绩列表Adapter类。
 * 
 */
final class ScoreListAdapter extends BaseAdapter {
    
    /**
     * 当前正在运行的Activity对象。
     */
    final AttentionScoreActivity activity;
    
    /**
     * 创建一个新的{@link ScoreListAdapter}对象。
     * @param activity 当前正在运行的Activity对象。
     */
    ScoreListAdapter(AttentionScoreActivity activity) {
        this.activity = activity;
    }
    
    /**
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public final int getCount() {
        // One row per entry in activity.scoreList. Each entry is a String, and "1" means correct.
        return activity.scoreList.size();
    }

    /**
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public final Object getItem(int position) {
        return activity.scoreList.get(position);
    }

    /**
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public final long getItemId(int id) {
        // The row ID is simply the position.
        return id;
    }

    /**
     * @see android.widget.Adapter#getView(int, android.view.View, 
     * android.view.ViewGroup)
     */
    @Override
    public final View getView(int position, View convertView, 
            ViewGroup parent) {
        ScoreItemHolder holder;
        
        // Inflating with a null parent means layout parameters on the item layout's root are not
        // applied.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.attention_score_item, null);
            
            holder = new ScoreItemHolder(this.activity);
            holder.indexView = (TextView) convertView.findViewById(
                    R.id.attention_score_item1);
            holder.correctView = (ImageView) convertView.findViewById(
                    R.id.attention_score_item2);
            holder.wrongView = (ImageView) convertView.findViewById(
                    R.id.attention_score_item3);
            holder.extraView = (ImageView) convertView.findViewById(
                    R.id.attention_score_item4);
            
            convertView.setTag(holder);
        } else {
            holder = (ScoreItemHolder) convertView.getTag();
        }
        
        // Numbers are one-based, so position 0 shows "1".
        holder.indexView.setText(((position + 1) + ""));
        
        // Both marks are set on every call because a recycled row keeps the visibility it had at
        // its previous position. Any value other than "1", such as "0", shows the wrong mark.
        // INVISIBLE keeps the hidden mark's space in the layout, and extraView is not changed
        // here.
        if (((String) activity.scoreList.get(position)).equals("1")) {
            holder.correctView.setVisibility(View.VISIBLE);
            holder.wrongView.setVisibility(View.INVISIBLE);
        } else {
            holder.wrongView.setVisibility(View.VISIBLE);
            holder.correctView.setVisibility(View.INVISIBLE);
        }
        
        return convertView;
    }

}
