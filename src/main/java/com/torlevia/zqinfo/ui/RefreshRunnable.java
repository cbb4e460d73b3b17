/*
 * Resets and reloads UserCommentGoodsActivity's messages, posted again through refreshHandler.
 */
package com.torlevia.zqinfo.ui;

import com.torlevia.custom.LoadingDialog;

final class RefreshRunnable implements Runnable {
    final UserCommentGoodsActivity activity;

    RefreshRunnable(UserCommentGoodsActivity activity) {
        this.activity = activity;
    }

    // Reloads the first page of messages and schedules itself again after a minute.
    @Override
    public final void run()
    {
        // A new LoadingDialog is created on each run and stays up until LoadMessagesTask dismisses
        // it.
        activity.progressDialog = new LoadingDialog(activity, null);
        if (!activity.progressDialog.isShowing())
            activity.progressDialog.show();
        // All three lists are emptied and pageB is set to 0 first, because LoadMessagesTask
        // appends to commentsB and commentsC rather than replacing them.
        activity.commentsB.clear();
        activity.commentsC.clear();
        activity.commentsA.clear();
        activity.pageB = 0;
        new LoadMessagesTask(activity).execute(null, null, null);
        activity.refreshHandler.postDelayed(this, 60000L);
    }
}
