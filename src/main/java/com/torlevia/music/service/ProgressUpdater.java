/*
 * Starts the shared player and then, while the playing flag is set, broadcasts the title, lyric
 * path, position and duration once a second. The service's one-permit playLock lets only one loop
 * run at a time: a second updater starts the player and then waits until the first loop exits.
 * Clearing playing, or interrupting the thread through the executor's shutdown, ends the loop.
 */
package com.torlevia.music.service;

import android.content.Intent;
import android.os.Environment;

import com.torlevia.music.content.MusicUtils;
import com.torlevia.music.ui.MusicMainActivity;

import java.io.File;

final class ProgressUpdater implements Runnable
{

	final MediaPlayerService service;

	ProgressUpdater(MediaPlayerService mediaPlayerService)
	{
		service = mediaPlayerService;
	}

	public final void run()
	{
		try
		{
			MediaPlayerService.player.start();
			service.playLock.acquire();
			try
			{
			if (PlaybackState.online)
			{
				while (MediaPlayerService.playing)
				{
					service.currentPosition = MediaPlayerService.player.getCurrentPosition();
					if (service.lastPosition != service.currentPosition)
					{
						service.lastPosition = service.currentPosition;
					}
					else
					{
						// 播放位置未变化且未到结尾时重新加载已下载的文件
						if (service.currentPosition < (service.duration))
						{
							// An unchanged position before the end is treated as the download
							// falling behind. The file is reloaded, the player seeks back to the
							// same spot, and a new updater is submitted, which waits for the lock.
							// With a duration of 239000, two ticks at 120000 reload the file at
							// 120000.
							MediaPlayerService.playing = false;
							service.currentPosition = MediaPlayerService.player.getCurrentPosition();
							service.loadSource(Environment.getExternalStorageDirectory() + File.separator + "Fashion3g" + File.separator + "music" + File.separator + service.fileName);
							service.lastPosition = -1;
							MediaPlayerService.player.seekTo(service.currentPosition);
							MediaPlayerService.playing = true;
							service.executor.execute(new ProgressUpdater(service));
						}
						else if (service.currentPosition >= (service.duration))
						{
							// At or past the duration, the loop ends after this tick's broadcast.
							MediaPlayerService.playing = false;
						}
					}
					Intent intent = new Intent("com.torlevia.music.player.brocast").putExtra("flag", 0).putExtra("title", service.title)
							.putExtra("musiclrc", service.lrcPath).putExtra("currentPosition", service.currentPosition).putExtra("duration", service.duration);
					service.sendBroadcast(intent);
					Thread.sleep(1000L);
				}
			}
			else
			{
				while (MediaPlayerService.playing)
				{
					// Reads the title and paths from the local list at PlaybackState.currentIndex
					// on every tick, so the broadcast follows any change to the index.
					String localSong[] = (String[]) MusicMainActivity.localSongs.get(PlaybackState.currentIndex);
					service.title = localSong[1];
					service.musicUrl = localSong[3];
					service.lrcPath = MusicUtils.stripExtension(service.musicUrl) + ".lrc";
					service.currentPosition = MediaPlayerService.player.getCurrentPosition();
					Intent intent = new Intent("com.torlevia.music.player.brocast").putExtra("flag", 0).putExtra("title", service.title)
							.putExtra("musiclrc", service.lrcPath).putExtra("currentPosition", service.currentPosition).putExtra("duration", MediaPlayerService.player.getDuration());
					service.sendBroadcast(intent);
					Thread.sleep(1000L);
				}
			}
			}
			finally
			{
				// The release sits inside the try that follows acquire, so an interrupted acquire
				// returns no permit it never took.
				service.playLock.release();
			}
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
	}
}
