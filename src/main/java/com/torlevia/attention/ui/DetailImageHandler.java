/*
 * Applies the detail activity's loaded image on the handler's thread: any message, whatever its
 * what, sets image as the image view's background and hides the progress bar, but a null image
 * leaves both unchanged.
 */
package com.torlevia.attention.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class DetailImageHandler extends Handler {

    final AttentionDetailImagew activity;

    DetailImageHandler(AttentionDetailImagew attention) {
        this.activity = attention;
    }

    
    public final void handleMessage(Message msg) {
        if (this.activity.image != null) {
            this.activity.imageView.setBackgroundDrawable(this.activity.image);
            this.activity.progressBar.setVisibility(View.GONE);
        }
    }

}
