/*
 * Cancel-button handler for the delete-favourite dialog. It only dismisses the dialog, so no
 * delete request is sent and favoriteId is left as it was.
 */
package com.torlevia.attention.ui;

import android.view.View;

/**
 * 删除收藏题目提示框，取消按钮监听器实现类。
 * 
 */
final class DeleteCancelListener implements View.OnClickListener {

    /**
     * 当前正在运行的提示框。
     */
    final UnityDeleteDialog dialog;
    
    /**
     * 创建一个新的{@link DeleteCancelListener}对象。
     * @param dialog 当前正在运行的提示框。
     */
    DeleteCancelListener(UnityDeleteDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }

}
