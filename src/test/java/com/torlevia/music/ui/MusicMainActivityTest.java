package com.torlevia.music.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torlevia.Host;
import com.torlevia.R;
import com.torlevia.Screens;
import com.torlevia.StartApp;
import com.torlevia.ZQKJActivity;
import com.torlevia.account.ui.LoginActivity;
import com.torlevia.music.content.ScanMusicActivity;
import com.torlevia.music.download.DownloadTask;
import com.torlevia.music.lrc.LrcLine;
import com.torlevia.music.service.MediaPlayerService;
import com.torlevia.music.service.PlaybackState;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;

/** Job 25: local and online songs, playback through MediaPlayerService, the player screen, buying and downloading. */
@RunWith(RobolectricTestRunner.class)
public class MusicMainActivityTest {
	static final String SONG_URL = "http://images.example/public/upload/music/1.mp3";

	private ServiceController<MediaPlayerService> service;

	@Before
	public void start() throws Exception {
		Host.prepare();
		BackendServer.start();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void stop() {
		if (service != null) {
			service.destroy();
		}
		Screens.logout();
		BackendServer.stop();
	}

	/** Android's part: the app's service gets each intent the app starts it with. */
	private void deliver() {
		Context app = RuntimeEnvironment.getApplication();
		for (Intent next = shadowOf((android.app.Application) app).getNextStartedService(); next != null; next = shadowOf((android.app.Application) app).getNextStartedService()) {
			if (service == null) {
				service = Robolectric.buildService(MediaPlayerService.class, next).create();
			}
			service.withIntent(next).startCommand(0, 1);
		}
	}

	/** The media player "plays" this file for millis (Robolectric's MediaPlayer needs to be told). */
	private static void playable(File file, int millis) {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(file.getAbsolutePath())),
				new ShadowMediaPlayer.MediaInfo(millis, 0));
	}

	/** The texts of view id in each row of a list, as the list draws them. */
	private static List<String> rows(ListView list, int id) {
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
		}
		return texts;
	}

	/**
	 * Lets the song play on to millis (the main looper's clock drives the player) and gives the
	 * lyric line the player screen highlights then.
	 */
	private static String lyricAt(MusicPlayerActivity player, int millis) throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis - MediaPlayerService.player.getCurrentPosition()));
		// the next progress broadcast of the service's thread, at this position
		Thread.sleep(1200);
		shadowOf(Looper.getMainLooper()).idle();
		int line = (Integer) ReflectionHelpers.getField(MusicPlayerActivity.lrcView, "currentIndex");
		return ((LrcLine) player.lyricLines.get(line)).getText();
	}

	/** Waits for the player's own lyric loader, so that the one the service's announcement starts comes after it. */
	private static void lyricsLoaded(MusicPlayerActivity player) throws InterruptedException {
		for (int i = 0; i < 100 && player.lyricLines.isEmpty(); i++) {
			Thread.sleep(50);
		}
	}

	/** The service downloads the song and, 5 s on, plays what has come. */
	private static void downloadThenPlay() throws InterruptedException {
		StartApp.run(Duration.ofMillis(600));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		StartApp.run(Duration.ofMillis(600));
	}

	@Test
	public void localSongsFromTheScanPlayWithLyricsInStepPauseModesNextAndVolume() throws Exception {
		File folder = new File(Environment.getExternalStorageDirectory(), "Music");
		folder.mkdirs();
		for (String name : new String[] { "song a.mp3", "song b.mp3" }) {
			Files.write(new File(folder, name).toPath(), new byte[144]);
			playable(new File(folder, name), 60000);
		}
		Files.write(new File(folder, "song a.lrc").toPath(), "[ti:song a]\n[00:01.00]one\n[00:20.00]two\n[00:40.00]three\n".getBytes("UTF-8"));

		// the first start offers to scan: the user accepts, scans and closes the result
		MusicMainActivity main = Robolectric.buildActivity(MusicMainActivity.class).setup().get();
		ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
		ScanMusicActivity scan = Robolectric.buildActivity(ScanMusicActivity.class, shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
		StartApp.run(Duration.ofMillis(600));
		rows((ListView) scan.findViewById(R.id.lv_scan_music_list), R.id.tv_scan_item_title);
		scan.findViewById(R.id.btn_scan_ok).performClick();
		StartApp.run(Duration.ofMillis(600));
		ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
		StartApp.run(Duration.ofMillis(300));
		assertEquals(List.of("song b", "song a"), rows(main.localListView, R.id.tv_song_list_item_top));

		shadowOf(main.localListView).performItemClick(1);
		MusicPlayerActivity player = Screens.follow(MusicPlayerActivity.class);
		lyricsLoaded(player);
		deliver();
		StartApp.run(Duration.ofMillis(600));
		assertTrue(MediaPlayerService.player.isPlaying());
		assertEquals("song a", player.singerTitleText.getText().toString());
		assertEquals("song a", main.playerTitle.getText().toString());
		assertEquals("two", lyricAt(player, 25000));
		assertEquals("00:25 / 01:00", player.playingTimeText.getText().toString());
		assertEquals("three", lyricAt(player, 45000));

		// pause and go on: the service's player and the row's icon state follow
		player.findViewById(R.id.ibtn_player_control_play).performClick();
		deliver();
		StartApp.run(Duration.ofMillis(200));
		assertFalse(MediaPlayerService.player.isPlaying());
		assertEquals("2", MusicMainActivity.localPlayStates.get("1"));
		player.findViewById(R.id.ibtn_player_control_play).performClick();
		deliver();
		StartApp.run(Duration.ofMillis(200));
		assertTrue(MediaPlayerService.player.isPlaying());
		assertEquals("1", MusicMainActivity.localPlayStates.get("1"));

		// play modes
		player.findViewById(R.id.ibtn_player_control_mode).performClick();
		assertEquals("随机播放", Screens.toast());
		assertTrue(PlaybackState.randomMode);
		player.findViewById(R.id.ibtn_player_control_mode).performClick();
		assertEquals("顺序播放", Screens.toast());
		assertFalse(PlaybackState.randomMode);

		// next: the other song, which has no lyrics; the player's banner gets the music ads
		player.findViewById(R.id.ibtn_player_control_next).performClick();
		StartApp.run(Duration.ofMillis(200));
		deliver();
		StartApp.run(Duration.ofMillis(600));
		assertEquals("song b", player.singerTitleText.getText().toString());
		assertEquals("本歌暂无歌词", player.noLrcText.getText().toString());
		assertEquals(2, MusicMainActivity.adSection.get(0).get("list").size());
		assertEquals("http://images.example/public/upload/music/ad/1.jpg", MusicMainActivity.adSection.get(0).get("list").get(0).get("ad_photo"));

		// at its end the list goes on with the next song, from the top again
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(61000));
		deliver();
		StartApp.run(Duration.ofMillis(600));
		assertEquals("song a", player.singerTitleText.getText().toString());
		assertTrue(MediaPlayerService.player.isPlaying());

		// volume
		player.findViewById(R.id.ibtn_player_voice).performClick();
		assertEquals(View.VISIBLE, player.voiceLayout.getVisibility());
		((SeekBar) player.findViewById(R.id.sb_player_voice)).setProgress(3);
		assertEquals(3, ((AudioManager) player.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC));

		// in random order next picks any song of the list, the last one too
		player.findViewById(R.id.ibtn_player_control_mode).performClick();
		Set<Integer> picked = new HashSet<Integer>();
		for (int i = 0; i < 20; i++) {
			player.findViewById(R.id.ibtn_player_control_next).performClick();
			// as a user taps: the player's ad reload for one song ends before the next tap starts another
			StartApp.run(Duration.ZERO);
			picked.add(PlaybackState.currentIndex);
		}
		player.findViewById(R.id.ibtn_player_control_mode).performClick();
		assertEquals(Set.of(0, 1), picked);
	}

	@Test
	public void singersSongsBuyingPlaysWhileDownloadingWithServedLyricsNextAndPurchasedList() throws Exception {
		Screens.login("1001", "zhangsan");
		// from the main screen's share page
		ZQKJActivity home = Robolectric.buildActivity(ZQKJActivity.class).setup().get();
		((ViewPager) home.findViewById(R.id.zqkj_page)).setCurrentItem(3);
		StartApp.run(Duration.ofMillis(300));
		home.findViewById(R.id.zqkj_page_share_iv_music).performClick();
		MusicMainActivity main = Screens.open(Screens.started());
		ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
		main.findViewById(R.id.list_tab_item_web).performClick();
		StartApp.run(Duration.ofMillis(600));
		assertEquals(List.of("林晓", "陈默"), rows(main.webListView, R.id.tv_list_artist_name));

		shadowOf(main.webListView).performItemClick(0);
		StartApp.run(Duration.ofMillis(600));
		assertEquals(List.of("西湖晨曦", "断桥", "湖心亭"), rows(main.albumListView, R.id.tv_songer_name));
		assertEquals(List.of("售价：20银票", "该歌曲已购买", "售价：500银票"), rows(main.albumListView, R.id.tv_list_money));

		// buying the first song: the server takes its price and the player opens
		File download = new File(Environment.getExternalStorageDirectory(), "Fashion3g/music/西湖晨曦.mp3");
		playable(download, 30000);
		shadowOf(main.albumListView).performItemClick(0);
		StartApp.run(Duration.ofMillis(600));
		assertEquals("支付成功", Screens.toast());
		assertEquals("1180", BackendServer.store().find("users", "user_id", "1001").optString("user_score"));
		assertNotNull(BackendServer.store().find("music_buys", "uid", "1001", "log_music_id", "1"));
		MusicPlayerActivity player = Screens.follow(MusicPlayerActivity.class);
		lyricsLoaded(player);
		deliver();
		// it plays once part of the download has come (5 s on), from the music folder
		downloadThenPlay();
		assertTrue(MediaPlayerService.player.isPlaying());
		byte[] served;
		try (InputStream in = new URL(SONG_URL).openStream()) {
			served = in.readAllBytes();
		}
		assertArrayEquals(served, Files.readAllBytes(download.toPath()));
		assertFalse(new DownloadTask(player, SONG_URL, download.getName()).hasNoRecord(SONG_URL));
		assertEquals("西湖晨曦", player.singerTitleText.getText().toString());
		assertEquals("下载次数：57", player.downloadsText.getText().toString());
		assertEquals("杭州本地民谣歌手，唱西湖边的日常。", player.introductionText.getText().toString());
		assertEquals(5, player.lyricLines.size());
		assertEquals("柳枝轻轻摇摆", lyricAt(player, 13000));

		// next on the player: the singer's next song, bought before, so nothing is taken
		playable(new File(download.getParentFile(), "断桥.mp3"), 24000);
		player.findViewById(R.id.ibtn_player_control_next).performClick();
		StartApp.run(Duration.ofMillis(600));
		deliver();
		downloadThenPlay();
		assertEquals("断桥", player.singerTitleText.getText().toString());
		assertTrue(MediaPlayerService.player.isPlaying());
		assertEquals("1180", BackendServer.store().find("users", "user_id", "1001").optString("user_score"));

		// the purchased tab lists both songs the user has bought
		main.findViewById(R.id.list_tab_item_download).performClick();
		StartApp.run(Duration.ofMillis(600));
		assertEquals(List.of("断桥", "西湖晨曦"), rows(main.downloadListView, R.id.tv_web_list_item_top));
		shadowOf(main.downloadListView).performItemClick(1);
		StartApp.run(Duration.ofMillis(600));
		Screens.next(MusicPlayerActivity.class);
		deliver();
		StartApp.run(Duration.ofMillis(600));
		assertEquals("西湖晨曦", player.singerTitleText.getText().toString());
		assertTrue(MediaPlayerService.player.isPlaying());

		// Back on the songs pauses what plays
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(MediaPlayerService.player.isPlaying());
	}

	@Test
	public void loginNeededScoreShortSearchResultsAndEmptiesAndAFailedList() throws Exception {
		ZQKJActivity.loggedIn = false;
		MusicMainActivity main = Robolectric.buildActivity(MusicMainActivity.class).setup().get();
		StartApp.run(Duration.ofMillis(600));
		shadowOf(main.webListView).performItemClick(0);
		Screens.next(LoginActivity.class);
		main.findViewById(R.id.list_tab_item_download).performClick();
		Screens.next(LoginActivity.class);

		// a user whose score is short of the price: the server's tip, nothing bought, no player
		Screens.login("1002", "lisi");
		shadowOf(main.webListView).performItemClick(0);
		StartApp.run(Duration.ofMillis(600));
		shadowOf(main.albumListView).performItemClick(2);
		StartApp.run(Duration.ofMillis(600));
		assertEquals("您的银票不足，购买该歌曲需要500银票", Screens.toast());
		assertNull(Screens.started());
		assertEquals("80", BackendServer.store().find("users", "user_id", "1002").optString("user_score"));
		assertNull(BackendServer.store().find("music_buys", "uid", "1002"));

		// search: an empty name, a name part, a name no song has
		main.findViewById(R.id.tv_songer_search).performClick();
		assertEquals(View.VISIBLE, main.listContent.getVisibility());
		main.findViewById(R.id.music_search).performClick();
		StartApp.run(Duration.ofMillis(200));
		assertEquals("请输入搜索的歌曲名！", Screens.toast());
		main.searchEdit.setText("湖");
		main.findViewById(R.id.music_search).performClick();
		StartApp.run(Duration.ofMillis(600));
		assertEquals(List.of("西湖晨曦", "湖心亭"), rows(main.searchListView, R.id.tv_songer_name));
		assertEquals(View.GONE, main.searchEmpty.getVisibility());
		main.searchEdit.setText("夜曲");
		main.findViewById(R.id.music_search).performClick();
		StartApp.run(Duration.ofMillis(600));
		assertEquals(View.VISIBLE, main.searchEmpty.getVisibility());
		assertEquals(0, main.searchListView.getAdapter().getCount());

		// a found song bought with the score the user has; it has no lyrics
		main.searchEdit.setText("远");
		main.findViewById(R.id.music_search).performClick();
		StartApp.run(Duration.ofMillis(600));
		assertEquals(List.of("售价：10银票"), rows(main.searchListView, R.id.tv_list_money));
		playable(new File(Environment.getExternalStorageDirectory(), "Fashion3g/music/远行.mp3"), 20000);
		shadowOf(main.searchListView).performItemClick(0);
		StartApp.run(Duration.ofMillis(600));
		assertEquals("支付成功", Screens.toast());
		assertEquals("70", BackendServer.store().find("users", "user_id", "1002").optString("user_score"));
		MusicPlayerActivity player = Screens.follow(MusicPlayerActivity.class);
		StartApp.run(Duration.ofMillis(100));
		assertEquals("本歌暂无歌词", player.noLrcText.getText().toString());
		deliver();
		downloadThenPlay();
		assertEquals("远行", player.singerTitleText.getText().toString());
		assertEquals("本歌暂无歌词", player.noLrcText.getText().toString());
		assertEquals("暂无歌手简介", player.introductionText.getText().toString());
		assertTrue(MediaPlayerService.player.isPlaying());

		// without the server the singer list shows its empty view
		BackendServer.stop();
		MusicMainActivity offline = Robolectric.buildActivity(MusicMainActivity.class).setup().get();
		StartApp.run(Duration.ofMillis(600));
		assertEquals(View.VISIBLE, offline.webEmpty.getVisibility());
		assertEquals(View.GONE, offline.webLoading.getVisibility());
		// and a search shows no songs
		offline.searchEdit.setText("湖");
		offline.findViewById(R.id.music_search).performClick();
		StartApp.run(Duration.ofMillis(600));
		assertEquals(View.GONE, offline.searchLoading.getVisibility());
		assertEquals(View.VISIBLE, offline.searchEmpty.getVisibility());
		assertEquals(0, offline.searchListView.getAdapter().getCount());
	}
}
