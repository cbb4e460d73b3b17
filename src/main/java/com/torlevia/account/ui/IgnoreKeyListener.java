/*
 * Key listener for the channel dialog that never consumes a key.
 */
package com.torlevia.account.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class IgnoreKeyListener implements DialogInterface.OnKeyListener { 

	final ChannelAdapter adapter;

    IgnoreKeyListener(ChannelAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Returning false lets every key, including back, reach the dialog's default handling.
		return false;
    }
    }
