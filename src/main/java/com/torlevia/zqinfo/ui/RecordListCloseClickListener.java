/*
 * Click listener for the record list's close button, which finishes RecordListActivity.
 */
package com.torlevia.zqinfo.ui;

import android.view.View;

final class RecordListCloseClickListener implements android.view.View.OnClickListener
{
    final RecordListActivity activity;

    RecordListCloseClickListener(RecordListActivity recordlistactivity)
    {
        activity = recordlistactivity;
    }
/**关闭按钮*/
    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }
}
