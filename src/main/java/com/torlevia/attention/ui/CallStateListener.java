/*
 * Pauses play when a phone call arrives and resumes it when the call ends, using SoundManager's
 * shared player and the activity's timer fields. Nothing happens while the player is null. State 1
 * (ringing) pauses only if the ringer volume is above zero, and state 2 (off hook) always pauses.
 * State 0 (idle) resumes only when unusedFlag shows the player was playing at a pause.
 */
package com.torlevia.attention.ui;

import android.media.AudioManager;
import android.telephony.PhoneStateListener;

import com.torlevia.attention.common.SoundManager;

final class CallStateListener extends PhoneStateListener {
	final AttentionAnswerActivity activity;

	CallStateListener(AttentionAnswerActivity activity) {
		this.activity = activity;
	}

	public final void onCallStateChanged(int state, String incomingNumber) {
		if (SoundManager.player != null)
			if (state == 1) {
				// Stream 2 is the ring stream, so with a silent ringer an incoming call leaves
				// play running.
				if (((AudioManager) activity.getSystemService("audio"))
						.getStreamVolume(2) > 0) {
					// OR-ing keeps the flag true when ringing is followed by answering, because
					// the player is already paused at the second event.
					activity.unusedFlag = SoundManager.player.isPlaying()
							|| activity.unusedFlag;
					SoundManager.player.pause();
					if (activity.remainingSeconds <= 5 && activity.remainingSeconds > 0)
						SoundManager.pauseSounds();
					activity.timerRunning = false;
				}
			} else if (state == 2) {
				activity.unusedFlag = SoundManager.player.isPlaying()
						|| activity.unusedFlag;
				SoundManager.player.pause();
				if (activity.remainingSeconds <= 5 && activity.remainingSeconds > 0)
					SoundManager.pauseSounds();
				activity.timerRunning = false;
			} else if (state == 0 && activity.unusedFlag
					&& SoundManager.player != null) {
				SoundManager.player.start();
				activity.timerRunning = true;
				// Resuming posts countdownTick one second ahead; the flag is cleared so a later
				// idle event does nothing.
				activity.uiHandler.postDelayed(activity.countdownTick, 1000L);
				activity.unusedFlag = false;
			}
	}
}
