/*
 * Dialog that asks whether to delete one favourited question from the list screen. It is built on
 * the same layout as ScoreDialog, with the confirm label changed. onCreate wires its views and
 * installs a UnityDeleteDialogHandler as activity.handler, which fills in the title, reference and
 * favoriteId from a list row. It hooks confirm to DeleteConfirmListener and cancel to
 * DeleteCancelListener.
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
 * 联盟列表，删除收藏题目提示框类。
 * 
 */
final class UnityDeleteDialog extends Dialog {

    /**
     * 当前正在运行的Activity对象。
     */
    final AttentionUnityListActivity activity;
    
    /**
     * 创建一个新的{@link UnityDeleteDialog}对象。
     * @param activity 当前正在运行的Activity对象。
     * @param context 上下文对象。
     */
    public UnityDeleteDialog(AttentionUnityListActivity activity, 
            Context context) {
        super(context, R.style.CustomDialog);
        // favoriteId and the other fields declared below are still initialised at construction,
        // because Java runs field initialisers before this constructor body whatever their
        // position in the source.
        this.activity = activity;
    }
    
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
     * 收藏题目的ID。
     */
    String favoriteId = "";

    /**
     * @see android.app.Dialog#onCreate(android.os.Bundle)
     */
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // 设置窗口布局
        setContentView(R.layout.attention_scoredialog);
        window = getWindow();
        window.setWindowAnimations(R.style.animationDialog);
        
        // 初始化界面控件
        titleView = (TextView) findViewById(
                R.id.attention_score_dialog_tv1);
        referenceView = (TextView) findViewById(
                R.id.attention_score_dialog_tv2);
        confirmButton = (Button) findViewById(
                R.id.attention_score_dialog_btn1);
        cancelButton = (Button) findViewById(
                R.id.attention_score_dialog_btn2);
        // This replaces activity.handler, so list rows reach this dialog only after it has been
        // created once.
        activity.handler = new UnityDeleteDialogHandler(this);
        
        // The shared layout's confirm button text is overridden here with the delete label.
        confirmButton.setText("删除");
        confirmButton.setOnClickListener(new DeleteConfirmListener(this));
        cancelButton.setOnClickListener(new DeleteCancelListener(this));
    }

}
