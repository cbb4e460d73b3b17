/*
 * Confirm-button handler for ScoreDialog. It shows a short toast, starts FavoriteTask for the
 * dialog's questionId and dismisses the dialog without waiting for the result.
 */
package com.torlevia.attention.ui;

import android.view.View;
import android.widget.Toast;

/**
 * 成绩界面，收藏提示弹出窗口，确认按钮监听器实现类。
 * 
 */
final class FavoriteConfirmListener implements View.OnClickListener {
    
    /**
     * 当前正在运行的Dialog窗口对象。
     */
    final ScoreDialog dialog;
    
    /**
     * 创建一个新的{@link FavoriteConfirmListener}对象。
     * @param dialog 当前正在运行的Dialog窗口对象。
     */
    FavoriteConfirmListener(ScoreDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View v) {
        // Duration 0 is Toast.LENGTH_SHORT. FavoriteTask later shows a second toast with the
        // outcome.
        Toast.makeText(dialog.activity, "正在提交收藏 ...", 0).show();
        
        // 提交收藏并关闭窗口
        new FavoriteTask(dialog.activity).execute(dialog.questionId);
        dialog.dismiss();
    }

}
