/*
 * Click callback for the "返回" button of the channel and version dialog. Its body is empty, so a
 * press only closes the dialog through AlertDialog's default button handling.
 */
package com.torlevia.help;

import android.content.DialogInterface;

/**
 * 对话框退出
 * 
 */
final class DialogDismissListener implements DialogInterface.OnClickListener {
    /**渠道号、版本号对话框*/
    final VersionInfoListener versionListener;
    
    DialogDismissListener(VersionInfoListener paramVersionInfoListener) {
        versionListener = paramVersionInfoListener;
    }
    
    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        
    }
}
