/*
 * A Handler that calls updateDots on its LoadingDialog for every message. It holds the dialog
 * through a weak reference, so queued messages do not keep the dialog reachable.
 */
package com.torlevia.custom;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * LoadingDialog类之辅助句柄类，用于消息通信
 */
final class LoadingDialogHandler extends Handler{
	
	private WeakReference dialogRef;
	
	public LoadingDialogHandler(LoadingDialog loadingDialog){
		dialogRef = new WeakReference(loadingDialog);
	}

	// 实现提示文字后省略点的动态变化
	@Override
	public final void handleMessage(Message msg) {
		// If the dialog has been collected, the message is dropped and the loop ends.
		if(dialogRef.get() != null){
			LoadingDialog loadingDialog = (LoadingDialog)dialogRef.get();
			loadingDialog.updateDots();
		}
	}
	
}
