/*
 * Background half of ImageLoader.displayImage: doInBackground gets the bitmap from
 * loader.loadBitmap off the UI thread, and onPostExecute stores it in the loader's memory cache
 * and shows it only if the view still holds this task's LoadingDrawable.
 */
package com.torlevia.exchange.data;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

final class BitmapLoadTask extends AsyncTask
{
	String url;
	final ImageLoader loader;
    
    /**
     * Weak, so a pending load does not keep the view alive.
     */
    private WeakReference imageViewRef;
    
    
    public BitmapLoadTask(ImageLoader loader, ImageView imageView)
    {
        this.loader = loader;
        imageViewRef = new WeakReference(imageView);
    }


    protected final Object doInBackground(Object... params)
    {
        url = ((String[])params)[0];
        
        return loader.loadBitmap(url);
    }


    protected final void onPostExecute(Object result)
    {
        Bitmap bitmap = (Bitmap) result;
        
        // A cancelled result is dropped; put ignores null, so nothing is cached.
        if (isCancelled())
            bitmap = null;
        
        loader.memoryCache.put(url, bitmap);
        
        if (imageViewRef != null) {
            ImageView iv = (ImageView)imageViewRef.get();
            BitmapLoadTask taskRef = ImageLoader.getBitmapTask(iv);
            if (this == taskRef) {
                // Only update the view while it is still bound to this task.
                iv.setImageBitmap(bitmap);
                
                ImageLoader.displayCount++;
            }
        }
    }
}
