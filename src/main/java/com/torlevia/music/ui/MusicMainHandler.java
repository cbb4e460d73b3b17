/*
 * Applies background results and playback choices to the main music screen, keyed by msg.what, on
 * the handler's looper thread. Codes 0 to 3 hide a spinner and rebuild an adapter from a static
 * list: search results, singers, a singer's songs and purchased songs. Code 4 starts or toggles
 * online playback for the row in PlaybackState.currentIndex, choosing the search-side or
 * purchased-side fields by the activity's keyword. Codes 5 to 7 show toasts, and codes 8 and 9
 * show the empty views of the singer and purchased lists.
 */
package com.torlevia.music.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.torlevia.music.adapter.MusicListAdapter;
import com.torlevia.music.adapter.MusicSingerAdapter;
import com.torlevia.music.adapter.MusicWebSongAdapter;
import com.torlevia.music.service.MediaPlayerService;
import com.torlevia.music.service.PlaybackState;
import com.torlevia.music.download.DownloadTask;
import com.torlevia.util.ToastUtil;

import java.util.List;

final class MusicMainHandler extends Handler {
    final MusicMainActivity activity;

    MusicMainHandler(MusicMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what){
            case 0:
                activity.searchLoading.setVisibility(View.GONE);
                if (MusicMainActivity.albumList.size() > 0) {
                    MusicMainActivity.albumList.clear();
                }
                MusicMainActivity.albumList = (List) msg.obj;
                // Only the first row of the "status" section is checked. Any value other than "1",
                // or no result at all, shows the empty view, but the adapter below is still rebuilt.
                if (MusicMainActivity.albumList.isEmpty()
                        || !"1".equals(MusicMainActivity.albumList.get(0).get("status").get(0).get("status"))) {
                    activity.searchEmpty.setVisibility(View.VISIBLE);
                }
                // A new result set changes the row positions, so the old highlighted search row is
                // reset to "0" and webPlayingIndex to -1 before the adapter is rebuilt.
                if (activity.webPlayingIndex != -1) {
                    MusicMainActivity.webPlayStates.put(activity.webPlayingIndex + "", "0");
                    activity.webPlayingIndex = -1;
                }
                activity.searchAdapter = new MusicListAdapter(activity.getApplicationContext(),
                        MusicMainActivity.albumList);
                activity.searchListView.setAdapter(activity.searchAdapter);
                activity.searchAdapter.notifyDataSetChanged();
                break;
            case 1:
                activity.webLoading.setVisibility(View.GONE);
                // Code 1 binds the singer rows in activity.songs; singer taps later read singer_id
                // from the first section of that same list.
                activity.webAdapter = new MusicSingerAdapter(activity.getApplicationContext(),
                        activity.songs);
                activity.webListView.setAdapter(activity.webAdapter);
                break;
            case 2:
                activity.webLoading.setVisibility(View.GONE);
                if (activity.webPlayingIndex != -1) {
                    MusicMainActivity.webPlayStates.put(activity.webPlayingIndex + "", "0");
                    activity.webPlayingIndex = -1;
                }
                // Code 2 binds songList to albumListView through the searchAdapter field, which
                // code 0 also assigns; whichever of the two ran last supplies the adapter that
                // code 4 refreshes.
                activity.searchAdapter = new MusicListAdapter(activity.getApplicationContext(),MusicMainActivity.songList);
                activity.albumListView.setAdapter(activity.searchAdapter);
                break;
            case 3:
                activity.downloadLoading.setVisibility(View.GONE);
                activity.downloadAdapter = new MusicWebSongAdapter(activity.getApplicationContext(),
                        MusicMainActivity.downloadList);
                activity.downloadListView.setAdapter(activity.downloadAdapter);
                break;
            case 4:
                // Code 4 marks playback as online and starts from a play intent, which the toggle
                // branches below switch to pause.
                PlaybackState.online = true;
                activity.playIntent = new Intent(activity,
                        MediaPlayerService.class);
                activity.playIntent.putExtra("control", "play");
                // Keywords "1" and "2" come from the song-list and search-list taps and share
                // webPlayingIndex and webPlaying. Keyword "3" comes from the purchased list and
                // uses localPlayingId and localPaused. Any other keyword starts nothing.
                if ("1".equals(activity.keyword) || "2".equals(activity.keyword)) {
                    activity.downloadPlayingIndex = PlaybackState.currentIndex;
                    // With no row current (-1) the comparison is skipped, and webPlaying keeps its
                    // earlier value, which alone decides whether the player screen opens.
                    if (-1 != activity.webPlayingIndex) {
                        // A different row stops the player, pauses downloads and resets the old
                        // row. For example, with row 2 playing and row 4 tapped, row 2 becomes
                        // "0", then row 4 becomes "1" and the player opens.
                        if (activity.webPlayingIndex != activity.downloadPlayingIndex) {
                            MusicMainActivity.webPlayStates.put(activity.webPlayingIndex + "","0");
                            activity.webPlaying = true;
                            DownloadTask.setPaused(true);
                            if (null != MediaPlayerService.player && MediaPlayerService.player.isPlaying()) {
                                MediaPlayerService.playing = false;
                                MediaPlayerService.player.stop();
                            }
                        } else {
                            // The same row again toggles webPlaying; both ways send control
                            // "pause", with state "2" when it turns off and "1" when it turns on,
                            // and the player screen opens only on the turn-on.
                            if (activity.webPlaying) {
                                activity.webPlaying = false;
                                activity.playIntent.putExtra("control", "pause");
                                MusicMainActivity.webPlayStates.put(activity.downloadPlayingIndex + "", "2");
                            } else {
                                activity.webPlaying = true;
                                activity.playIntent.putExtra("control", "pause");
                                MusicMainActivity.webPlayStates.put(activity.downloadPlayingIndex + "","1");
                            }
                        }
                        activity.searchAdapter.notifyDataSetChanged();
                    }
                    if (activity.webPlaying) {
                        MusicMainActivity.webPlayStates.put(activity.downloadPlayingIndex + "","1");
                        activity.searchAdapter.notifyDataSetChanged();
                        Intent intent = new Intent(activity,MusicPlayerActivity.class);
                        activity.startActivity(intent);
                    }
                    // The service is started in every keyword "1" or "2" case, and the tapped row
                    // becomes the current one for the next comparison.
                    activity.startService(activity.playIntent);
                    activity.webPlayingIndex = activity.downloadPlayingIndex;
                } else if ("3".equals(activity.keyword)) {
                    // Purchased songs follow the same steps with their own fields and
                    // downloadPlayStates, so this branch never resets a row in the search-side
                    // states.
                    activity.downloadPlayingId = PlaybackState.currentIndex;
                    if (-1 != activity.localPlayingId) {
                        if (activity.localPlayingId != activity.downloadPlayingId) {
                            MusicMainActivity.downloadPlayStates.put(activity.localPlayingId + "","0");
                            activity.localPaused = true;
                            DownloadTask.setPaused(true);
                            if (null != MediaPlayerService.player
                                    && MediaPlayerService.player.isPlaying()) {
                                MediaPlayerService.playing = false;
                                MediaPlayerService.player.stop();
                            }
                        } else {
                            if (activity.localPaused) {
                                activity.localPaused = false;
                                activity.playIntent.putExtra("control", "pause");
                                MusicMainActivity.downloadPlayStates.put(activity.downloadPlayingId + "", "2");
                            } else {
                                activity.localPaused = true;
                                activity.playIntent.putExtra("control","pause");
                                MusicMainActivity.downloadPlayStates.put(activity.downloadPlayingId + "","1");
                            }
                        }
                        activity.downloadAdapter.notifyDataSetChanged();
                    }
                    if (activity.localPaused) {
                        MusicMainActivity.downloadPlayStates.put(activity.downloadPlayingId + "","1");
                        activity.downloadAdapter.notifyDataSetChanged();
                        Intent intent = new Intent(activity,
                                MusicPlayerActivity.class);
                        activity.startActivity(intent);
                    }
                    activity.startService(activity.playIntent);
                    activity.localPlayingId = activity.downloadPlayingId;
                }
                break;
            case 5:
                ToastUtil.showToast(activity.getApplicationContext(),"请输入搜索的歌曲名！").show();
                break;
            case 6:
                // Code 6 shows lastTitle, the tip that the detail loader stores when the server
                // answers with status "0".
                ToastUtil.showToast(activity.getApplicationContext(),MusicMainActivity.lastTitle).show();
                break;
            case 7:
                ToastUtil.showToast(activity.getApplicationContext(),"支付成功").show();
                break;
            case 8:
                // Code 8 leaves the singer area on its empty view; webLoading is otherwise hidden
                // by codes 1 and 2.
                activity.webLoading.setVisibility(View.GONE);
                activity.webEmpty.setVisibility(View.VISIBLE);
                break;
            case 9:
                // Code 9 is the failure counterpart of code 3, posted when parsing the purchase
                // response throws.
                activity.downloadLoading.setVisibility(View.GONE);
                activity.downloadEmpty.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
