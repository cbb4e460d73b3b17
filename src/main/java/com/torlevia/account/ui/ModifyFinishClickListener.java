/*
 * Closes the ModifiedDataActivity it was built with when clicked, without submitting anything.
 */
package com.torlevia.account.ui;

import android.view.View;

final class ModifyFinishClickListener implements View.OnClickListener{
	
	private final ModifiedDataActivity activity;
	
	ModifyFinishClickListener(ModifiedDataActivity activity){
		this.activity=activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
