/*
 * Runs on its own thread to fetch the owner's URL with one HTTP GET and stream the body into an
 * APK file on external storage. Results go only into the owner's fields: saveDir and apkPath for
 * the file location, progress as a percentage during the copy, and failed on a non-200 status or
 * any exception. The owner's one-second tick then reads them.
 */
package com.torlevia.zqinfo.content;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

final class DownloadRunnable implements Runnable
{
	 DownloadRunnable(ApkDownloader downloader){
		 owner = downloader;
	 }
	 
	 final ApkDownloader owner;
	 
	
	 @Override
	 public final void run()
	    {
	      long downloaded = 0L;
	      BasicHttpParams httpParams = new BasicHttpParams();
	      // Connecting and each socket read give up after 10000 milliseconds, and the timeout
	      // lands in a catch that sets failed.
	      HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
	      HttpConnectionParams.setSoTimeout(httpParams, 10000);
	      HttpClient httpClient = new DefaultHttpClient(httpParams);
	      HttpGet httpGet = new HttpGet(this.owner.url);
	      try
	      {
	        HttpResponse response = httpClient.execute(httpGet);
	        // Any status other than 200 marks failure without reading the body.
	        if (response.getStatusLine().getStatusCode() == 200)
	        {
	          HttpEntity entity = response.getEntity();
	          long contentLength = entity.getContentLength();
	          InputStream input = entity.getContent();
	          if (input != null)
	          {
	            if (!Environment.getExternalStorageState().equals("mounted"))
	            {
	              // Look for a numbered storage root next to the default one
	              this.owner.saveDir = Environment.getExternalStorageDirectory().getPath();
	              // Tries suffixes 0 to 3 in order; the first root that exists gets the
	              // Fashion3g/Apks folder, and the loop breaks after saveDir is set with a
	              // trailing separator.
	              for (int index = 0; index < 4; index++)
	              {
	                String root = new StringBuilder()
	                    .append(this.owner.saveDir)
	                    .append(index)
	                    .toString();
	                if (new File(root).exists())
	                {
	                  File apkDir = new File(new StringBuilder()
	                      .append(root)
	                      .append(File.separator)
	                      .append("Fashion3g").append(File.separator)
	                      .append("Apks")
	                      .toString());
	                  apkDir.mkdirs();
	                  this.owner.saveDir = new StringBuilder()
	                      .append(root).append(File.separator)
	                      .append("Fashion3g")
	                      .append(File.separator)
	                      .append("Apks")
	                      .append(File.separator)
	                      .toString();
	                  break;
	                }
	              }
	            }
	            else
	            {
	              File apkDir = new File(new StringBuilder()
	                  .append(Environment.getExternalStorageDirectory()
	                  .getAbsolutePath())
	                  .append(File.separator)
	                  .append("Fashion3g").append(File.separator)
	                  .append("Apks")
	                  .toString());
	              apkDir.mkdirs();
	              // saveDir ends with a separator here, so saveDir plus fileName forms the path
	              // used by the installer intent and the install check.
	              this.owner.saveDir = (new StringBuilder()
	              		.append(Environment.getExternalStorageDirectory()
	              		.getAbsolutePath())
	              		.append(File.separator)
	              		.append("Fashion3g").append(File.separator)
	              		.append("Apks")
	              		.append(File.separator)
	              		.toString());
	            }
	            this.owner.apkPath = new StringBuilder()
	                .append(this.owner.saveDir)
	                .append(this.owner.fileName)
	                .toString();
	            File apkFile = new File(this.owner.saveDir, this.owner.fileName);
	            FileOutputStream output = new FileOutputStream(apkFile);
	            byte[] buffer = new byte[1024];
	            while (true)
	            {
	              int read = input.read(buffer);
	              if (read == -1)
	                break;
	              output.write(buffer, 0, read);
	              downloaded += read;
	              // Progress is computed only for a known positive length; multiplying by 100
	              // before dividing keeps integer precision, so 1024 of 2048 bytes gives 50.
	              if (contentLength > 0L)
	                this.owner.progress = (int)(100L * downloaded / contentLength);
	            }
	            // The file is flushed and closed before progress reaches 100, so it is complete
	            // when a tick starts the installer.
	            output.flush();
	            output.close();
	            input.close();
	            // Without a known length no tick reaches 100 before the end.
	            this.owner.progress = 100;
	          }
	        }
	        else
	        {
	          this.owner.failed = true;
	        }
	      }catch (ClientProtocolException clientProtocolException){
	    	  clientProtocolException.printStackTrace();
		      this.owner.failed = true;
		      return;
	      }catch (IOException ioException){
	    	  ioException.printStackTrace();
		      this.owner.failed = true;
		      return;
	      }catch (Exception exception){
	    	  exception.printStackTrace();
		      this.owner.failed = true;
		      return;
	      }finally {
		      // Runs on every path, including the returns in the catch blocks, so the connection
		      // manager is always shut down.
		      httpClient.getConnectionManager().shutdown();
		    }
	    }
	 }
