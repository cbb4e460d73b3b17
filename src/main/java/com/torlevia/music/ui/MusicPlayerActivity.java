/*
 * Runs the now-playing screen: it wires the controls, a looping ad banner, the volume panel and
 * the lyric area, and receives the player's broadcasts through PlayerStateReceiver. Song details
 * first come from MusicMainActivity's static fields and later from broadcasts. Each song's lyrics
 * load on a LyricLoadTask thread, which reports through the static messageHandler and posts
 * lrcUpdater on lrcHandler. findCurrentLine maps the player's position onto lyricLines. Static
 * helpers serve the listener classes: track index wrapping, volume panel toggling, per-list song
 * ids and the first half of a 3D flip of the lyric frame.
 */
package com.torlevia.music.ui;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.exchange.view.ExchangeViewFlow;
import com.torlevia.music.lrc.LrcLine;
import com.torlevia.music.lrc.LrcParser;
import com.torlevia.music.lrc.LyricView;
import com.torlevia.music.service.MediaPlayerService;
import com.torlevia.music.service.PlaybackState;
import com.torlevia.music.util.Rotate3dAnimation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MusicPlayerActivity extends Activity {
	String musicTitle = null;
	String singerName = "";
	String musicLrcUrl = null;
	String singerIntroduction = "";
	String currentMusicId = null;
	String currentBuyFlag = null;
	String imageUrl = null;
	TextView singerTitleText;
	TextView introductionText;
	private ImageButton returnButton;
	TextView downloadsText;
	/**
	 * Parsed LrcLine entries, which findCurrentLine expects in ascending time order; each lyric
	 * load replaces the list, and an online load clears it first.
	 */
	List lyricLines = new ArrayList();
	RelativeLayout lrcViewLayout,voiceLayout;
	FrameLayout lrcFrame;
	private LinearLayout shareLayout;
	TextView playingTimeText;
	TextView noLrcText;
	/**
	 * Static so LyricLoadTask can push lyrics to it through the class; each onCreate points it at
	 * that screen's view.
	 */
	static LyricView lrcView;
	ExchangeViewFlow exchangeFlow;
	SeekBar progressBar;
	AdBannerAdapter adapter;
	boolean seeking = false;
	private final int switchDelayMillis = 3000;
	private int currentLine = 0;
	private int currentPosition = 0;
	/**
	 * Total length of the current song, set by every broadcast; while it is 0, findCurrentLine
	 * never moves off its last line.
	 */
	int duration = 0;
	private ImageButton shareQqButton,shareSinaButton;
	Animation slideInAnim, slideOutAnim;
	ImageButton controlModeButton;
	private ImageButton previousButton,playButton,pauseButton,nextButton,voiceButton;
	private PlayerStateReceiver playerReceiver;
	MusicMainActivity mainActivity;
	public static boolean sRunning = false;
	private SeekBar voiceSeekBar;
	AudioManager audioManager;
	LrcParser lyricParser;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.music_player);
		
		lrcViewLayout = (RelativeLayout) findViewById(R.id.rl_music_lrcview);
		lrcFrame = (FrameLayout) findViewById(R.id.fl_music_lrcview);
		lrcViewLayout.setOnClickListener(lrcClickListener);
		introductionText = (TextView) findViewById(R.id.music_introduction);
		introductionText.setOnClickListener(lrcClickListener);
		lrcView = (LyricView) findViewById(R.id.music_lrcview);
		noLrcText = (TextView) findViewById(R.id.music_nolrc);
		voiceButton = (ImageButton) findViewById(R.id.ibtn_player_voice);
		controlModeButton = (ImageButton) findViewById(R.id.ibtn_player_control_mode);
		previousButton = (ImageButton) findViewById(R.id.ibtn_player_control_pre);
		playButton = (ImageButton) findViewById(R.id.ibtn_player_control_play);
		pauseButton = (ImageButton) findViewById(R.id.ibtn_player_control_pause);
		nextButton = (ImageButton) findViewById(R.id.ibtn_player_control_next);
		
		exchangeFlow = (ExchangeViewFlow) findViewById(R.id.playerFlow);
		adapter = new AdBannerAdapter(this, this);
		exchangeFlow.setAdapter(adapter);
		// Starting at 3000 rather than 0 leaves 3000 earlier positions to scroll back through;
		// with 4 ads, 3000 % 4 = 0, so the first ad shows first.
		exchangeFlow.setSelection(3000);
		exchangeFlow.setup();
		exchangeFlow.setLooping(false);
		
		
		voiceButton.setOnClickListener(controlListener);
		controlModeButton.setOnClickListener(controlListener);
		previousButton.setOnClickListener(controlListener);
		playButton.setOnClickListener(controlListener);
		pauseButton.setOnClickListener(controlListener);
		nextButton.setOnClickListener(controlListener);
		
		returnButton = (ImageButton) findViewById(R.id.ibtn_player_return);
		returnButton.setOnClickListener(backListener);
		playingTimeText = (TextView) findViewById(R.id.tv_player_playing_time);
		singerTitleText = (TextView) findViewById(R.id.tv_singer_title);
		downloadsText = (TextView) findViewById(R.id.music_downloads);
		/** 分享qq和新浪 **/
		shareQqButton = (ImageButton) findViewById(R.id.musicplayer_share_qq);
		shareSinaButton = (ImageButton) findViewById(R.id.musicplayer_share_sina);
		shareLayout = (LinearLayout) findViewById(R.id.musicplayer_lilyt);
		shareQqButton.setOnClickListener(controlListener);
		shareSinaButton.setOnClickListener(controlListener);
		
		
		
		voiceSeekBar = (SeekBar) findViewById(R.id.sb_player_voice);
		voiceSeekBar.setOnSeekBarChangeListener(seekListener);
		voiceLayout = (RelativeLayout) findViewById(R.id.ll_player_voice);
		
		progressBar = (SeekBar) findViewById(R.id.sb_player_playprogress);
		progressBar.setOnSeekBarChangeListener(seekListener);
		// Only a starting value; the first flag-0 broadcast sets the maximum to the song duration.
		progressBar.setMax(100);
		slideInAnim = AnimationUtils.loadAnimation(this, R.anim.push_up_in);
		slideOutAnim = AnimationUtils.loadAnimation(this, R.anim.push_up_out);
		
		// Registered here and unregistered in onDestroy; only intents with this action reach
		// PlayerStateReceiver.
		playerReceiver = new PlayerStateReceiver(this);
		IntentFilter filter = new IntentFilter("com.torlevia.music.player.brocast");
		this.registerReceiver(playerReceiver, filter);
		musicTitle = MusicMainActivity.playUrl;
		musicLrcUrl = MusicMainActivity.lyricUrl;
		singerTitleText.setText(musicTitle);
		if (PlaybackState.online) {
			shareLayout.setVisibility(View.VISIBLE);
			downloadsText.setText("下载次数：" + MusicMainActivity.playTitle);
			singerIntroduction = MusicMainActivity.playSinger;
			if (!"".equals(singerIntroduction) && !"null".equals(singerIntroduction)) {
				introductionText.setText(singerIntroduction);
			} else {
				introductionText.setText("暂无歌手简介");
			}
		} else {
			shareLayout.setVisibility(View.GONE);
		}
		
		// The handler must be in place before the lyric thread starts, because LyricLoadTask and
		// the no-lyric branch both send to it.
		messageHandler = new PlayerMessageHandler(this);
		if (musicLrcUrl != null && !"null".equals(musicLrcUrl)) {
			new Thread(new LyricLoadTask(MusicPlayerActivity.this, musicTitle, musicLrcUrl)).start();
		} else {
			messageHandler.sendEmptyMessage(1);
		}
		
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// The volume bar uses the stream's own scale, so its progress equals the music stream's
		// volume index.
		voiceSeekBar.setMax(maxVolume);
		voiceSeekBar.setProgress(currentVolume);
		
		mainActivity = new MusicMainActivity();
	}
	
	
	
	
	/**
	 * Although written after onCreate, these field initializers run when the activity is
	 * constructed, so the listeners exist when onCreate attaches them.
	 */
	private View.OnClickListener backListener = new PlayerReturnClickListener(this);
	private View.OnClickListener controlListener = new PlayerControlClickListener(this);
	private SeekBar.OnSeekBarChangeListener seekListener = new PlayerSeekBarListener(this);
	Handler lrcHandler = new Handler();
	Runnable lrcUpdater = new LyricRefreshRunnable(this);
	/**
	 * Replaced in onCreate by a PlayerMessageHandler; until then, messages go to a plain Handler
	 * that does nothing with them.
	 */
	public static Handler messageHandler = new Handler(); 
	
	/** LrcView点击处理 **/
	private View.OnClickListener lrcClickListener = new LyricViewClickListener(this);
	
	
	/** 计算当前歌词所处歌词列表中的行 **/
	public final int findCurrentLine() {
		/** 如果player不为空,则获取歌曲的播放时间并计算当前行 **/
		if (MediaPlayerService.player != null ) {
			// The position is read only while playing; when paused, or when a read fails, the last
			// stored value is kept, so the lyric line holds still.
			try {
				if (MediaPlayerService.player.isPlaying()) {
					currentPosition = MediaPlayerService.player
					.getCurrentPosition();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		
			/** 判断播放时间 **/
			if (currentPosition < duration) {
				/** 遍历歌词集合 **/
				for (int i = 0; i < lyricLines.size(); i++) {
					/** 行 小于List里最后一行 **/
					if (i < lyricLines.size() - 1) {
						if (currentPosition < ((LrcLine)lyricLines.get(i)).getTime() && i == 0) {
							/** 行 = 0 **/
							currentLine = i;
						}
						if (currentPosition > ((LrcLine)lyricLines.get(i)).getTime() && currentPosition < ((LrcLine)lyricLines.get(i + 1)).getTime()) {
							/** 大于当前行的时间 ,小于后一行的时间 **/
							currentLine = i;
						}
					}
					if (i == lyricLines.size() - 1 && currentPosition > ((LrcLine)lyricLines.get(i)).getTime()) {
						/** 最后一行 **/
						currentLine = i;
					}
				}
			}
		}
		// currentLine is a field, so when no rule matches, or the position is not below duration,
		// the result is the last computed line.
		return currentLine;
	}
	
	
	/**
	 * Wraps around: with 5 tracks, index 0 steps back to 4. This method only moves the index.
	 */
	public static void playPrevious() {
		if (PlaybackState.currentIndex > 0) {
			PlaybackState.currentIndex--;
		} else {
			PlaybackState.currentIndex = PlaybackState.totalCount - 1;
		}
	}

	/**
	 * Wraps forward: with 5 tracks, index 4 goes to 0.
	 */
	public static void playNext() {
		if (PlaybackState.currentIndex < PlaybackState.totalCount - 1) {
			PlaybackState.currentIndex++;
		} else {
			PlaybackState.currentIndex = 0;
		}
	}
	
	/** 显示或隐藏音量面板 **/
	static void toggleVoiceLayout(MusicPlayerActivity activity) {
		// Only GONE counts as hidden, so a panel in any other state is slid out and set GONE.
		if (activity.voiceLayout.getVisibility() == View.GONE) {
			activity.voiceLayout.startAnimation(activity.slideInAnim);
			activity.voiceLayout.setVisibility(View.VISIBLE);
		} else {
			activity.voiceLayout.startAnimation(activity.slideOutAnim);
			activity.voiceLayout.setVisibility(View.GONE);
		}
	}
	
	/** 根据当前列表类型读取歌曲id和购买标记 **/
	static void updateMusicInfo(MusicPlayerActivity activity, int position) {
		// position indexes the list for the current playMode. Mode 2 reads downloadList and always
		// sets the buy flag to "1"; mode 3 reads songList and stops the lyric refresh; mode 4
		// reads albumList. Any other mode leaves the id and the flag unchanged.
		switch (PlaybackState.playMode) {
		case 2:
			activity.currentMusicId = (String) ((HashMap) ((List) ((HashMap) MusicMainActivity.downloadList.get(0)).get("list")).get(position))
					.get("log_music_id");
			activity.currentBuyFlag = "1";
			break;
		case 3:
			activity.currentMusicId = (String) ((HashMap) ((List) ((HashMap) MusicMainActivity.songList.get(0)).get("list")).get(position))
					.get("music_id");
			activity.currentBuyFlag = (String) ((HashMap) ((List) ((HashMap) MusicMainActivity.songList.get(0)).get("list")).get(position))
					.get("buy");
			activity.lrcHandler.removeCallbacks(activity.lrcUpdater);
			break;
		case 4:
			activity.currentBuyFlag = (String) ((HashMap) ((List) ((HashMap) MusicMainActivity.albumList.get(0)).get("list")).get(position))
					.get("buy");
			activity.currentMusicId = (String) ((HashMap) ((List) ((HashMap) MusicMainActivity.albumList.get(0)).get("list")).get(position))
					.get("music_id");
			break;
		default:
			break;
		}
	}
	
	/** 歌词区域翻转动画的前半段 **/
	static void startFlipAnimation(MusicPlayerActivity activity) {
		// The pivot is the frame's center, which FlipAnimationListener passes on so both halves
		// turn about the same point; the frame must already be laid out, or both values are 0.
		float centerX = activity.lrcFrame.getWidth() / 2.0F;
		float centerY = activity.lrcFrame.getHeight() / 2.0F;
		// First half: 0 to 90 degrees over 500 ms, accelerating, which leaves the frame edge-on
		// when the listener takes over.
		Rotate3dAnimation rotation = new Rotate3dAnimation(0.0F, 90.0F, centerX, centerY, true);
		rotation.setDuration(500L);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new FlipAnimationListener(activity, centerX, centerY));
		activity.lrcFrame.startAnimation(rotation);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering pairs with the registration in onCreate; removing lrcUpdater stops the
		// lyric refresh from running against a destroyed screen.
		unregisterReceiver(playerReceiver);
		lrcHandler.removeCallbacks(lrcUpdater);
	}
	
	

}
