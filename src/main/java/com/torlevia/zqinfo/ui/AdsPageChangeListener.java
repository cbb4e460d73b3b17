/*
 * Keeps the activity's currentSlide and cursor in step with the page the ad view selects, taking
 * the slide count from the "list" entry of adsList's first element.
 */
package com.torlevia.zqinfo.ui;

import com.torlevia.zqinfo.view.ClassifyPageListener;

import java.util.HashMap;
import java.util.List;

final class AdsPageChangeListener implements ClassifyPageListener {
	final InfoTabActivity0 activity;

	AdsPageChangeListener(final InfoTabActivity0 activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageSelected(final int selected) {
		// The slide updates only when that list exists and is longer than currentSlide; otherwise
		// currentSlide goes back to 0.
		if (this.activity.adsList.size() > 0
				&& ((HashMap<String, Object>) this.activity.adsList.get(0))
						.get("list") != null
				&& ((List<HashMap<String, String>>) ((HashMap<String, Object>) this.activity.adsList
						.get(0)).get("list")).size() > this.activity.currentSlide) {
			// Wraps the page into range, e.g. page 7 with 5 slides gives slide 2 and the cursor
			// moves to 3.
			this.activity.currentSlide = selected
					% ((List<HashMap<String, String>>) ((HashMap<String, Object>) this.activity.adsList
							.get(0)).get("list")).size();
			if (this.activity.currentSlide + 1 <= ((List<HashMap<String, String>>) ((HashMap<String, Object>) this.activity.adsList
					.get(0)).get("list")).size()) {
				this.activity.moveCursor(this.activity.currentSlide + 1);
			} else {
				this.activity.moveCursor(0);
			}
		} else {
			this.activity.currentSlide = 0;
		}
	}
}
