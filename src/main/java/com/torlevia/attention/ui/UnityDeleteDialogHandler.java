/*
 * Fills UnityDeleteDialog from one row of activity.dataList, using msg.what as the row index. Each
 * row is a Map read by the keys qtfavorite_title, qtfavorite_reference and qtfavorite_id. The id
 * becomes the favoriteId that DeleteConfirmListener passes to DeleteQuestionTask.
 */
package com.torlevia.attention.ui;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

/**
 * 联盟列表，删除提示弹出窗口事件处理类。
 * 
 */
final class UnityDeleteDialogHandler extends Handler {

    /**
     * 当前正在运行的Dialog窗口对象。
     */
    final UnityDeleteDialog dialog;
    
    /**
     * 创建一个新的{@link UnityDeleteDialogHandler}对象。
     * @param dialog 当前正在运行的Dialog窗口对象。
     */
    UnityDeleteDialogHandler(UnityDeleteDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        
        // 设置相关文本内容
        dialog.titleView.setText("\u3000\u3000" + 
                ((Map) dialog.activity.dataList.get(msg.what)).get(
                        "qtfavorite_title"));
        // A null reference shows as empty text. Unlike ScoreDialogHandler, no prefix is added to
        // the reference.
        dialog.referenceView.setText(
                ((Map) dialog.activity.dataList.get(msg.what)).get(
                "qtfavorite_reference") == null ? 
                "" : 
                (String) ((Map) dialog.activity.dataList.get(msg.what)).get(
                        "qtfavorite_reference"));
        dialog.favoriteId = (String) ((Map) dialog.activity.dataList.get(
                msg.what)).get("qtfavorite_id");
    }
    
}
