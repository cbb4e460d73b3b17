/*
 * Builds one row per entry in the activity's tags array, each showing the same tag text in two
 * TextViews, one of them drawn with a bold filled stroke. Item and id are just the position.
 */
package com.torlevia.attention.ui;

import android.graphics.Paint;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torlevia.R;

public final class ClassifyAdapter extends BaseAdapter {
    
    final AttentionClassify activity;
    
    public ClassifyAdapter(AttentionClassify attention) {
        this.activity = attention;
    }

    public final int getCount() {
        return this.activity.tags.length;
    }

    public final Object getItem(int position) {
        return position;
    }
    
    public final long getItemId(int position) {
        return position;
    }
    
    /**
     * A new row is inflated for every position, so nothing set here depends on a previously used
     * view; position indexes tags directly.
     */
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(this.activity).inflate(R.layout.textstroke, null);
        
        view.findViewById(R.id.textstroke_image);
        TextView itemTextDown = (TextView) view.findViewById(R.id.textdown);
        TextView itemTextUp = (TextView) view.findViewById(R.id.textup);
        // Stroke width 3 with FILL_AND_STROKE thickens the glyphs of itemTextDown only; itemTextUp
        // keeps its normal paint.
        TextPaint tp = itemTextDown.getPaint();
        tp.setStrokeWidth(3);
        tp.setStyle(Paint.Style.FILL_AND_STROKE);
        tp.setFakeBoldText(true);
        itemTextDown.setText(this.activity.tags[position]);
        itemTextUp.setText(this.activity.tags[position]);
        return view;
    }

}
