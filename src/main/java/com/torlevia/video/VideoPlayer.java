package com.torlevia.video;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Window;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.torlevia.R;
import com.torlevia.util.ToastUtil;
import com.torlevia.video.download.DownloadManager;
import com.torlevia.video.download.ErrorListener;

import java.io.File;

/**
 * Plays the video at the "VideoUrl" extra. The file is kept on the SD card under the "VideoPath"
 * folder (e.g. /Fashion3g/Video/Share/) and named after the URL: HeadLoadThread fetches its head,
 * DownloadManager the rest in 5-second segments, and playback starts once the first segment is
 * there. A file cached completely before plays at once; one left half done is resumed. When the
 * file can't be fetched in segments, the URL is streamed instead. On leaving, the player
 * broadcasts "zqkj.intent.action.video" with "isPlayComplete" (the ad details screen listens).
 */
public class VideoPlayer extends Activity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
		MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, ErrorListener {

	VideoView videoView;
	TextView statusText;
	String videoUrl;
	String videoName;
	File videoFile;
	DownloadManager downloader;
	PlayerHandler handler;

	/**
	 * Bytes of the whole video and the furthest file position written so far.
	 */
	long totalSize = 0;
	long cachedSize = 0;
	/**
	 * Set by message 16: until then the segment list is empty and every position counts as ready.
	 */
	boolean indexed = false;
	boolean started = false;
	boolean streaming = false;
	/**
	 * Paused by the buffer check because the segment at the playing position is not there yet.
	 */
	boolean waiting = false;
	boolean completed = false;
	volatile boolean closed = false;
	int errorCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.videoplayer);

		videoView = (VideoView) findViewById(R.id.videoplayer_view);
		statusText = (TextView) findViewById(R.id.videoplayer_status);
		videoView.setMediaController(new MediaController(this));
		videoView.setOnCompletionListener(this);
		videoView.setOnErrorListener(this);
		videoView.setOnPreparedListener(this);
		handler = new PlayerHandler(this);

		videoUrl = getIntent().getStringExtra("VideoUrl");
		String folder = getIntent().getStringExtra("VideoPath");
		videoName = Uri.parse(videoUrl).getLastPathSegment();
		if (videoName == null) {
			videoName = "video" + Integer.toHexString(videoUrl.hashCode()) + ".mp4";
		}
		File dir = new File(Environment.getExternalStorageDirectory(), folder == null ? "" : folder);
		dir.mkdirs();
		videoFile = new File(dir, videoName);

		downloader = new DownloadManager(this, handler, videoUrl, videoFile.getPath(), videoName);
		downloader.setListener(this);
		// {found, cacheSize, totalSize} of an earlier visit; the file must still have the full size.
		long[] cache = downloader.getCacheInfo(videoName);
		boolean known = cache[0] == 1 && cache[2] > 0 && videoFile.length() == cache[2];
		if (known && cache[1] >= cache[2]) {
			totalSize = cachedSize = cache[2];
			statusText.setText("已缓存");
			playFile();
		} else if (known) {
			totalSize = cache[2];
			cachedSize = cache[1];
			statusText.setText("继续缓冲…");
			downloader.startDownload(cachedSize, totalSize, false, true);
		} else {
			new HeadLoadThread(this, cache[0] == 1).start();
		}
		handler.sendEmptyMessageDelayed(PlayerHandler.WATCH, 1000);
	}

	/**
	 * Plays the local file (its head and at least the first segment are there).
	 */
	final void playFile() {
		started = true;
		videoView.setVideoPath(videoFile.getPath());
		videoView.start();
	}

	/**
	 * Gives up the segmented download and lets the media player fetch the URL itself.
	 */
	final void playStream() {
		if (downloader != null) {
			downloader.stop(downloader.isFinished(), cachedSize);
			downloader = null;
		}
		streaming = true;
		statusText.setText("在线播放");
		// A local file already playing is switched over at the same position.
		int position = started && !waiting ? videoView.getCurrentPosition() : 0;
		started = true;
		waiting = false;
		videoView.setVideoURI(Uri.parse(videoUrl));
		if (position > 0) {
			videoView.seekTo(position);
		}
		videoView.start();
	}

	// Called on a download thread when a segment fails; the manager tries the segment again.
	@Override
	public void onError() {
		handler.sendEmptyMessage(PlayerHandler.ERROR);
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.setOnSeekCompleteListener(this);
	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {
		// A jump ahead fetches the segment there first.
		if (downloader != null) {
			downloader.seekTo(mp.getCurrentPosition() / 1000);
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		completed = true;
		finish();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		ToastUtil.showToast(getApplicationContext(), "无法播放该视频！").show();
		finish();
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		closed = true;
		handler.removeCallbacksAndMessages(null);
		videoView.stopPlayback();
		if (downloader != null) {
			// Keeps how far the file got, so the next visit resumes from there.
			downloader.stop(downloader.isFinished(), cachedSize);
		}
		Intent intent = new Intent("zqkj.intent.action.video");
		intent.putExtra("isPlayComplete", completed);
		sendBroadcast(intent);
	}
}
