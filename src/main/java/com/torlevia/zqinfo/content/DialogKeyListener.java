/*
 * Returns false for every key, so no key event is consumed and the download dialog's own key
 * handling, such as the back key, still applies.
 */
package com.torlevia.zqinfo.content;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class DialogKeyListener implements android.content.DialogInterface.OnKeyListener {
	final ApkDownloader owner;
	DialogKeyListener(ApkDownloader downloader){
		owner = downloader;
	}
	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode,
			KeyEvent event) {
		return false;
	}
}
