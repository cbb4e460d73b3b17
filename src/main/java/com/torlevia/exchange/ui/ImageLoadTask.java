/*
 * Downloads one image in the background, decodes it at reduced size into the activity's
 * goodsBitmap, and caches it in the static imageCache under its URL. After each load, if the cache
 * holds as many entries as imageUrls, the flow view gets a new FlowAdapter over imageUrls and
 * auto-scrolling restarts. The activity field must be set before execute, because the constructor
 * leaves it null.
 */
package com.torlevia.exchange.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.torlevia.zqinfo.content.FlowAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

final class ImageLoadTask extends AsyncTask
{
  ExchangeGoodsDetailsActivity activity;

  ImageLoadTask()
  {
  }

  private Bitmap loadBitmap(String[] paramArrayOfString)
  {
    // goodsBitmap is cleared first, so a failed download returns null. A decode that runs out of
    // memory still caches a reference to null.
    this.activity.goodsBitmap = null;
    try
    {
      URLConnection localURLConnection = new URL(paramArrayOfString[0]).openConnection();
      localURLConnection.connect();
      InputStream localInputStream = localURLConnection.getInputStream();
      byte[] arrayOfByte = ExchangeGoodsDetailsActivity.readStream(localInputStream);
      BitmapFactory.Options localOptions = new BitmapFactory.Options();
      // An inSampleSize of 2 halves each dimension, so an 800×600 image decodes to 400×300, a
      // quarter of the pixels.
      localOptions.inSampleSize = 2;
      try
      {
        this.activity.goodsBitmap = BitmapFactory.decodeByteArray(arrayOfByte, 0, arrayOfByte.length, localOptions);
      }
      catch (OutOfMemoryError localOutOfMemoryError)
      {
        localOutOfMemoryError.printStackTrace();
      }
      localInputStream.close();
      ExchangeGoodsDetailsActivity.imageCache.put(paramArrayOfString[0], new SoftReference(this.activity.goodsBitmap));
    }
    catch (MalformedURLException localMalformedURLException)
    {
      localMalformedURLException.printStackTrace();
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
    }
    return this.activity.goodsBitmap;
  }

  @Override
  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    return loadBitmap((String[])paramArrayOfObject);
  }

  @Override
  protected final void onPostExecute(Object paramObject)
  {
    Bitmap localBitmap = (Bitmap)paramObject;
    // rebuild the flow once every image has been cached
    if (ExchangeGoodsDetailsActivity.imageCache.size() == this.activity.imageUrls.size())
    {
      this.activity.dataLoader = new FlowAdapter(this.activity.imageUrls, this.activity, this.activity.viewFlow);
      this.activity.viewFlow.setAdapter(this.activity.dataLoader);
      this.activity.viewFlow.startAutoFlow();
    }
    super.onPostExecute(localBitmap);
  }
}
