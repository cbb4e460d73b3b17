/*
 * Runs the music screen, which has three swipeable tabs: local songs read from SongDao, an online
 * singer list with an album list behind it, and purchased songs. Network lists load on background
 * threads. The threads store their results in the static lists or in songs, then post numbered
 * messages to the static mainHandler so views are updated on the UI thread. Static play-state maps
 * are keyed by row index as a string and are changed together with notifyDataSetChanged on the
 * matching adapter. Playback is driven by starting a service with playIntent and by calling the
 * static MediaPlayerService.player directly. onCreate clears the shared static state and registers
 * three broadcast receivers, which onDestroy unregisters.
 */
package com.torlevia.music.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.exchange.data.ImageLoader;
import com.torlevia.music.adapter.MusicListAdapter;
import com.torlevia.music.adapter.MusicSingerAdapter;
import com.torlevia.music.adapter.MusicSongListAdapter;
import com.torlevia.music.adapter.MusicWebSongAdapter;
import com.torlevia.music.content.DialogBuilder;
import com.torlevia.music.content.SongDao;
import com.torlevia.music.download.DownloadTask;
import com.torlevia.music.service.MediaPlayerService;
import com.torlevia.music.service.PlaybackState;
import com.torlevia.music.util.FlingGalleryView;
import com.torlevia.net.UrlBuilder;
import com.torlevia.zqinfo.net.ListFetcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MusicMainActivity extends Activity {

    /**
     * Tab headers are filled in onCreate in the order local, web, download, so an index here
     * matches currentTab and the FlingGalleryView screen index.
     */
    ViewGroup tabViews[] = new ViewGroup[3];

    private ViewGroup localPanel, webPanel, downloadPanel;
    private TextView localSearchView, singerSearchView, downloadSearchView;

    private Button searchButton, scanButton;
    LinearLayout webLoading, searchLoading, downloadLoading;
    ViewGroup mainContent;
    ViewGroup listContent;
    ImageView webEmpty, searchEmpty, downloadEmpty;
    ImageButton localBackButton, searchBackButton, accountButton;
    SongDao localMusicLoader;

    int lastTab = 0;
    int currentTab = 0;
    /**
     * albumShown is true while albumListView replaces webListView, and mainShown is true while
     * listContent covers mainContent; onKeyDown undoes whichever is set first.
     */
    boolean albumShown = false;
    boolean mainShown = false;
    /**
     * Set only when the back key paused a playing player, so the next back press resumes that
     * player and nothing else.
     */
    boolean paused = false;
    /**
     * Set once the purchased list has been loaded, so switching back to that tab loads it no more.
     */
    boolean scanned = false;

    /**
     * Holds the parsed singer_list response that loadSingerList stores on this instance. Each
     * entry maps a key to a list of rows, and each row is a string map.
     */
    public List<HashMap<String, List<HashMap<String, String>>>> songs = new ArrayList<HashMap<String, List<HashMap<String, String>>>>();
    /**
     * sid must hold the chosen singer's id before loadMusicList runs, because it is sent as the
     * sid parameter.
     */
    String sid = null, keyword = "";
    static String singer = null, title = null, playUrl = null, playSinger = "",
            lyricUrl = "null", playTitle = "";
    public Object playingSong = null, playingItem = null;
    public boolean autoPlay = true;

    /**
     * When a different song is chosen, handlePlayClick casts these to String and passes them to
     * startLoading as the URL and param.
     */
    public Object pendingSong = null, pendingItem = null;
    public boolean resumeOnStart = true;

    boolean loadRemote = true;
    /**
     * In these indexes, -1 means no row is marked as playing; handlePlayClick resets them to -1
     * after clearing a row's state.
     */
    public int localPlayingIndex = -1, lastLocalIndex = -1;
    public boolean localFlag = true;
    public int webPlayingIndex = -1;
    public int downloadPlayingIndex = -1;
    public boolean webPlaying = true;
    public int localPlayingId = -1;
    public int downloadPlayingId = -1;
    public boolean localPaused = true;

    boolean searching = false;
    public boolean userLogined = false;

    /**
     * These statics outlive the activity, so onCreate empties them; other classes can read them
     * through the static references.
     */
    public static List<HashMap<String, List<HashMap<String, String>>>> songList = new ArrayList<HashMap<String, List<HashMap<String, String>>>>();
    public static List<HashMap<String, List<HashMap<String, String>>>> singerList = new ArrayList<HashMap<String, List<HashMap<String, String>>>>();
    public static List videoList = new ArrayList();
    public static List<HashMap<String, List<HashMap<String, String>>>> albumList = new ArrayList<HashMap<String, List<HashMap<String, String>>>>();
    public static List<String[]> localSongs;
    public static List<HashMap<String, List<HashMap<String, String>>>> adSection = new ArrayList<HashMap<String, List<HashMap<String, String>>>>();
    /**
     * The user's purchased songs; its first entry's "list" holds the rows.
     */
    public static List<HashMap<String, List<HashMap<String, String>>>> downloadList = new ArrayList<HashMap<String, List<HashMap<String, String>>>>();
    /**
     * The server's tip when it won't give a song (status "0"), shown as a toast.
     */
    public static String lastTitle = "";
    /**
     * Values are "0" for an idle row, and "1" or "2" for the two states handlePlayClick toggles
     * between; keys are row indexes as strings.
     */
    public static HashMap localPlayStates = new HashMap();
    public static HashMap webPlayStates = new HashMap();
    public static HashMap downloadPlayStates = new HashMap();
    /**
     * A single map that is reused and refilled by refreshAdList, which adds this same object to
     * adSection each time.
     */
    public static HashMap AdItem = new HashMap();
    public static List adItems = new ArrayList();
    public static String adPhotoUrl = "";

    ListView localListView, albumListView,
            webListView, searchListView, downloadListView;
    ProgressBar playerProgress;
    TextView playerTitle, playerPosition;
    private ImageView albumArt;
    private LinearLayout bottomBar;
    MusicListAdapter searchAdapter;
    MusicSingerAdapter webAdapter;
    MusicWebSongAdapter downloadAdapter;
    FlingGalleryView flingGallery;
    public Intent playIntent;

    SharedPreferences prefs;

    MusicSongListAdapter localAdapter;
    private ImageLoader imageLoader;
    private String[] tabNames;

    EditText searchEdit;
    public static Handler mainHandler;

    private PlayerReceiver playerReceiver;
    private ScanReceiver scanReceiver;
    private LoginReceiver loginReceiver;

    /**
     * Created in onCreate with type 1, so the first list it loads is the singer list.
     */
    public ListLoadTask listTask;

    private View.OnClickListener tabClickListener = new MusicMainTabListener(this);

    private View.OnClickListener bottomBarListener = new OpenPlayerClickListener(this);

    /**
     * 本地音乐项单击事件
     */
    private AdapterView.OnItemClickListener localItemListener = new MusicListItemClickListener(this);

    /**
     * 网络音乐项单击事件
     */
    private AdapterView.OnItemClickListener webItemListener = new SingerItemClickListener(this);

    private AdapterView.OnItemClickListener albumItemListener = new LocalMusicItemClickListener(this);

    private AdapterView.OnItemClickListener changeContentListener = new OnlineMusicItemClickListener(this);

    /**
     * 已购买项单击事件
     */
    private AdapterView.OnItemClickListener downloadItemListener = new PurchasedMusicItemClickListener(this);

    private View.OnClickListener searchTabListener = new ShowSearchClickListener(this);

    /**
     * 搜索点击事件
     */
    private View.OnClickListener searchClickListener = new SearchClickListener(this);

    private View.OnClickListener controlClickListener = new MusicMainClickListener(this);

    /**
     * Rebuilds adSection as one entry whose "list" holds AdItem. The photo comes from the first
     * "singer_photo" row of the first singerList entry, so singerList must be non-empty and hold
     * that row, or the gets below throw.
     */
    public static void refreshAdList() {
        if (adItems.size() > 0) {
            adItems.clear();
        }

        if (adSection != null) {
            adSection.clear();
        }

        HashMap ad = new HashMap();
        ad.put("list", new ArrayList());
        adSection.add(ad);

        HashMap singerItem = (HashMap) singerList.get(0);

        List images = (List) singerItem.get("singer_photo");

        adPhotoUrl = (String) ((HashMap) images.get(0)).get("singer_photo");

        // With a non-empty photo URL, AdItem is cleared and refilled; otherwise the same keys are
        // overwritten with a fixed default photo URL.
        if (!"".equals(adPhotoUrl)) {
            if (AdItem.size() > 0) {
                AdItem.clear();
            }
            AdItem.put("ad_photo", adPhotoUrl);
            AdItem.put("act_id", "");
            AdItem.put("act_adid", "");
            ((List) ((HashMap) adSection.get(0)).get("list")).add(AdItem);
        } else {
            AdItem.put("ad_photo", "http://images.example/public/upload/image.jpg");
            AdItem.put("act_id", "");
            AdItem.put("act_adid", "");
            ((List) ((HashMap) adSection.get(0)).get("list")).add(AdItem);
        }
    }

    /**
     * 在后台线程中按关键字执行任务
     */
    static void startSearchThread(MusicMainActivity activity, String keyword) {
        // Each call starts a new thread, and nothing here cancels a search that is still running.
        new Thread(new MusicListLoader(activity, keyword)).start();
    }

    /**
     * Needs tabViews and tabNames to be set first, since it reads both for every index and
     * attaches the shared tab listener to each header.
     */
    private void bindTabs() {
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setOnClickListener(tabClickListener);
            if (currentTab == i) {
                tabViews[0].setBackgroundResource(R.drawable.repeat_viewitem_press);
            }
            ((TextView) tabViews[i].findViewById(R.id.tv_list_item_text)).setText(tabNames[i]);
        }
    }

    /**
     * 请求歌手列表，结果通过 mainHandler 通知（1 成功，8 失败）
     */
    static void loadSingerList(MusicMainActivity activity) {
        // The array alternates parameter names and values, and the url is built from it.
        String[] params = {"act", "singer_list"};
        String url = new UrlBuilder().build(params);
        ListFetcher fetcher = new ListFetcher();
        try {
            // The result replaces this instance's songs field, not the static singerList; message
            // 1 tells the handler that the data is ready.
            activity.songs = fetcher.fetch(url);
            Message message = mainHandler.obtainMessage(1);
            mainHandler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
            Message message = mainHandler.obtainMessage(8);
            mainHandler.sendMessage(message);
        }
    }

    /**
     * 请求当前歌手的歌曲列表，结果通过 mainHandler 通知（2 成功，8 失败）
     */
    static void loadMusicList(MusicMainActivity activity) {
        String uid = ZQKJActivity.userSession;
        // sid must already hold the chosen singer's id. uid is the logged-in user's id, as the
        // other music requests send it, read at call time.
        String[] params = {"act", "music_list", "sid", activity.sid, "uid", uid};
        String url = new UrlBuilder().build(params);
        ListFetcher fetcher = new ListFetcher();
        try {
            // Assigning a new list replaces the static reference, so an adapter still holding the
            // old list keeps the old rows.
            songList = fetcher.fetch(url);
            Message message = mainHandler.obtainMessage(2);
            mainHandler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
            Message message = mainHandler.obtainMessage(8);
            mainHandler.sendMessage(message);
        }
    }

    static void startRefreshThread(MusicMainActivity activity) {
        new Thread(new MusicBuyLoader(activity)).start();
    }

    /**
     * 处理播放点击事件
     *
     * @param playState
     */
    public final void handlePlayClick(String playState) {
        // State "3" is the purchased list. The current index from PlaybackState is compared with
        // localPlayingId: if they differ, a new song is chosen and loaded; if they match, the same
        // song toggles.
        if ("3".equals(playState)) {
            downloadPlayingId = PlaybackState.currentIndex;
            if (localPlayingId != downloadPlayingId) {//风手动停止下载任务
                DownloadTask.setPaused(true);
                if (MediaPlayerService.player != null && MediaPlayerService.player.isPlaying()) {
                    MediaPlayerService.playing = false;
                    MediaPlayerService.player.stop();
                }

                // Runs only after the download task is paused and the player is stopped, so the
                // old song no longer plays while the new one loads.
                startLoading((String) pendingSong, (String) pendingItem, true);
            } else {
                // Both branches send control "pause". For example, localPaused true becomes false
                // and the row is marked "2" with no player screen opened. localPaused false
                // becomes true, the row is marked "1", and MusicPlayerActivity opens.
                if (localPaused) {
                    localPaused = false;
                    playIntent.putExtra("control", "pause");
                    downloadPlayStates.put(downloadPlayingId + "", "2");
                } else {
                    localPaused = true;
                    playIntent.putExtra("control", "pause");
                    downloadPlayStates.put(downloadPlayingId + "", "1");
                }
                localAdapter.notifyDataSetChanged();

                localPlayingId = downloadPlayingId;
                if (localPaused) {
                    downloadPlayStates.put(downloadPlayingId + "", "1");
                    localAdapter.notifyDataSetChanged();

                    Intent intent = new Intent(MusicMainActivity.this, MusicPlayerActivity.class);
                    MusicMainActivity.this.startActivity(intent);
                }

                MusicMainActivity.this.startService(playIntent);
            }
            // Whichever path ran, any marked local or web row is reset to "0", so only one list
            // shows a playing row.
            if (localPlayingIndex != -1) {
                localPlayStates.put(localPlayingIndex + "", "0");
                localAdapter.notifyDataSetChanged();
                localPlayingIndex = -1;
            }
            if (webPlayingIndex != -1) {
                webPlayStates.put(webPlayingIndex + "", "0");
                searchAdapter.notifyDataSetChanged();
                webPlayingIndex = -1;
            }
        } else if ("1".equals(playState) || "2".equals(playState)) {
            downloadPlayingIndex = PlaybackState.currentIndex;
            if (webPlayingIndex != downloadPlayingIndex) {//风手动停止下载任务
                DownloadTask.setPaused(true);
                if (MediaPlayerService.player != null && MediaPlayerService.player.isPlaying()) {
                    MediaPlayerService.playing = false;
                    MediaPlayerService.player.stop();
                }

                startLoading((String) pendingSong, (String) pendingItem, true);
            } else {
                // With webPlaying true, the row becomes "2" and no screen opens. With webPlaying
                // false, it becomes "1", and the player screen opens because webPlaying is then
                // true.
                if (webPlaying) {
                    webPlaying = false;
                    playIntent.putExtra("control", "pause");
                    webPlayStates.put(downloadPlayingIndex + "", "2");
                } else {
                    webPlaying = true;
                    playIntent.putExtra("control", "pause");
                    webPlayStates.put(downloadPlayingIndex + "", "1");
                }
                searchAdapter.notifyDataSetChanged();

                localPlayingId = downloadPlayingId;
                if (webPlaying) {
                    webPlayStates.put(downloadPlayingIndex + "", "1");
                    searchAdapter.notifyDataSetChanged();

                    Intent intent = new Intent(MusicMainActivity.this, MusicPlayerActivity.class);
                    MusicMainActivity.this.startActivity(intent);
                }

                MusicMainActivity.this.startService(playIntent);
            }
            if (localPlayingIndex != -1) {
                localPlayStates.put(localPlayingIndex + "", "0");
                localAdapter.notifyDataSetChanged();
                localPlayingIndex = -1;
            }
            // Also clears any marked purchased row, so the purchased list stops showing a song as
            // playing.
            if (localPlayingId != -1) {
                downloadPlayStates.put(localPlayingId + "", "0");
                downloadAdapter.notifyDataSetChanged();
                localPlayingId = -1;
            }
        }
    }

    public final void startLoading(String URL, String param, boolean mode) {
        // loadRemote is written before start(), so the new thread sees the mode it was called
        // with.
        loadRemote = mode;
        MusicDetailLoader loader = new MusicDetailLoader(this, URL, param);
        Thread t = new Thread(loader);
        t.start();
    }

    public final void startToggleThread(boolean flag) {
        new Thread(new MusicAdLoader(this, flag)).start();
    }

    /**
     * 加载歌手列表（ListLoadTask 类型 1，在后台线程中运行）
     */
    final void loadLocalMusic() {
        loadSingerList(this);
    }

    /**
     * 加载所选歌手的歌曲（ListLoadTask 类型 2，sid 须已选定）
     */
    final void loadResourceOnline() {
        loadMusicList(this);
    }

    /**
     * 加载已购买的歌曲（ListLoadTask 类型 3）
     */
    final void loadDownloadMusic() {
        startRefreshThread(this);
    }

    /**
     * 按关键字搜索歌曲
     */
    final void searchMusic(String keyword) {
        startSearchThread(this, keyword);
    }

    /**
     * 重新加载播放界面的广告；autoPlay 为 true 时通知播放界面刷新横幅
     */
    public final void loadData(boolean autoPlay) {
        startToggleThread(autoPlay);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 隐藏标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature must run before setContentView, or Android rejects the window
        // feature.
        setContentView(R.layout.music_main2);

        // The statics survive when the activity is recreated in the same process, so the lists,
        // play states and ad data left from an earlier instance are emptied here.
        if (songList.size() > 0) {
            songList.clear();
        }
        if (singerList.size() > 0) {
            singerList.clear();
        }
        if (videoList.size() > 0) {
            videoList.clear();
        }
        if (albumList.size() > 0) {
            albumList.clear();
        }
        if (adSection.size() > 0) {
            adSection.clear();
        }
        if (localPlayStates.size() > 0) {
            localPlayStates.clear();
        }
        if (webPlayStates.size() > 0) {
            webPlayStates.clear();
        }
        if (downloadPlayStates.size() > 0) {
            downloadPlayStates.clear();
        }
        if (AdItem.size() > 0) {
            AdItem.clear();
        }
        if (adItems.size() > 0) {
            adItems.clear();
        }

        prefs = getSharedPreferences("com.xfdream.music.system",
                Context.MODE_PRIVATE);
        // The flag defaults to true and is set to false right after the dialog shows, whatever the
        // user picks, so the scan prompt appears only on the first launch.
        final boolean isScanner = prefs.getBoolean("isScanner", true);
        if (isScanner) {
            Dialog builder = new DialogBuilder(MusicMainActivity.this)
                    .setTitle("扫描提示")
                    .setMessage("是否要扫描本地歌曲入库？")
                    .setPositiveButton("确定", new ScanPromptClickListener(this))
                    .setNeutralButton("取消").create();
            builder.show();
            prefs.edit().putBoolean("isScanner", false).commit();
        }

        tabViews[0] = (ViewGroup) findViewById(R.id.list_tab_item_music);
        tabViews[1] = (ViewGroup) findViewById(R.id.list_tab_item_web);
        tabViews[2] = (ViewGroup) findViewById(R.id.list_tab_item_download);

        localPanel = (ViewGroup) findViewById(R.id.list_main_music);
        webPanel = (ViewGroup) findViewById(R.id.list_main_web);
        downloadPanel = (ViewGroup) findViewById(R.id.list_main_download);

        mainContent = (ViewGroup) findViewById(R.id.rl_list_main_content);
        listContent = (ViewGroup) findViewById(R.id.rl_list_content);
        localSearchView = (TextView) mainContent.findViewById(R.id.tv_local_search);
        singerSearchView = (TextView) mainContent.findViewById(R.id.tv_songer_search);
        downloadSearchView = (TextView) mainContent.findViewById(R.id.tv_download_search);
        localSearchView.setOnClickListener(searchTabListener);
        singerSearchView.setOnClickListener(searchTabListener);
        downloadSearchView.setOnClickListener(searchTabListener);

        searchEdit = (EditText) findViewById(R.id.et_search);
        searchButton = (Button) findViewById(R.id.music_search);
        searchButton.setOnClickListener(searchClickListener);

        scanButton = (Button) findViewById(R.id.bt_player_scanning);
        scanButton.setOnClickListener(controlClickListener);

        searchListView = (ListView) findViewById(R.id.lv_list_change_content);
        searchListView.setOnItemClickListener(changeContentListener);
        searchLoading = (LinearLayout) findViewById(R.id.music_search_loading);
        searchEmpty = (ImageView) findViewById(R.id.music_search_nomusic);

        localBackButton = (ImageButton) findViewById(R.id.music_local_ib_return);
        localBackButton.setOnClickListener(controlClickListener);
        searchBackButton = (ImageButton) findViewById(R.id.ib_search_list_return);
        searchBackButton.setOnClickListener(controlClickListener);

        accountButton = (ImageButton) findViewById(R.id.music_local_ib_account);
        accountButton.setOnClickListener(controlClickListener);

        playerTitle = (TextView) findViewById(R.id.tv_player_title);
        playerProgress = (ProgressBar) findViewById(R.id.pb_player_progress);
        playerPosition = (TextView) findViewById(R.id.tv_player_currentPosition);

        bottomBar = (LinearLayout) findViewById(R.id.music_list_bottom_bar);
        albumArt = (ImageView) findViewById(R.id.ibtn_player_albumart);
        bottomBar.setOnClickListener(bottomBarListener);

        // Each receiver registered here is unregistered in onDestroy, which guards against null
        // for each.
        playerReceiver = new PlayerReceiver(this, (byte) 0);
        registerReceiver(playerReceiver, new IntentFilter(
                "com.torlevia.music.player.brocast"));

        scanReceiver = new ScanReceiver(this, (byte) 0);
        registerReceiver(scanReceiver, new IntentFilter("com.torlevia.music.player.scan"));

        loginReceiver = new LoginReceiver(this, (byte) 0);
        registerReceiver(loginReceiver, new IntentFilter("android.intent.action.login"));

        flingGallery = (FlingGalleryView) mainContent.findViewById(R.id.fgv_list_main);
        // currentTab starts at 0, so the gallery opens on the local tab.
        flingGallery.setCurrentScreen(currentTab);

        tabNames = this.getResources().getStringArray(R.array.list_tab_items);
        bindTabs();

        localMusicLoader = new SongDao(this);
        // Local songs are queried on the UI thread. The adapter is attached only when it has rows,
        // so an empty library leaves the ListView without an adapter.
        localSongs = localMusicLoader.queryAllSongs();
        localAdapter = new MusicSongListAdapter(this, localSongs);
        localListView = (ListView) localPanel.findViewById(R.id.lv_list_music);
        localListView.setOnItemClickListener(localItemListener);
        if (localAdapter.getCount() != 0) {
            localListView.setAdapter(localAdapter);
        }

        webLoading = (LinearLayout) webPanel.findViewById(R.id.lv_list_loading);
        // The loading view is shown before the singer list task starts.
        webLoading.setVisibility(View.VISIBLE);
        webEmpty = (ImageView) findViewById(R.id.lv_list_nocontent);
        webListView = (ListView) webPanel.findViewById(R.id.lv_list_web);
        webListView.setOnItemClickListener(webItemListener);
        // The static handler is replaced by each new instance, so background loaders always post
        // to the most recently created activity. loadSingerList and loadMusicList dereference it,
        // so this assignment runs before the first of them starts.
        mainHandler = new MusicMainHandler(this);
        listTask = new ListLoadTask(this, getApplicationContext(), 1);
        listTask.execute();

        downloadListView = (ListView) downloadPanel.findViewById(R.id.lv_list_download);
        downloadListView.setOnItemClickListener(downloadItemListener);
        downloadLoading = (LinearLayout) downloadPanel.findViewById(R.id.music_buy_loading);
        downloadEmpty = (ImageView) downloadPanel.findViewById(R.id.music_buy_nomusic);

        // The album list sits inside the web panel, and onKeyDown swaps it with webListView.
        albumListView = (ListView) webPanel.findViewById(R.id.lv_list_album);
        albumListView.setOnItemClickListener(albumItemListener);
    }

    @Override
    protected void onDestroy() {
        // The service is stopped as well, so playback does not continue after this activity is
        // destroyed.
        super.onDestroy();
        if (playerReceiver != null)
            unregisterReceiver(playerReceiver);
        if (scanReceiver != null)
            unregisterReceiver(scanReceiver);
        stopService(new Intent(this, MediaPlayerService.class));
        if (loginReceiver != null)
            unregisterReceiver(loginReceiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes the search list, then the album list (only on tab 1), and otherwise
        // notifies ZQKJActivity.handler and pauses the playing player or resumes the one it paused.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mainShown) {
                mainContent.setVisibility(View.VISIBLE);
                listContent.setVisibility(View.GONE);
                mainShown = false;
            } else if (albumShown && currentTab == 1) {
                albumListView.setVisibility(View.INVISIBLE);
                webListView.setVisibility(View.VISIBLE);
                albumShown = false;
            } else {
                // This branch runs only when no search or album list is open.
                ZQKJActivity.handler.sendEmptyMessage(0);
                // paused is set only when this pauses a playing player, so the next press resumes
                // just what it paused.
                if (!paused) {
                    if (MediaPlayerService.player != null && MediaPlayerService.player.isPlaying()) {
                        paused = true;
                        MediaPlayerService.playing = false;
                        MediaPlayerService.player.pause();
                    }
                } else {
                    paused = false;
                    if (MediaPlayerService.player != null) {
                        MediaPlayerService.playing = true;
                        MediaPlayerService.player.start();
                    }
                }


            }
            // Back never reaches super.onKeyDown; the method returns false for it on every path.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        // The album art is set again each time the screen becomes visible. When online and the
        // first singer's photo URL is non-empty, the image is loaded from that URL. When online
        // but singerList is empty, the current image is left as it is.
        super.onStart();
        if (singerList != null && singerList.size() > 0
                && ((HashMap) singerList.get(0)).get("singer_photo") != null) {
            if (PlaybackState.online) {
                // A new ImageLoader is made on each onStart and kept in the field.
                imageLoader = new ImageLoader(MusicMainActivity.this, 3);

                HashMap singerItem = (HashMap) singerList.get(0);
                List images = (List) singerItem.get("singer_photo");

                String adPhotoUrl = (String) ((HashMap) images.get(0)).get("singer_photo");
                if (!"".equals(adPhotoUrl)) {
                    imageLoader.displayImage(adPhotoUrl, albumArt);
                } else {
                    albumArt.setImageResource(R.drawable.ads_default_medium);
                }
            } else {
                albumArt.setImageResource(R.drawable.ads_default_medium);
            }
        } else if (!PlaybackState.online) {
            albumArt.setImageResource(R.drawable.ads_default_medium);
        }
    }
}
