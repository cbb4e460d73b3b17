/*
 * Provides two HTTP helpers that share the static lastSuccess flag. fetchText reads a URL's body
 * line by line. downloadFile runs a FileDownloadThread and blocks until it ends. Each call resets
 * the flag to true and any failure sets it false; because it is static, it reflects the latest
 * call from any instance.
 */
package com.torlevia.util;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpHelper{

	private URL url;
	public static boolean lastSuccess = true;

	public final String fetchText(String url){
		StringBuffer buff      = new StringBuffer();
		String str = new String("");
		BufferedReader bf = null;
		lastSuccess = true;
		try{
			this.url = new URL(url);
			HttpURLConnection conn = (HttpURLConnection)this.url.openConnection();
			InputStream is = conn.getInputStream();
			bf = new BufferedReader(new InputStreamReader(is));
			// Lines are appended without separators, so a body of "a\nb" comes back as "ab"; after
			// a failure, whatever was read so far is returned.
			while((str = bf.readLine()) != null){
				buff.append(str);
			}
		}catch(Exception ex){
			lastSuccess = false;
			ex.printStackTrace();
		}finally{
			if(bf != null){
				try {
					bf.close();
				} catch (Exception ex) {
					lastSuccess = false;
					ex.printStackTrace();
				}
			}
		}
		str = buff.toString();		
		return str;		 
	}
	
	public final void downloadFile(String url, String dirPath, String fileName){
		   lastSuccess = true;
	       Thread fileDownloadThread = new FileDownloadThread(this, dirPath, fileName, url);
	       fileDownloadThread.start();
	       // Waiting on the thread object matches the notifyAll at the end of
	       // FileDownloadThread.run.
	       synchronized (fileDownloadThread) {
				try {
					// the thread may already have finished before we start waiting
					while (fileDownloadThread.isAlive()) {
						fileDownloadThread.wait();
					}
				} catch (InterruptedException e) {
					// An interrupt stops the wait and returns while the download may still be
					// running.
					e.printStackTrace();
				}
		   }
	}

};
