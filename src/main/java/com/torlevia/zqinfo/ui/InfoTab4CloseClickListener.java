/*
 * Click listener that simply finishes the tab-4 activity when its close control is tapped.
 */
package com.torlevia.zqinfo.ui;

import android.view.View;

final class InfoTab4CloseClickListener implements View.OnClickListener {
    final InfoTabActivity4 activity;

    InfoTab4CloseClickListener(InfoTabActivity4 infotabactivity4)
    {
        activity = infotabactivity4;
    }
/**关闭*/
    public final void onClick(View view)
    {
        activity.finish();
    }
}
