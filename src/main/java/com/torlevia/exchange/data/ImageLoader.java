/*
 * Shows remote images in ImageViews using a memory cache, a disk cache and a background task.
 * displayImage first asks the BitmapMemoryCache; on a miss it binds a new BitmapLoadTask to the
 * view through a LoadingDrawable and starts it. The task calls loadBitmap, which decodes the
 * cached file for the URL or downloads the image, saves it through FileCache and decodes the saved
 * file. cancelPotentialDownload and getBitmapTask use the view's LoadingDrawable to stop a stale
 * task and to avoid starting a second one for the same URL.
 */
package com.torlevia.exchange.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.http.AndroidHttpClient;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

public final class ImageLoader
{
    private FileCache diskCache;
    
    BitmapMemoryCache memoryCache;
    
    /**
     * Counts images set by finished tasks; shared by all loaders and reset to 0 whenever a loader
     * is built.
     */
    public static int displayCount = 0;
    
    public ImageLoader(Context context, int platType)
    {
        memoryCache = new BitmapMemoryCache();
        
        diskCache = new FileCache(context, platType);
        displayCount = 0;
    }
    

    /**
     * Download a {@link Bitmap} from the given {@code url}. Writes the
     * binary content to disk cache and tries to decode from there.
     * 
     * @return The decoded Bitmap or null.
     */
    final Bitmap loadBitmap(String url)
    {
    	 Bitmap bm = null;

       // The file is named by url.hashCode(), so a hit needs no network; two URLs with the same
       // hash share one file.
       File f = diskCache.getFile(url);

       // Is the bitmap in our local cache?
       InputStream is = null;

       try {
           is = new SkippingInputStream(new FileInputStream(f));
           bm = BitmapFactory.decodeStream(is);
       }
       catch (FileNotFoundException fnfe) {
           // No cached file yet; bm stays null and the download below runs.
           bm = null;
       }
       catch (OutOfMemoryError  err) {
           // The image is probably too large to be displayed. 
           err.printStackTrace();
           bm = null;          
       }

       finally {
           if (is != null) {
               try {
                   is.close();
               }
               catch (IOException e) {
               }
           }
       }

       // Also reached when the file exists but decodeStream returns null or runs out of memory.
       if (bm == null) {
           // Nope, have to download it.
    	   HttpClient client = AndroidHttpClient.newInstance("image_downloader");
    	   HttpGet getRequest = new HttpGet(url);

           try {
               HttpResponse response = client.execute(getRequest);
               // Only a 200 reply is decoded; any other status leaves bm null.
               if (response.getStatusLine().getStatusCode() == 200) {
                   HttpEntity entity = response.getEntity();

                   if (entity != null) {

                       is = null;
                       try {
                           is = entity.getContent();

                           // Hacky: use f (image file associated 
                           // with the imageUrl) as the temp file.
                           diskCache.saveStream(url, is);
                           // Decoding reads the file just saved; if saveStream failed it deleted
                           // the file, so this throws FileNotFoundException, caught below as bm =
                           // null.
                           InputStream fis = new SkippingInputStream(
                                       new SkippingInputStream(
                                       new FileInputStream(f)));
                           try {
                               bm = BitmapFactory.decodeStream(fis);
                           }
                           catch (OutOfMemoryError  err) {
                               // The image is probably too large to
                               // be displayed. 
                               err.printStackTrace();
                               bm = null;
                           }
                           finally {
                               try {
                                   fis.close();
                               }
                               catch (IOException e) {
                               }
                           }
                       }
                       catch (Exception ex) {
                           ex.printStackTrace();
                           bm = null;
                       }
                       finally {
                           if (is != null) {
                               // An IOException from close here escapes to the outer catch, which
                               // aborts the request; bm keeps any value already decoded.
                               is.close();
                           }
                           entity.consumeContent();
                       }
                   }
               }
           }
           catch (IOException e) {
               getRequest.abort();
           }
           catch (IllegalStateException e) {
               getRequest.abort();
           }
           catch (Exception e) {
               getRequest.abort();
           } catch (OutOfMemoryError err) {
               getRequest.abort();
           } finally {
               if (client instanceof AndroidHttpClient) {
                   ((AndroidHttpClient) client).close();
               }
           }
       }

       return bm;
   }


   /** Retrieves the BitmapLoadTask corresponding to a specific ImageView */
   static BitmapLoadTask getBitmapTask(ImageView imageView)
   {
       if (imageView != null) {
           Drawable drawable = imageView.getDrawable();
           if (drawable instanceof LoadingDrawable)
           {
               LoadingDrawable downloadedDrawable = (LoadingDrawable)drawable;
               return downloadedDrawable.getBitmapTask();
           }
       }
       return null;
   }
   
	private static boolean cancelPotentialDownload(String url,
			ImageView imageView) {
		BitmapLoadTask bitmapTask = getBitmapTask(imageView);

		if (bitmapTask != null) {
			String bitmapUrl = bitmapTask.url;
			// A task for another URL, or one whose url is still unset because doInBackground has
			// not begun, is cancelled and true is returned; a task for the same URL is left
			// running and false tells the caller not to start another.
			if ((bitmapUrl == null) || (!bitmapUrl.equals(url))) {
				bitmapTask.cancel(true);
			} else {
				return false;
			}
		}
    return true;
}
    
    public void clearCache()
    {
    	memoryCache.clear();
    }
    
    public void displayImage(String url, ImageView imageView)
    {
    	// Each call pushes the 10-second clear of the memory cache further back, so it fires only
    	// after display requests stop.
    	memoryCache.scheduleClear();
    	
    	Bitmap bitmap = memoryCache.getBitmap(url);
    	
    	if (bitmap != null)
        {
    		// Return value ignored; this only stops a pending task for another URL before the
    		// cached bitmap is shown.
    		cancelPotentialDownload(url, imageView);
            imageView.setImageBitmap(bitmap);
        }
        else
        {
        	if (url == null)
        	{
        		imageView.setImageDrawable(null);
        	}
        	else if (cancelPotentialDownload(url, imageView)) {
                BitmapLoadTask task = new BitmapLoadTask(this, imageView);            
                LoadingDrawable downloadedDrawable = new LoadingDrawable(task);
                // The drawable is set before execute so that onPostExecute and later calls can
                // find this task through getBitmapTask.
                imageView.setImageDrawable(downloadedDrawable);
                task.execute(new String[]{url});
        	}
        }
    }
}
