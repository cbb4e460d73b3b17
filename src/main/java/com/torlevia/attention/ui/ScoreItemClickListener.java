package com.torlevia.attention.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * 成绩界面，列表项点击监听器：弹出该题的解释与参考链接，可收藏该题。
 * 
 */
final class ScoreItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * 当前正在运行的Activity对象。
     */
    final AttentionScoreActivity activity;

    ScoreItemClickListener(AttentionScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // show() runs the dialog's onCreate the first time, which sets scoreHandler; the position
        // then indexes infoList, linkList and idList.
        activity.scoreDialog.show();
        activity.scoreHandler.sendEmptyMessage(position);
    }

}
