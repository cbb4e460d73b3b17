/*
 * Maps message codes to a toast text stored in the release activity's toastMessage field and then
 * asks the activity to show it. Code 4 reuses the activity's releaseTitle as the text instead of a
 * fixed string.
 */
package com.torlevia.attention.ui;

import android.os.Handler;
import android.os.Message;

// Handler sets the toast message and shows it
final class ReleaseHandler extends Handler {

    // Owning activity
    final AttentionReleaseActivity activity;

    ReleaseHandler(AttentionReleaseActivity releaseActivity) {
        super();
        activity = releaseActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0: // Incomplete input
                activity.toastMessage = "\u8bf7\u6309\u8981\u6c42\u586b\u5199\u5b8c\u6574\u4fe1\u606f\u518d\u63d0\u4ea4\uff01";
                break;

            case 1: // Reference text too long
                activity.toastMessage = "\u53c2\u8003\u8d44\u6599\u7684\u5185\u5bb9\u8fc7\u957f\uff01";
                break;

            case 3: // Submitting
                activity.toastMessage = "\u6b63\u5728\u63d0\u4ea4\uff0c\u8bf7\u7a0d\u540e...";
                break;

            case 2: // Submitted
                activity.toastMessage = "\u63d0\u4ea4\u6210\u529f\uff01";
                break;

            case 4:
                activity.toastMessage = activity.releaseTitle;
                break;

            // An unknown code leaves toastMessage unchanged, so the toast shown below repeats
            // whatever text was set last.
            default:
                break;
        } // switch

        // Every message, known code or not, ends in a showToast call, so posting any code to this
        // handler shows a toast.
        AttentionReleaseActivity.showToast(activity);

    } // handleMessage

} // ReleaseHandler class
