/*
 * Loads the drawable for imageUrl into the activity's image, then sends uiHandler an empty
 * message; image is written before sending so the handler sees it.
 */
package com.torlevia.attention.ui;

import android.os.Message;

import com.torlevia.music.b.ImageLoader;

final class ImageLoadTask implements Runnable {

    final AttentionDetailImagew activity;

    ImageLoadTask(AttentionDetailImagew attention) {
        this.activity = attention;
    }

    public final void run() {
        this.activity.image = ImageLoader.loadDrawable(this.activity.imageUrl);
        Message msg = this.activity.uiHandler.obtainMessage();
        this.activity.uiHandler.sendMessage(msg);
    }

}
