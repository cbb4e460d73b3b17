/*
 * Broadcast receiver that finishes the LogoActivity held in its activity field whenever any
 * broadcast reaches it. That field must be assigned before a broadcast arrives.
 */
package com.torlevia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class LogoFinishReceiver extends BroadcastReceiver {
    LogoActivity activity;
    
    @Override
    public final void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
