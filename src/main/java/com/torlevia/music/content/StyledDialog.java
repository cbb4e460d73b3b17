/*
 * Dialog that uses the R.style.XfDialog theme; DialogBuilder.create() returns every dialog it
 * builds as one of these.
 */
package com.torlevia.music.content;

import android.app.Dialog;
import android.content.Context;

import com.torlevia.R;

/**
 * 定义dialog样式
 */
public final class StyledDialog extends Dialog {

    public StyledDialog(Context context) {
        super(context, R.style.XfDialog);
    }
}
