/*
 * Steps the ad flipper one view per message, in the direction flipForward gives, and keeps a
 * 1-based flipIndex that wraps around imageList so moveCursor marks the shown image.
 */
package com.torlevia.zqinfo.ui;

import android.os.Handler;
import android.os.Message;
import android.view.animation.AnimationUtils;

import com.torlevia.R;

final class AdsSwitchHandler extends Handler {
	final InfoTabActivity0 activity;

	AdsSwitchHandler(final InfoTabActivity0 activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		// While gestureIdle is false a message does nothing, so no automatic slide starts during a
		// gesture.
		if (this.activity.gestureIdle) {
			if (this.activity.flipForward) {
				this.activity.viewFlipper.setInAnimation(AnimationUtils
						.loadAnimation(this.activity,
								R.anim.slide_left_in));
				this.activity.viewFlipper.setOutAnimation(AnimationUtils
						.loadAnimation(this.activity,
								R.anim.slide_left_out));
				this.activity.viewFlipper.showNext();
				// With 4 images the index runs 1 to 4 and wraps from 4 back to 1.
				if (this.activity.flipIndex < this.activity.imageList
						.size()) {
					this.activity.flipIndex += 1;
				} else {
					this.activity.flipIndex = 1;
				}
			} else {
				this.activity.viewFlipper.setInAnimation(AnimationUtils
						.loadAnimation(this.activity,
								R.anim.slide_right_in));
				this.activity.viewFlipper.setOutAnimation(AnimationUtils
						.loadAnimation(this.activity,
								R.anim.slide_right_out));
				this.activity.viewFlipper.showPrevious();
				// Going backwards from 1 it wraps to the image count, e.g. 4.
				if (this.activity.flipIndex >= 2) {
					--this.activity.flipIndex;
				} else {
					this.activity.flipIndex = this.activity.imageList
							.size();
				}
			}
			this.activity.moveCursor(this.activity.flipIndex);
		}

	}
}
