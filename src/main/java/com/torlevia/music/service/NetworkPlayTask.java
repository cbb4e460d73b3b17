/*
 * Runs on the service's handler after the download has had a head start, and loads the partly
 * downloaded file from the music folder into the shared player. On success it starts a progress
 * loop and sends message 4 to the player screen. On failure it shows a toast.
 */
package com.torlevia.music.service;

import android.os.Environment;
import android.widget.Toast;

import com.torlevia.music.ui.MusicPlayerActivity;

import java.io.File;

final class NetworkPlayTask implements Runnable
{

	final MediaPlayerService service;

	NetworkPlayTask(MediaPlayerService service, String urlPath)
	{
		this.service = service;
		url = urlPath;
	}

	private final String url;

	public final void run()
	{
		service.loadSource(Environment.getExternalStorageDirectory() + File.separator + "Fashion3g" + File.separator + "music" + File.separator + service.fileName);
		if (MediaPlayerService.player != null)
		{
			MediaPlayerService.playing = true;
			service.lastPosition = -1;
			// The service may have been destroyed during the delay, and a shut-down executor would
			// reject the task.
			if (!service.executor.isShutdown())
				service.executor.execute(new ProgressUpdater(service));
			MusicPlayerActivity.messageHandler.sendEmptyMessage(4);
		}
		else
		{
			// When hasNoRecord(url) is true, the URL is saved to the download cache and the
			// partial file is deleted before the toast.
			if (service.download.hasNoRecord(url))
			{
				service.downloadCache.saveRecord(url);
				File file = new File(Environment.getExternalStorageDirectory() + File.separator + "Fashion3g" + File.separator + "music" + File.separator + service.fileName);
				if (file.exists())
				{
					file.delete();
				}
			}
			Toast.makeText(service, "\u7f51\u7edc\u592a\u6162\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc", Toast.LENGTH_SHORT).show();
		}
	}
}
