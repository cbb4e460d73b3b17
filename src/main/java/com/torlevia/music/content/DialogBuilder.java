/*
 * Collects a title, message, icon, up to three buttons, an optional custom view and cancel
 * settings through chained setters, then create() inflates R.layout.alert_dialog into a
 * StyledDialog and fills it from those fields. Each button is wired by bindButton. Text makes the
 * button visible with a click handler: DialogButtonListener when a listener was given, otherwise
 * DialogCancelListener. Empty text hides the button. Sections with no content (button bar,
 * message, custom view) are hidden. The context given to the constructor must be an Activity,
 * because create() casts it.
 */
package com.torlevia.music.content;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
import android.content.DialogInterface.OnKeyListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlevia.R;

/**
 * 通用标准dialog构造类
 */
public final class DialogBuilder {

    private CharSequence title;// 标题

    private CharSequence message;// 内容

    private View customView;// 自定义View

    private CharSequence positiveText;// 确定

    private CharSequence neutralText;// 其他

    private CharSequence negativeText;// 否定

    private OnClickListener positiveListener;// 确定事件

    private OnClickListener neutralListener;// 其他事件

    private OnClickListener negativeListener;// 否定事件

    /**
     * -1 is the "no icon" marker; create() touches the icon view only when another resource id was
     * stored.
     */
    private int iconResId = -1;// 资源id

    private boolean cancelable = true;// 是否能取消

    private OnCancelListener cancelListener;// 取消事件

    private OnKeyListener keyListener;// key事件

    /**
     * The four padding values below are applied to the custom panel only when this is true and a
     * custom view is present.
     */
    private boolean hasPadding = false;// 是否有边距

    private int paddingLeft;// 左边距

    private int paddingTop;// 上边距

    private int paddingRight;// 右边距

    private int paddingBottom;// 底部边距

    private Context context;// 上下文

    /**
     * The context is kept for create(), which casts it to Activity; passing any other Context type
     * makes create() throw ClassCastException.
     */
    public DialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * 设置dialog相关的按钮
     *
     * @param dialogView 载体视图
     * @param text       button标签内容
     * @param id         buttonid
     * @param dialog     dialog对象
     * @param listener   button点击事件
     * @return 是否已设置
     */
    private boolean bindButton(View dialogView, CharSequence text, int id, Dialog dialog, OnClickListener listener) {
        boolean isBind;
        // TextUtils.isEmpty treats null and "" alike, so a button whose text was never set is
        // hidden with GONE, freeing its space, and false is returned so create() does not count
        // it.
        if (!TextUtils.isEmpty(text)) {
            Button button = (Button) dialogView.findViewById(id);
            button.setText(text);
            if (listener != null) {
                // With a listener, the click is forwarded through DialogButtonListener, which does
                // not close the dialog itself; the listener must do that, as ScanDoneListener
                // does.
                button.setOnClickListener(new DialogButtonListener(this, listener, dialog));
            } else {
                // Without a listener the button only cancels and dismisses the dialog;
                // setNeutralButton always clears its listener, so a neutral button always takes
                // this path.
                button.setOnClickListener(new DialogCancelListener(this, dialog));
            }
            isBind = true;
        } else {
            View view = dialogView.findViewById(id);
            view.setVisibility(View.GONE);
            isBind = false;
        }
        return isBind;
    }

