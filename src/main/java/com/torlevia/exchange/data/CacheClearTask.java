/*
 * Runnable that empties both bitmap caches of its owner; BitmapMemoryCache.scheduleClear posts it
 * with a delay.
 */
package com.torlevia.exchange.data;

final class CacheClearTask implements Runnable
{
    final BitmapMemoryCache owner;
    
    CacheClearTask(BitmapMemoryCache owner)
    {
        this.owner = owner;
    }


    public final void run()
    {
        owner.clear();
    }
}
