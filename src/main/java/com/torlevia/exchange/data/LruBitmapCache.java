/*
 * Access-ordered map, since the third constructor argument is true; when a put pushes the size
 * past 15, the least recently used entry moves to the shared soft-reference cache and is removed.
 */
package com.torlevia.exchange.data;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

final class LruBitmapCache extends LinkedHashMap
{
    final BitmapMemoryCache owner;
    
	LruBitmapCache(BitmapMemoryCache owner) {
        super(7, 0.75f, true);
        this.owner = owner;
	}
	
	
    protected final boolean removeEldestEntry(Map.Entry eldest)
    {
        if (this.size() > 15)
        {
            // Entries push-out of LRU cache are placed in soft reference
            // cache.
            BitmapMemoryCache.softReferenceCache.put(
                eldest.getKey(), new SoftReference(eldest.getValue()));
            return true;
        }
        
        return false;
    }
}