    /**
     * 创建dialog界面
     *
     * @return StyledDialog对象
     */
    public final StyledDialog create() {
        LayoutInflater inflater = (LayoutInflater) ((Context) this.context).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        StyledDialog dialog = new StyledDialog(context);
        dialog.setCancelable(cancelable);
        if (cancelListener != null) {
            dialog.setOnCancelListener(cancelListener);
        }
        if (keyListener != null) {
            dialog.setOnKeyListener(keyListener);
        }
        Activity activity = (Activity) context;
        // The activity's parentPanel view is passed as the inflation root; if the activity has no
        // view with that id, the root is null and the inflated layout itself is returned.
        View dialogView = inflater.inflate(R.layout.alert_dialog, (ViewGroup) activity.findViewById(R.id.parentPanel));
        // 宽度填充父布局
        dialogView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        TextView titleText = (TextView) dialogView.findViewById(R.id.alertTitle);
        titleText.setText(title);
        if (iconResId != -1) {
            ImageView icon = (ImageView) dialogView.findViewById(R.id.icon);
            icon.setBackgroundResource(iconResId);
        }
        // buttonNumber counts the bound buttons; for example, only a positive text such as "确定"
        // gives 1.
        int buttonNumber = 0;
        boolean isBind = bindButton(dialogView, positiveText, R.id.button1, dialog, positiveListener);
        if (isBind) {
            buttonNumber++;
        }
        isBind = bindButton(dialogView, neutralText, R.id.button2, dialog, neutralListener);
        if (isBind) {
            buttonNumber++;
        }
        isBind = bindButton(dialogView, negativeText, R.id.button3, dialog, negativeListener);
        if (isBind) {
            buttonNumber++;
        }
        // With no bound button the whole button bar is hidden, not just the three buttons.
        if (buttonNumber == 0) {
            View view = dialogView.findViewById(R.id.buttonPanel);
            view.setVisibility(View.GONE);
        }
        // With exactly one button the spacers become INVISIBLE rather than GONE, so they keep
        // their space in the layout without being drawn.
        if (buttonNumber == 1) {
            dialogView.findViewById(R.id.leftSpacer).setVisibility(View.INVISIBLE);
            dialogView.findViewById(R.id.rightSpacer).setVisibility(View.INVISIBLE);
        }
        // An empty or null message hides the whole contentPanel, not only the message text.
        if (!TextUtils.isEmpty(message)) {
            TextView messageText = (TextView) dialogView.findViewById(R.id.message);
            messageText.setText(message);
        } else {
            LinearLayout linearLayout = (LinearLayout) dialogView.findViewById(R.id.contentPanel);
            linearLayout.setVisibility(View.GONE);
        }
        // The custom view is added as a child of customPanel, so it must not already have a
        // parent, or addView throws IllegalStateException.
        if (customView != null) {
            FrameLayout frameLayout = (FrameLayout) dialogView.findViewById(R.id.customPanel);
            if (hasPadding) {
                frameLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            }
            frameLayout.addView(customView);
        } else {
            FrameLayout frameLayout = (FrameLayout) dialogView.findViewById(R.id.customPanel);
            frameLayout.setVisibility(View.GONE);
        }
        // The content is set only after every section is filled; the dialog is returned unshown,
        // and callers such as ScanHandler call show() themselves.
        dialog.setContentView(dialogView);
        return dialog;
    }

    /**
     * 提示内容
     *
     * @param content 内容
     * @return 类DialogBuilder
     */
    public final DialogBuilder setMessage(CharSequence content) {
        message = content;
        return this;
    }

    /**
     * 设置其他按钮
     *
     * @param content 内容
     * @return 类DialogBuilder
     */
    public final DialogBuilder setNeutralButton(String content) {
        // Clearing the listener here means this button always falls back to DialogCancelListener
        // when clicked.
        neutralText = content;
        neutralListener = null;
        return this;
    }

    /**
     * 设置确定按钮
     *
     * @param content  内容
     * @param listener 点击事件
     * @return 类DialogBuilder
     */
    public final DialogBuilder setPositiveButton(String content, OnClickListener listener) {
        // The listener may be null, in which case the positive button only closes the dialog.
        positiveText = content;
        positiveListener = listener;
        return this;
    }

    /**
     * 设置标题
     *
     * @param content 标题内容
     * @return 类DialogBuilder
     */
    public final DialogBuilder setTitle(CharSequence content) {
        title = content;
        return this;
    }
}
