/*
 * Confirm-button handler for the delete-favourite dialog. It starts DeleteQuestionTask with the
 * dialog's favoriteId, shows a short toast and closes the dialog.
 */
package com.torlevia.attention.ui;

import android.view.View;
import android.widget.Toast;

/**
 * 删除收藏题目提示框，确认按钮监听器实现类。
 * 
 */
final class DeleteConfirmListener implements View.OnClickListener {

    /**
     * 当前的删除收藏题目提示框。
     */
    final UnityDeleteDialog dialog;
    
    /**
     * 创建一个新的{@link DeleteConfirmListener}对象。
     * @param dialog 当前的删除收藏题目提示框。
     */
    DeleteConfirmListener(UnityDeleteDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View v) {
        // favoriteId is filled in by UnityDeleteDialogHandler from the chosen list row before this
        // button can be pressed.
        new DeleteQuestionTask(dialog.activity).execute(dialog.favoriteId);
        
        // 提示并关闭窗口
        Toast.makeText(dialog.activity, "正在提交删除...", 0).show();
        // The dialog is closed at once, without waiting for the task to finish.
        dialog.dismiss();
    }

}
