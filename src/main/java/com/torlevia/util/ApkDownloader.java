/*
 * Downloads the update package on a background thread and reports back only through fields of the
 * shared UpdateChecker: it reads downloadUrl, writes savePath, raises progress up to 100 and sets
 * downloadFailed on a non-200 reply or any exception. No callback is made from this thread; the UI
 * side polls these fields on UpdateHandler ticks. The HTTP client's connection manager is shut
 * down in finally, whatever the outcome.
 */
package com.torlevia.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

final class ApkDownloader
implements Runnable
{
  ApkDownloader(UpdateChecker paramUpdateChecker)
  {
    this.updater=paramUpdateChecker;
  }
 final UpdateChecker updater;
  
  public final void run()
  {
    BasicHttpParams localBasicHttpParams = new BasicHttpParams();
    // Both the connect wait and the read wait are capped at 10000 ms, so a stalled server ends in
    // an exception and downloadFailed rather than a thread that hangs.
    HttpConnectionParams.setConnectionTimeout(localBasicHttpParams, 10000);
    HttpConnectionParams.setSoTimeout(localBasicHttpParams, 10000);
    DefaultHttpClient localDefaultHttpClient = new DefaultHttpClient(localBasicHttpParams);
    HttpGet localHttpGet = new HttpGet(this.updater.downloadUrl);
    try
    {
      HttpResponse localHttpResponse = localDefaultHttpClient.execute(localHttpGet);
      if (localHttpResponse.getStatusLine().getStatusCode() == 200)
      {
        HttpEntity localHttpEntity = localHttpResponse.getEntity();
        long l = localHttpEntity.getContentLength();
        InputStream localInputStream = localHttpEntity.getContent();
        if (localInputStream != null)
        {
          this.updater.savePath = Environment.getExternalStorageDirectory().getPath();
          
          // When external storage is not mounted, the base path with a suffix 0 to 3 is tried and
          // the first existing directory wins; if none exists, savePath keeps the base path as it
          // was.
          if (!Environment.getExternalStorageState().equals("mounted")) {
            // 未挂载时尝试查找带编号的存储目录
            for (int i = 0; i < 4; i++) {
            	String str = this.updater.savePath + i;
              if (new File(str).exists()) {
            	  this.updater.savePath = (str + File.separator);
                break;
              }
            }
          }
          else
            this.updater.savePath += File.separator;
          File localFile = new File(this.updater.savePath, "Gmedia.apk");
          FileOutputStream localFileOutputStream = new FileOutputStream(localFile);
          byte[] arrayOfByte = new byte[1024];
          int n = 0;
          int j = 0;
          while ((n = localInputStream.read(arrayOfByte)) != -1)
          {
            localFileOutputStream.write(arrayOfByte, 0, n);
            j += n;
            // Progress is derived only when the server sent a length; e.g. 512000 of 1024000 bytes
            // gives 512000 * 100 / 1024000 = 50, computed in long arithmetic because of 100L.
            if (l > 0L)
              this.updater.progress = ((int)(j * 100L / l));
          }
          
          localFileOutputStream.flush();
          localFileOutputStream.close();
          localInputStream.close();
          // Without a known length no tick reaches 100 before the end.
          this.updater.progress = 100;
        }
      }
      else
        this.updater.downloadFailed = true;
    }
    catch (ClientProtocolException localClientProtocolException)
    {
      localClientProtocolException.printStackTrace();
      updater.downloadFailed = true;
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
      updater.downloadFailed = true;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      updater.downloadFailed = true;
    }
    finally
    {
      localDefaultHttpClient.getConnectionManager().shutdown();
    }
  }
}
