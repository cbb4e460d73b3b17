/*
 * Click handler that opens the main activity's newsDrawer with its opening animation.
 */
package com.torlevia;

import android.view.View;

final class DrawerOpenListener implements View.OnClickListener {
	final ZQKJActivity activity;

	DrawerOpenListener(ZQKJActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.newsDrawer.animateOpen();
	}
}
