/*
 * Downloads one URL into a file on a background thread for HttpHelper.downloadFile, which waits on
 * this thread object. run uses external storage when it is mounted and otherwise the app cache
 * directory. It creates the folder and fetches with an HTTP GET only when the target file does not
 * exist yet. Failures set HttpHelper's static lastSuccess to false, and notifyAll at the end wakes
 * the waiting caller.
 */
package com.torlevia.util;

import android.os.Environment;

import com.torlevia.ZQKJActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

final class FileDownloadThread extends Thread {
	
	final HttpHelper owner;
	private final String dirPath;
	private final String fileName;
	private final String url;

	FileDownloadThread(HttpHelper owner, String dirPath, String fileName, String url) {
		this.owner = owner;
		this.dirPath = dirPath;
		this.fileName = fileName;
		this.url = url;
	}

	public final void run() {
		   // Running the download under this thread's own monitor pairs it with the caller's
		   // synchronized wait on the same object.
		   synchronized (this) {
			   InputStream inputStream = null;
			   FileOutputStream fileOutputStream = null;
			   String dirs = "";
			   if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			       dirs = Environment.getExternalStorageDirectory()
					          .getAbsolutePath() + this.dirPath;
				   //若没有该文件夹，则新建
				   File file = new File(dirs);
				   if (!file.exists()) file.mkdirs();
			   } else {
				   // Without external storage, video downloads are skipped with lastSuccess left
				   // true. Thread termination still wakes the waiter, whose loop checks isAlive.
				   if (this.dirPath.equals("/Fashion3g/Video")) return;
				   dirs = ZQKJActivity.appContext.getCacheDir() + File.separator + this.dirPath;
				   //若没有该文件夹，则新建
				   File file = new File(dirs);
				   if (!file.exists()) file.mkdirs();
			   }
			   try {
				   File file = new File(dirs, this.fileName);
				   //若文件存在，则不下载
				   if (!file.exists()) {
					   HttpGet httpGet = new HttpGet(this.url);
					   HttpClient client = new DefaultHttpClient();
					   HttpResponse response = client.execute(httpGet);
					   // A missing response or any status other than 200 leaves inputStream null,
					   // so no file is written and lastSuccess stays true.
					   if (response != null && response.getStatusLine().getStatusCode() == 200) {
						   inputStream = response.getEntity().getContent();
					   }
					   //下载
					   if (inputStream != null) {
						   fileOutputStream = new FileOutputStream(file);
						   try {
							   byte[] buf = new byte[1024];
							   int ch = -1;
							   while ((ch = inputStream.read(buf)) != -1) {
								   fileOutputStream.write(buf, 0, ch);
							   }
							   fileOutputStream.flush();
						   } catch (IOException e) {
							   fileOutputStream.close();
							   file.delete();
							   throw e;
						   }
					   }
				   }
				   if (fileOutputStream != null) {
				       fileOutputStream.close();
				   }
				   if (inputStream != null) {
				       inputStream.close();
				   }
			   } catch (ClientProtocolException e) {
				   HttpHelper.lastSuccess = false;
				   e.printStackTrace();
			   } catch (IOException e) {
				   HttpHelper.lastSuccess = false;
				   e.printStackTrace();
			   } catch (Exception e) {
				   HttpHelper.lastSuccess = false;
				   e.printStackTrace();
			   }
			   this.notifyAll();
		   }
	}

};
