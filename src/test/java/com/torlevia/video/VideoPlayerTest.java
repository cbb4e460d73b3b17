package com.torlevia.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;

import backend.BackendServer;

import com.torlevia.video.database.VideoDatabaseHelper;
import com.torlevia.video.database.VideoInfoDao;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowVideoView;

/** Job 26, play: VideoPlayer as the details screens start it, with the backend replacement serving the file. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
	static final String URL = "http://images.example/public/upload/video/1.mp4";
	static final String FOLDER = "/Fashion3g/Video/Share/";

	@Before
	public void startServer() throws Exception {
		BackendServer.start();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void stopServer() {
		BackendServer.stop();
	}

	private static ActivityController<VideoPlayer> open(String url) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayer.class);
		intent.putExtra("VideoUrl", url);
		intent.putExtra("VideoPath", FOLDER);
		return Robolectric.buildActivity(VideoPlayer.class, intent).setup();
	}

	/** Runs the main looper until the status shows text (the download threads post to it). */
	private static void waitForStatus(VideoPlayer player, String text) throws InterruptedException {
		for (int i = 0; i < 200 && !text.contentEquals(player.statusText.getText()); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(text, player.statusText.getText().toString());
	}

	private static byte[] served() throws Exception {
		try (InputStream in = new URL(URL).openStream()) {
			return in.readAllBytes();
		}
	}

	private static File cardFile() {
		return new File(new File(Environment.getExternalStorageDirectory(), FOLDER), "1.mp4");
	}

	@Test
	public void videoIsCachedOnTheCardPlayedFromThereAndPlaysAtOnceNextTime() throws Exception {
		ActivityController<VideoPlayer> first = open(URL);
		waitForStatus(first.get(), "已缓存");
		assertArrayEquals(served(), Files.readAllBytes(cardFile().toPath()));
		ShadowVideoView video = shadowOf(first.get().videoView);
		assertEquals(cardFile().getPath(), video.getVideoPath());
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
		first.pause().stop().destroy();

		Application app = RuntimeEnvironment.getApplication();
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		assertEquals("zqkj.intent.action.video", sent.get(sent.size() - 1).getAction());
		assertFalse(sent.get(sent.size() - 1).getBooleanExtra("isPlayComplete", true));

		// the second visit finds the whole file on the card: it plays without any download
		ActivityController<VideoPlayer> second = open(URL);
		assertEquals("已缓存", second.get().statusText.getText().toString());
		assertEquals(cardFile().getPath(), shadowOf(second.get().videoView).getVideoPath());
		shadowOf(second.get().videoView).getOnCompletionListener().onCompletion(null);
		assertTrue(second.get().isFinishing());
		second.pause().stop().destroy();
		sent = shadowOf(app).getBroadcastIntents();
		assertTrue(sent.get(sent.size() - 1).getBooleanExtra("isPlayComplete", false));
	}

	@Test
	public void halfCachedVideoResumesFromWhereItStopped() throws Exception {
		ActivityController<VideoPlayer> first = open(URL);
		waitForStatus(first.get(), "已缓存");
		first.pause().stop().destroy();

		// as if the last visit had ended halfway: the record says half, the rest of the file is blank
		byte[] whole = served();
		int half = whole.length / 2;
		try (RandomAccessFile file = new RandomAccessFile(cardFile(), "rw")) {
			file.seek(half);
			file.write(new byte[whole.length - half]);
		}
		SQLiteDatabase db = new VideoDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("cacheSize", half);
		assertEquals(1, db.update("videoInfo", values, "videoName=?", new String[] { "1.mp4" }));
		db.close();

		ActivityController<VideoPlayer> second = open(URL);
		waitForStatus(second.get(), "已缓存");
		assertArrayEquals(whole, Files.readAllBytes(cardFile().toPath()));
		second.pause().stop().destroy();
		VideoInfoDao dao = new VideoInfoDao(RuntimeEnvironment.getApplication());
		assertEquals(whole.length, dao.queryCacheSizes("1.mp4")[1]);
		dao.close();
	}

	@Test
	public void videoThatCannotBeFetchedInSegmentsIsStreamedFromItsUrl() throws Exception {
		String missing = "http://images.example/public/upload/video/9.avi";
		VideoPlayer player = open(missing).get();
		waitForStatus(player, "在线播放");
		assertEquals(missing, shadowOf(player.videoView).getVideoURIString());
		assertNull(player.downloader);
	}
}
