package com.torlevia.attention.ui;

import android.os.Handler;
import android.os.Message;

/**
 * 成绩界面，收藏提示弹出窗口事件处理类。
 * 
 */
final class ScoreDialogHandler extends Handler {

    /**
     * 当前正在运行的Dialog窗口对象。
     */
    final ScoreDialog dialog;
    
    /**
     * 创建一个新的{@link ScoreDialogHandler}对象。
     * @param dialog 当前正在运行的Dialog窗口对象。
     */
    ScoreDialogHandler(ScoreDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void handleMessage(Message msg) {
        // msg.what is one index shared by infoList, linkList and idList. The title
        // is indented with two ideographic spaces.
        super.handleMessage(msg);
        
        // 设置相关文本内容（问题、链接、ID）
        dialog.titleView.setText("\u3000\u3000" + 
                dialog.activity.infoList.get(msg.what));
        // A null link shows empty text instead of the "参考链接：" prefix.
        dialog.referenceView.setText(
                dialog.activity.linkList.get(msg.what) == null ? 
                "" : 
                "参考链接：" + dialog.activity.linkList.get(msg.what));
        dialog.questionId = (String) dialog.activity.idList.get(msg.what);
    }
    
}
