/*
 * Drives the in-app update: startUpdate runs VersionCheckTask, which calls checkVersion off the
 * main thread and fills the status, URL and dialog fields read afterwards. Confirming the dialog
 * starts ApkDownloader on its own thread and a one-second tick loop through UpdateHandler. Each
 * tick calls onProgressTick, which redraws the progress notification until progress reaches 100,
 * then offers the package for install. The fields are package-private because the listener, task,
 * downloader and handler classes read and write them directly.
 */
package com.torlevia.util;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;

import com.torlevia.R;
import com.torlevia.net.ApiClient;
import com.torlevia.config.AppConfig;
import com.torlevia.custom.LoadingDialog;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public final class UpdateChecker
{
	  String downloadUrl=null;
	  private double currentVersion=17.5;//设置当前软件版本号
	  private double latestVersion=00.0;
	  
	  //用来储存进度修改显示
	  int progress=0;
	  
	  Context context=null;
	  
	  LoadingDialog loadingDialog=null;
	  
	  NotificationManager notificationManager=null;
	  Notification notification=null;
	  
	  UpdateHandler handler=null;
	  
	  Runnable downloadRunnable=new ApkDownloader(this);
	  
	  String savePath=null;
	  
	  boolean hasUpdate=false;
	  boolean silent=true;
	  boolean downloadFailed=false;
	  
	  String dialogTitle="";
	  String dialogMessage="";
	  String status="";
	  private String errorTitle="";
	  private String errorMessage="";
	  private String servicePhone="4000000000";//客服电话
	  
	  final void updateNotification(boolean finished)
	  {
	    // A failure takes priority over progress: the tick loop is cancelled and the notification
	    // switched to an error message.
	    if (this.downloadFailed)
	    {
	      cancelProgressCheck();
	      this.notification.tickerText = "文件下载出错！";
	      this.notification.flags = 16;
	      this.notification.setLatestEventInfo(this.context, "下载出错", "请检查网络，并确保手机有SD卡！", PendingIntent.getActivity(this.context, 0, new Intent(), 0));
	      this.notificationManager.notify(0, this.notification);
	    }
	    else if (finished)
	    {
	      this.notification.tickerText = "文件下载完成！";
	      Intent localIntent = new Intent();
	      // savePath ends with a separator when the downloader took the mounted path, so plain
	      // concatenation gives the full file name.
	      File localFile = new File(this.savePath + "Gmedia.apk");
	      if (localFile.exists())
	      {
	        localIntent.setAction("android.intent.action.VIEW");
	        localIntent.setDataAndType(Uri.fromFile(localFile), "application/vnd.android.package-archive");
	        // When the file exists the installer opens at once; the same intent, left empty when
	        // the file is missing, also backs the notification.
	        this.context.startActivity(localIntent);
	      }
	      this.notification.setLatestEventInfo(this.context, "版本更新", "下载完成，点击安装！", PendingIntent.getActivity(this.context, 0, localIntent, 0));
	      this.notificationManager.notify(0, this.notification);
	    }
	    else
	    {
	      this.notification.setLatestEventInfo(this.context, "版本更新", "已下载 " + this.progress + "%", PendingIntent.getActivity(this.context, 0, new Intent(), 0));
	      this.notificationManager.notify(0, this.notification);
	    }
	  }
	  
	  final String checkVersion()
	  {
		 
	    ApiClient client = new ApiClient();
	    // The request sends the channel code and the current version as text, e.g. 17.5 goes as
	    // "17.5".
	    String response = client.requestData(new String[] {
	    	"act", "check_version",
	    	"sn", AppConfig.channelCode,
	    	"version", this.currentVersion+"" });
	    
	    try {
	    	JSONObject json = new JSONObject(response);
			this.status=json.getString("status");
			if("1".equals(this.status))
			{
				this.downloadUrl=json.getString("url");
			    // The update decision is a numeric compare: a server version "18.0" against 17.5
			    // sets hasUpdate, while "17.5" does not.
			    this.latestVersion=Double.parseDouble(json.getString("version"));
			    this.hasUpdate=(this.latestVersion > this.currentVersion);
			    this.errorTitle=json.getString("errortitle");
				this.errorMessage=json.getString("error");
				this.dialogTitle=this.errorTitle;
				this.dialogMessage=this.errorMessage;
			}
			else if("2".equals(this.status))
			{
				this.errorTitle=json.getString("errortitle");
				this.errorMessage=json.getString("error");
				this.dialogTitle=this.errorTitle;
				this.dialogMessage=this.errorMessage;
			}	
	    }
	    catch (JSONException localJSONException)
	      {
	    	// Any parse failure, a missing key included, makes the method return null, which
	    	// VersionCheckTask shows as a network error on non-silent checks.
	    	response=null;
	      }
	      catch (Exception localException)
	      {
	    	response=null;
	      }
	     return response;
	    	
	  }
	  
	  final void scheduleProgressCheck()
	  {
	    // Message code 1 is UpdateHandler.WHAT_UPDATE, the same code that cancelProgressCheck
	    // removes.
	    Message localMessage = this.handler.obtainMessage(1);
	    this.handler.sendMessageDelayed(localMessage, 1000);
	  }
	  
	  private void cancelProgressCheck()
	  {
		  if (this.handler.hasMessages(UpdateHandler.WHAT_UPDATE))
		  this.handler.removeMessages(UpdateHandler.WHAT_UPDATE);
	  }
	  
	  public final void cancelUpdate()
	  {
	    if (this.notificationManager != null)
	    {
	      cancelProgressCheck();
	      this.notificationManager.cancel(0);
	    }
	  }
	  
	  public final void startUpdate(Context paramContext, boolean paramBoolean)
	  {
		  this.context  = paramContext;
		  this.silent=paramBoolean;
		  // A silent check shows no loading dialog and, when there is no update, no toast either.
		  if(!silent)
		  {
			  loadingDialog=new LoadingDialog(context,"检查更新");
			  loadingDialog.show();
		  }
		  new VersionCheckTask(this).execute();
	  }
	  
	  /**
	   * 拨打客服电话: with direct the call is placed, otherwise the dialer opens with the number in it.
	   */
	  public final void callPhone(Context paramContext, boolean direct)
	  {
		  Intent intent = new Intent(direct ? Intent.ACTION_CALL : Intent.ACTION_DIAL, Uri.parse("tel:" + this.servicePhone));
		  paramContext.startActivity(intent);
	  }
	  
	  public final void onProgressTick()
	  {
	    // Order matters on the running branch: the next tick is posted before updateNotification,
	    // so if the download failed meanwhile, its cancel removes that freshly posted tick and the
	    // loop stops.
	    if (this.progress == 100)
	    {
	      cancelProgressCheck();
	      updateNotification(true);
	    }
	    else
	    {
	      scheduleProgressCheck();
	      updateNotification(false);
	    }
	  }
}
