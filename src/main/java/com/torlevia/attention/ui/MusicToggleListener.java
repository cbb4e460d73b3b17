/*
 * Click handler shared by the settings screen's music toggle, sound toggle and back button, which
 * it tells apart by view ID. Each toggle flips the activity's own flag and swaps the button
 * background. It also copies the new state into the static AttentionSetActivty defaults, so the
 * choice is kept at class level beyond this instance.
 */
package com.torlevia.attention.ui;

import android.view.View;

import com.torlevia.R;
import com.torlevia.attention.common.SoundManager;

/**
 * 设置界面，开关音乐和音效按钮监听器。
 * 
 */
final class MusicToggleListener implements View.OnClickListener {

    /**
     * 当前正在运行的Activity界面对象。
     */
    final AttentionSetActivty activity;
    
    /**
     * 创建一个新的{@link MusicToggleListener}对象。
     * @param activity 当前正在运行的Activity界面对象。
     */
    MusicToggleListener(AttentionSetActivty activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
        case R.id.toggleButton1:
            // 开关音乐
            if (activity.musicOn) {
                activity.musicToggle.setBackgroundResource(
                        R.drawable.attention_music_close);
                activity.musicOn = false;
                
                // The player is checked for null and for its playing state before pausing. Turning
                // music off while nothing plays therefore makes no SoundManager call.
                if (SoundManager.player != null && 
                        SoundManager.player.isPlaying()) {
                    SoundManager.pauseMusic();
                }
                
                AttentionSetActivty.musicDefault = false;
            } else {
                activity.musicToggle.setBackgroundResource(
                        R.drawable.attention_music_open);
                activity.musicOn = true;
                
                // The default is set before the start check. If the player is null, the music
                // stays silent but the setting still records it as on.
                AttentionSetActivty.musicDefault = true;
                if (SoundManager.player != null && 
                        !SoundManager.player.isPlaying()) {
                    SoundManager.startMusic();
                }
            }
            
            break;
        case R.id.toggleButton2:
            // 开关音效
            if (activity.soundOn) {
                // The sound toggle only changes flags and the background, and makes no
                // SoundManager call.
                activity.soundToggle.setBackgroundResource(
                        R.drawable.attention_music_close);
                activity.soundOn = false;
                AttentionSetActivty.soundDefault = false;
            } else {
                activity.soundToggle.setBackgroundResource(
                        R.drawable.attention_music_open);
                activity.soundOn = true;
                AttentionSetActivty.soundDefault = true;
            }
            
            break;
        case R.id.attention_set_goback:
            // 返回
            activity.finish();
            
            break;
        // Any other view ID is ignored.
        default:
            break;
        }
    }

}
