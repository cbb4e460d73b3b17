/*
 * Cancel-button handler for ScoreDialog. It only dismisses the dialog, so no favourite is
 * submitted for the current questionId.
 */
package com.torlevia.attention.ui;

import android.view.View;

/**
 * 弹出窗口，按钮监听器实现类。
 * 
 */
final class DialogDismissListener implements View.OnClickListener {

    /**
     * 当前正在运行的Dialog窗口对象。
     */
    final ScoreDialog dialog;
    
    /**
     * 创建一个新的{@link DialogDismissListener}对象。
     * @param dialog 当前正在运行的Dialog窗口对象。
     */
    DialogDismissListener(ScoreDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }

}
