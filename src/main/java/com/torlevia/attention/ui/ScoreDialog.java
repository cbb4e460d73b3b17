/*
 * Confirmation dialog on the score screen that asks whether to favourite one question. On creation
 * it wires its views and installs a ScoreDialogHandler as activity.scoreHandler, so that messages
 * can fill in the title, reference and questionId. It hooks the confirm button to
 * FavoriteConfirmListener and the cancel button to DialogDismissListener. Messages sent before
 * onCreate has run do not reach this dialog, because the handler is created there.
 */
package com.torlevia.attention.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.torlevia.R;

/**
 * 成绩界面，收藏提示弹出窗口。
 * 
 */
final class ScoreDialog extends Dialog {
    
    /**
     * 当前正在运行的Activity对象。
     */
    final AttentionScoreActivity activity;
    
    /**
     * 窗口对象。
     */
    private Window window;
    
    /**
     * 消息标题对象。
     */
    TextView titleView;
    
    /**
     * 参考链接。
     */
    TextView referenceView;
    
    /**
     * 确认按钮。
     */
    private Button confirmButton;
    
    /**
     * 取消按钮。
     */
    private Button cancelButton;
    
    /**
     * 选中的题目ID。
     */
    String questionId = "";

    /**
     * 创建一个新的{@link ScoreDialog}对象。
     * @param activity 当前正在运行的Activity对象。
     */
    public ScoreDialog(AttentionScoreActivity activity, Context context) {
        // The activity is kept apart from context because the handler and the listeners read its
        // lists and pass it on to FavoriteTask.
        super(context, R.style.CustomDialog);
        this.activity = activity;
    }
    
    /**
     * @see android.app.Dialog#onCreate(android.os.Bundle)
     */
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // 设置窗口布局
        setContentView(R.layout.attention_scoredialog);
        
        // 设置窗口动画
        window = getWindow();
        window.setWindowAnimations(R.style.animationDialog);
        
        titleView = (TextView) findViewById(
                R.id.attention_score_dialog_tv1);
        referenceView = (TextView) findViewById(
                R.id.attention_score_dialog_tv2);
        confirmButton = (Button) findViewById(
                R.id.attention_score_dialog_btn1);
        cancelButton = (Button) findViewById(
                R.id.attention_score_dialog_btn2);
        // This replaces any previous activity.scoreHandler, so only the most recently created
        // dialog receives text updates.
        activity.scoreHandler = new ScoreDialogHandler(this);
        
        confirmButton.setOnClickListener(new FavoriteConfirmListener(this));
        cancelButton.setOnClickListener(new DialogDismissListener(this));
    }

}
