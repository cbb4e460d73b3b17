package com.torlevia.attention.ui;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.attention.common.AttentionDataItem;

/**
 * 答题界面，答题进度横向列表Adapter：每题一格，显示题号，已答的题显示对错。
 * 
 */
final class AnswerAdapter extends BaseAdapter {

    /**
     * 当前正在运行的Activity对象。
     */
    final AttentionAnswerActivity activity;

    AnswerAdapter(AttentionAnswerActivity activity) {
        this.activity = activity;
    }

    /**
     * One cell per question of the first answer set.
     */
    @Override
    public final int getCount() {
        return ((AttentionDataItem) activity.answerSets.get(0)).getItems().size();
    }

    /**
     * The recorded result of the question ("1" right, "0" wrong), or null while it is unanswered.
     */
    @Override
    public final Object getItem(int position) {
        return position < activity.selectedAnswers.size() ? activity.selectedAnswers.get(position) : null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.attention_score_item, null);
        }
        TextView indexView = (TextView) convertView.findViewById(R.id.attention_score_item1);
        ImageView correctView = (ImageView) convertView.findViewById(R.id.attention_score_item2);
        ImageView wrongView = (ImageView) convertView.findViewById(R.id.attention_score_item3);

        indexView.setText((position + 1) + "");
        // The question on screen is numbered in red.
        indexView.setTextColor(position == activity.currentIndex ? Color.RED : Color.BLACK);
        Object result = getItem(position);
        correctView.setVisibility("1".equals(result) ? View.VISIBLE : View.INVISIBLE);
        wrongView.setVisibility("0".equals(result) ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

}
