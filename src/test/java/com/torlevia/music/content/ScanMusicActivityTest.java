package com.torlevia.music.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torlevia.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScanMusicActivityTest {

	/** Lets the scan threads run and the main looper take their messages, until done holds. */
	private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static Dialog scan(ScanMusicActivity activity) throws InterruptedException {
		final ListView list = (ListView) activity.findViewById(R.id.lv_scan_music_list);
		waitFor(() -> list.getAdapter() != null);
		// rows are drawn, which checks their folders
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		activity.findViewById(R.id.btn_scan_ok).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle) != null);
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void scanListsFoldersWithSongsAndStoresNewSongsOnce() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File folder = new File(Environment.getExternalStorageDirectory(), "Music");
		folder.mkdirs();
		new FileOutputStream(new File(folder, "first song.mp3")).close();
		new FileOutputStream(new File(folder, "notes.txt")).close();
		new File(Environment.getExternalStorageDirectory(), "Empty").mkdirs();

		ScanMusicActivity activity = Robolectric.buildActivity(ScanMusicActivity.class).setup().get();
		Dialog result = scan(activity);
		ListView list = (ListView) activity.findViewById(R.id.lv_scan_music_list);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(folder.getAbsolutePath(), ((ScanItem) list.getAdapter().getItem(0)).getName());
		assertEquals("共扫描到1首歌曲，新加入1首。", ((TextView) result.findViewById(R.id.message)).getText().toString());
		List songs = new SongDao(activity).queryAllSongs();
		assertEquals(1, songs.size());
		String[] song = (String[]) songs.get(0);
		assertEquals("first song", song[1]);
		assertEquals("未知歌手", song[2]);

		// closing the result tells the music screen to reload and ends the scan screen
		result.findViewById(R.id.button1).performClick();
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		assertEquals("com.torlevia.music.player.scan", sent.get(sent.size() - 1).getAction());
		assertTrue(activity.isFinishing());

		// a second scan finds the same song and stores it no more
		Dialog again = scan(Robolectric.buildActivity(ScanMusicActivity.class).setup().get());
		assertEquals("共扫描到1首歌曲，新加入0首。", ((TextView) again.findViewById(R.id.message)).getText().toString());
		assertEquals(1, new SongDao(activity).queryAllSongs().size());
	}
}
