/*
 * Downloads an APK on a background thread while a dialog and a status-bar notification show
 * progress, then opens the package installer and polls for the install. start2 shows both, creates
 * the WeakHandler and starts DownloadRunnable; the handler calls onDownloadTick once a second,
 * which reads the progress and failed fields the download thread writes. At 100 percent ticking
 * stops, the dialog closes and InstallCheckRunnable checks every five seconds before sending the
 * score broadcast.
 */
package com.torlevia.zqinfo.content;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.custom.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ApkDownloader {
	private TextView progressText;
	private ProgressBar progressBar;
	private AlertDialog dialog;
	
	String url = null;
	String fileName = null;
	private String ticketCount = null;
	/**
	 * Percentage from 0 to 100, written by the download thread and read by each tick; 100 is the
	 * only completion signal.
	 */
	int progress = 0;
	Context context = null;
	private LoadingDialog customDialog = null;
	private NotificationManager notificationManager = null;
	private Notification notification = null;
	WeakHandler handler = null;
	String saveDir = null;
	/**
	 * Set by the download thread on a non-200 reply or any exception; the next tick then shows the
	 * error notification.
	 */
	boolean failed = false;
	public String scoreBroadcastAction = "com.torlevia.zqinfo.util.getscores.brocast";
	String apkPath = "";
	String packageName = "";
	
	private Runnable downloadTask = new DownloadRunnable(this);
	Runnable checkTask = new InstallCheckRunnable(this);
	
	
	private void updateNotification(boolean bool) {
		// Failure is checked first, so it overrides progress and completion; cancelling the
		// pending tick ends the once-a-second loop.
		if (this.failed) {
			cancelTick();
			this.notification.tickerText = "文件下载出错！";
			this.notification.flags = 16;
			this.notification.setLatestEventInfo(this.context, "下载出错", "请检查网络，并确保手机有SD卡！",
					PendingIntent.getActivity(this.context, 0, new Intent(), 0));
			this.notificationManager.notify(0, this.notification);
		} else if (bool) {
			this.dialog.dismiss();
			this.notification.tickerText = "文件下载完成！";
			// The install check is queued before the installer opens, so polling starts five
			// seconds later whatever the user does.
			handler.postDelayed(checkTask, 5000);
			Intent localIntent = new Intent();
			File localFile = new File(new StringBuilder()
					.append(this.saveDir).append(this.fileName).toString());
			// The installer starts only when the file exists; otherwise the notification still
			// carries the intent without action or data.
			if (localFile.exists()) {
				localIntent.setAction("android.intent.action.VIEW");
				localIntent.setDataAndType(Uri.fromFile(localFile),
						"application/vnd.android.package-archive");
				this.context.startActivity(localIntent);
			}
			this.notification.setLatestEventInfo(this.context, "文件下载", "下载完成，点击安装！",
					PendingIntent.getActivity(this.context, 0, localIntent, 0));
			this.notificationManager.notify(0, this.notification);
		} else {
			this.progressBar.setProgress(this.progress);
			this.notification.setLatestEventInfo(this.context, "文件下载", "已下载 "
					+ this.progress + "%",
					PendingIntent.getActivity(this.context, 0, new Intent(), 0));
			this.notificationManager.notify(0, this.notification);
		}
	}
	
	private void scheduleTick()
	{
	 Message localMessage = this.handler.obtainMessage(1);
	 this.handler.sendMessageDelayed(localMessage, 1000L);
	}

	private void cancelTick() {
		if (handler.hasMessages(1)) {
			this.handler.removeMessages(1);
		}
	}
	
	/**
	 * Copies every installed PackageInfo into a list, then scans it for a matching package name;
	 * no match, including an empty installed list, returns false.
	 */
	public final Boolean isPackageInstalled(String str) {
		List packages = new ArrayList();
		List installed = this.context.getPackageManager()
				.getInstalledPackages(0);
		for (int i = 0;; i++) {
			if (i >= installed.size()) {
				for (int j = 0;; j++) {
					if (j >= packages.size()) {
						return Boolean.valueOf(false);
					}
					if (((PackageInfo) packages.get(j)).applicationInfo.packageName
							.equals(str)) {
						return Boolean.valueOf(true);
					}
				}
			}
			packages.add((PackageInfo) installed.get(i));
		}
	}
	
	public final void cancelNotification() {
		if (this.notificationManager != null) {
			cancelTick();
			this.notificationManager.cancel(0);
		}
	}
	
	/**
	 * Must be called on a thread with a Looper, since the WeakHandler created here binds to the
	 * calling thread and the ticks run there.
	 */
	public final void start2(Context context, String fileName, String url, String ticketCount) {
		this.context = context;
		this.url = url;
		this.fileName = fileName;
		this.ticketCount = ticketCount;
		this.dialog = new AlertDialog.Builder(context).create();
		this.dialog.setOnKeyListener(new DialogKeyListener(this));
		this.dialog.show();
		Window window = this.dialog.getWindow();
		window.setContentView(R.layout.attention_loadingdialog);
		progressText = (TextView)window.findViewById(R.id.loadprogresstext);
		SpannableString progressString = new SpannableString("下载运行本软件30秒后,您可以获得  "+ this.ticketCount +" 张银票返利\n同一账号或同一手机只返利一次\n正在下载文件，请稍候...");
		// Span to set text color to some RGB value
		final ForegroundColorSpan fcs = new ForegroundColorSpan(Color.rgb(255, 0, 0));
		// Highlight the characters from index 17 to 21 in red
		progressString.setSpan(fcs, 17, 21, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		progressText.setText(progressString);
		progressBar = (ProgressBar)window.findViewById(R.id.loadprogressBar);
		progressBar.setMax(100);
		
		
		this.notificationManager = ((NotificationManager) this.context.getSystemService("notification"));
		this.notification = new Notification();
		this.notification.icon = R.drawable.mark;
		this.notification.tickerText = "正在下载文件";
		this.notification.flags = 16;
		// With failed false this call takes the progress branch, which does not use the handler
		// created on the next line.
		updateNotification(false);
		this.handler = new WeakHandler(this);
		scheduleTick();
		new Thread(this.downloadTask).start();
	}
	
	public final void onDownloadTick() {
		// Rescheduling before updateNotification matters: if the download failed, its cancelTick
		// removes the tick just queued and the loop ends.
		if (this.progress == 100) {
			cancelTick();
			updateNotification(true);
		} else {
			scheduleTick();
			updateNotification(false);
		}
	}
}
