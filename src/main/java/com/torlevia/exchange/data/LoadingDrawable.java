/*
 * Placeholder drawable set on an ImageView while a BitmapLoadTask runs; it holds the task weakly,
 * so getBitmapTask returns null once the task is collected.
 */
package com.torlevia.exchange.data;

import android.graphics.drawable.ColorDrawable;

import java.lang.ref.WeakReference;

final class LoadingDrawable extends ColorDrawable
{
    private final WeakReference taskRef;

    public LoadingDrawable(BitmapLoadTask task)
    {
        taskRef = new WeakReference(task);
    }


    public final BitmapLoadTask getBitmapTask()
    {
        return (BitmapLoadTask)taskRef.get();
    }
}
