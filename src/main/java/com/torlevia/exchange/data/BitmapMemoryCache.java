package com.torlevia.exchange.data;

import android.graphics.Bitmap;
import android.os.Handler;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Two-level memory cache. Up to 15 bitmaps are held strongly in LRU order, and older ones are kept
 * softly in a map shared by all instances.
 */
public final class BitmapMemoryCache
{  
    /** Primary cache, held by hard references, 15 most-recently-used bitmaps will stay here. */
    private final HashMap lruCache;
    
    /** Secondary cache, held by soft references. */
    final static ConcurrentHashMap softReferenceCache = new ConcurrentHashMap(7);
    
    private final Handler handler;
    
    /** Task cleaning the cache after some time has passed to prevent it staying in device memory for too long. */
    private final Runnable clearTask;
    
    public BitmapMemoryCache()
    {
        lruCache = new LruBitmapCache(this);
        // Binds to the constructing thread's Looper, so build this on a thread that has one, such
        // as the main thread.
        handler = new Handler();
        clearTask = new CacheClearTask(this);
    }

    /** Clears the image cache used internally to improve performance. */
    public final void clear()
    {
        lruCache.clear();
        softReferenceCache.clear();
    }

    public final Bitmap getBitmap(String url)
    {
    	// lruCache is guarded by its own monitor. The soft map is a ConcurrentHashMap and takes no
    	// lock.
    	synchronized (lruCache)
    	{
	        Bitmap bitmap = (Bitmap) lruCache.get(url);
    	
	        if (bitmap != null)
	        {
	            // Bitmap found in cache, remove and add again to 
	            // ensure LRU list order.
	            lruCache.remove(url);
	            lruCache.put(url, bitmap);
	            return bitmap;
	        }
    	}
    	
        // Check for bitmap in soft reference map.
        SoftReference ref = 
            (SoftReference) BitmapMemoryCache.softReferenceCache.get(url);
        
        if (ref != null)
        {
            // Bitmap found in soft reference cache.
            Bitmap bitmap = (Bitmap) ref.get();
            
            if (bitmap != null)
                return bitmap;
            
            // Soft reference was purged, remove url.
            BitmapMemoryCache.softReferenceCache.remove(url);
        }
        
        // A soft hit is not moved back into lruCache. Null means a miss at both levels.
        return null;
    }

    public final void put(String url, Bitmap bitmap)
    {
        // Null bitmaps are never stored, so a failed load is tried again next time.
        if (bitmap == null)
            return;
        
        synchronized (lruCache)
        {
        	lruCache.put(url, bitmap);
        }
    }

    /** Marks the cache for clearing after some time has passed. */
    public void scheduleClear()
    {
        // Each call restarts the delay, so clearing runs only 10 s after the last call.
        handler.removeCallbacks(clearTask);
        // 10 seconds.
        handler.postDelayed(clearTask, 10000);
    }
}
