/*
 * Background service that owns the app's one MediaPlayer, kept in a static field so the call
 * listener, receiver, progress updater and completion listener all act on it. onStart reads a
 * "control" extra: "play" gathers the track's title, URL, lyric path and details, broadcasts them,
 * loads the track and starts a ProgressUpdater, while "pause" toggles between pausing and
 * resuming. Online tracks play from a file in the Fashion3g/music folder, which is either checked
 * against the server MD5 or downloaded while it plays. Local tracks play from their own path.
 */
package com.torlevia.music.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.torlevia.music.content.MusicUtils;
import com.torlevia.music.download.DownloadDao;
import com.torlevia.music.download.DownloadTask;
import com.torlevia.music.ui.MusicMainActivity;
import com.torlevia.music.ui.MusicPlayerActivity;
import com.torlevia.util2.FileHasher;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

public class MediaPlayerService extends Service
{
	/**
	 * Progress loops run only while this is true; pause, calls and track completion stop the
	 * broadcasts by clearing it.
	 */
	public static boolean playing = false;

	/**
	 * loadSource replaces it for each track; it is null after a failed load or after onDestroy.
	 */
	public static MediaPlayer player;

	int currentPosition = 0;

	/**
	 * -1 means no position has been seen yet, so the updater's stall check cannot fire on its
	 * first tick.
	 */
	int lastPosition = -1;

	/**
	 * Track length in ms, set only for online tracks and -1 before the first one.
	 */
	int duration = -1;

	ExecutorService executor = null;

	final Semaphore playLock = new Semaphore(1);

	DownloadTask download;

	String title = "";

	String listenNum = "";

	String singerIntro = "";

	String lrcPath = null;

	String musicUrl = "";
	private String md5;
	String fileName = "";

	DownloadDao downloadCache;

	@Override
	public IBinder onBind(Intent intent)
	{
		// Binding returns no interface; the service is controlled only through start intents.
		return null;
	}

	Handler handler = new Handler();

	@Override
	public void onCreate()
	{
		super.onCreate();
		TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Service.TELEPHONY_SERVICE);// 获取系统的TelephonyManager类对象

		telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);

		executor = Executors.newFixedThreadPool(10);
		player = new MediaPlayer();
		player.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);

		downloadCache = new DownloadDao(this);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		playing = false;
		if (player != null)
		{
			player.stop();
			player.reset();
			player.release();
			player = null;
		}
		TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Service.TELEPHONY_SERVICE);
		telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
		// shutdownNow interrupts updaters sleeping between ticks, and they end through their
		// InterruptedException handler.
		executor.shutdownNow();

		DownloadTask.setPaused(true);

	}

	// 来电结束后是否恢复播放
	boolean resumeAfterCall = false;

	@Override
	public void onStart(Intent intent, int startId)
	{
		super.onStart(intent, startId);

		String action = null;

		try
		{
			// An intent with no extras gives null here, and the catch leaves action null, so the
			// intent has no effect.
			if (!intent.getExtras().isEmpty())
			{
				action = intent.getExtras().getString("control");
			}
		}
		catch (Exception e)
		{
		}

		if ("play".equals(action))
		{

			DownloadTask.setPaused(false);
			playing = false;
			List singerList = null;
			HashMap musicNameMap = null;
			HashMap musicUrlMap = null;
			HashMap musicLrcMap = null;
			HashMap musicListenNumMap = null;
			HashMap musicIntroductionMap = null;
			HashMap musicMap = null;
			HashMap musicTimeMap = null;

			int currentIndex = PlaybackState.currentIndex;

			if (PlaybackState.online)
			{
				singerList = MusicMainActivity.singerList;
				// Each online detail is read from the first single-key map of a list in the first
				// singer map, whatever currentIndex holds.
				musicUrlMap = (HashMap) singerList.get(0);
				List musicUrlList = (List) musicUrlMap.get("music_url");
				HashMap murlMap = (HashMap) musicUrlList.get(0);
				musicUrl = (String) murlMap.get("music_url");
				musicNameMap = musicUrlMap;
				List musicNameList = (List) musicNameMap.get("music_name");
				HashMap musicNMap = (HashMap) musicNameList.get(0);
				title = (String) musicNMap.get("music_name");

				musicLrcMap = musicNameMap;
				List musicLrcList = (List) musicLrcMap.get("music_lrc");
				HashMap musicLMap = (HashMap) musicLrcList.get(0);

				lrcPath = (String) musicLMap.get("music_lrc");

				musicListenNumMap = musicNameMap;
				List musicListenNumList = (List) musicListenNumMap.get("music_listen_num");
				HashMap musicListenMap = (HashMap) musicListenNumList.get(0);
				listenNum = (String) musicListenMap.get("music_listen_num");

				musicIntroductionMap = musicNameMap;
				List musicIntroductionList = (List) musicIntroductionMap.get("singer_des");
				HashMap musicStarMap = (HashMap) musicIntroductionList.get(0);
				singerIntro = (String) musicStarMap.get("singer_des");

				musicMap = musicNameMap;
				List musicList = (List) musicMap.get("music_md5");
				HashMap music_MD5Map = (HashMap) musicList.get(0);
				md5 = (String) music_MD5Map.get("music_md5");

				musicTimeMap = musicNameMap;
				List musicTimeList = (List) musicTimeMap.get("music_time");
				HashMap musicTimeListMap = (HashMap) musicTimeList.get(0);
				String musicTime = (String) musicTimeListMap.get("music_time");
				// The server value is in seconds: "240" gives (240 - 1) * 1000 = 239000 ms, which
				// the updater treats as the end of the track.
				duration = (Integer.parseInt(musicTime) - 1) * 1000;
			}
			else
			{
				// A local entry is a string array with the title at index 1 and the file path at
				// index 3.
				String localSong[] = (String[]) MusicMainActivity.localSongs.get(currentIndex);
				musicUrl = localSong[3];
				title = localSong[1];
				listenNum = "";
				singerIntro = "";
				singerImageUrl = "";
				// Cuts at the last '.', so "/sdcard/a.mp3" gives "/sdcard/a.lrc". A path with no dot
				// gets ".lrc" appended.
				lrcPath = MusicUtils.stripExtension(musicUrl) + ".lrc";
				MusicMainActivity.adPhotoUrl = "";
			}
			// Sends the chosen track's details with flag 2 and with position and duration 0,
			// before any loading starts.
			Intent start = new Intent("com.torlevia.music.player.brocast");
			start.putExtra("flag", 2);
			start.putExtra("currentPosition", 0);
			start.putExtra("duration", 0);
			start.putExtra("title", title);
			start.putExtra("musiclrc", lrcPath);
			start.putExtra("music_downloads", listenNum);
			start.putExtra("singer_introduction", singerIntro);
			start.putExtra("singer_imagerUrl", singerImageUrl);
			start.putExtra("isClickBut", MusicPlayerActivity.sRunning);
			sendBroadcast(start);
			//当控制是播放时，判断
			String urlPath = musicUrl;

			if (PlaybackState.online)
			{
				// getName drops any path parts in the title, so the file stays directly in the
				// music folder.
				fileName = new File(title + ".mp3").getName();
				File file = new File(Environment.getExternalStorageDirectory() + File.separator + "Fashion3g" + File.separator + "music" + File.separator + fileName);
				if (file.exists())
				{
					String fileMd5 = FileHasher.fileMd5(file);
					boolean matches = fileMd5.equals(md5);
					if (!matches)
					{
						// 本地文件与md5不符时重新下载
						download = new DownloadTask(this, urlPath, fileName);
						download.execute();
					}
					// Playback starts from the existing file whether or not its hash matched.
					loadSource(Environment.getExternalStorageDirectory() + File.separator + "Fashion3g" + File.separator + "music" + File.separator + fileName);
					if (player != null)
					{
						playing = true;
						lastPosition = -1;
						executor.execute(new ProgressUpdater(this));
						MusicPlayerActivity.messageHandler.sendEmptyMessage(4);
					}

				}
				else
				{
					// 本地不存在则边下边播
					download = new DownloadTask(this, urlPath, fileName);
					download.execute();

					// Gives the download 5 seconds to write data before NetworkPlayTask tries to
					// open the file.
					handler.postDelayed(new NetworkPlayTask(this, urlPath), 5000L);
				}

			}
			else
			{
				File file = new File(musicUrl);
				if (file.exists())
				{
					// playing is set before loading so that the updater loop on the new thread
					// runs; local playback uses its own Thread rather than the executor.
					playing = true;
					loadSource(musicUrl);
					if (player != null)
					{
						Thread t = new Thread(new ProgressUpdater(this));
						t.start();
					}
					else
					{
						Toast.makeText(this, "\u6b4c\u66f2\u6587\u4ef6\u51fa\u9519", Toast.LENGTH_SHORT).show();
					}
					MusicPlayerActivity.sRunning = false;
				}
				else
				{
					Toast.makeText(this, "\u6b4c\u66f2\u6587\u4ef6\u4e0d\u5b58\u5728", Toast.LENGTH_SHORT).show();
				}
			}

		}
		else if ("pause".equals(action))
		{

			// Acts as a toggle: a playing player is paused and flag 5 is broadcast; otherwise
			// playback resumes and flag 6 is broadcast.
			if (player != null && player.isPlaying())
			{
				playing = false;
				player.pause();
				Intent pauseIntent = new Intent("com.torlevia.music.player.brocast");
				pauseIntent.putExtra("flag", 5);
				sendBroadcast(pauseIntent);
			}
			else
			{
				playing = true;
				if (player != null)
				{
					executor.execute(new ProgressUpdater(this));
				}
				Intent contnueIntent = new Intent("com.torlevia.music.player.brocast");
				contnueIntent.putExtra("flag", 6);
				sendBroadcast(contnueIntent);
			}
		}

	}

	private MediaPlayer.OnCompletionListener completionListener = new PlaybackCompletionListener(this);

	// 加载歌曲，本地播放时监听播放结束
	public final void loadSource(String filePath)
	{
		MediaPlayer old = player;
		if (old != null)
		{
			old.reset();
		}
		// MediaPlayer.create prepares the source and returns null on failure, leaving player null
		// for callers to check.
		player = MediaPlayer.create(MediaPlayerService.this, Uri.parse(filePath));
		// The old player is released only once player no longer points at it.
		if (old != null)
		{
			old.release();
		}
		if (!PlaybackState.online)
		{
			if (player != null)
			{
				// Only local tracks get the completion listener.
				player.setOnCompletionListener(completionListener);
			}
		}
	}

	private String singerImageUrl = null;

	private PhoneStateListener phoneListener = new CallStateListener(this);

	/**
	 * 收到广播时暂停播放
	 */
	public static class MusicReceiver extends BroadcastReceiver
	{
		/**
		 * Pauses only a player that is actually playing, and clears playing so that the progress
		 * loop stops.
		 */
		public void onReceive(Context context, Intent intent)
		{
			if (MediaPlayerService.player != null && MediaPlayerService.player.isPlaying())
			{
				MediaPlayerService.playing = false;
				MediaPlayerService.player.pause();
			}
		}
	}
}
