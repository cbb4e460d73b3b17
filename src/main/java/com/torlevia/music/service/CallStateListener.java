/*
 * Pauses the shared player when a call rings audibly or is answered, and restarts it when the
 * phone goes idle if it was playing before. The service's resumeAfterCall flag carries that choice
 * from one call state to the next.
 */
package com.torlevia.music.service;

import android.content.Context;
import android.media.AudioManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

final class CallStateListener extends PhoneStateListener
{

	final MediaPlayerService service;

	CallStateListener(MediaPlayerService mediaPlayerService)
	{
		super();
		service = mediaPlayerService;
	}

	public final void onCallStateChanged(int state, String incomingNumber)
	{
		if (MediaPlayerService.player != null)
		{
			//TelephonyManager.CALL_STATE_RINGING 来电响铃
			//TelephonyManager.CALL_STATE_IDLE 无通话状态
			//TelephonyManager.CALL_STATE_OFFHOOK通话状态
			if (state == TelephonyManager.CALL_STATE_RINGING)
			{
				AudioManager audioManager = (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
				// With the ring volume at zero, a ringing call leaves playback running.
				if(audioManager.getStreamVolume(AudioManager.STREAM_RING) > 0){
				if (MediaPlayerService.player != null)
				{
					// OR-ing keeps the flag true when a later event finds the player already
					// paused, as when a call rings and is then answered.
					service.resumeAfterCall = (MediaPlayerService.player.isPlaying() || service.resumeAfterCall);
					// Clearing playing ends any running ProgressUpdater loop.
					MediaPlayerService.playing = false;
					MediaPlayerService.player.pause();
				}
				}
				
			}
			else
			{
				if(state == TelephonyManager.CALL_STATE_OFFHOOK){
				service.resumeAfterCall = (MediaPlayerService.player.isPlaying() || service.resumeAfterCall);
				MediaPlayerService.playing = false;
				MediaPlayerService.player.pause();
				}else if(state == TelephonyManager.CALL_STATE_IDLE){
				
					if ((service.resumeAfterCall) && (null != MediaPlayerService.player))
					{
						MediaPlayerService.playing = true;
						// ProgressUpdater calls player.start itself, so submitting one resumes
						// playback.
						service.executor.execute(new ProgressUpdater(service));
						service.resumeAfterCall = false;
					}
				}
			}
		}

	}
}
