/*
 * Click listener that passes each tap to InfoTabActivity4.refreshItems for the activity it was
 * built with.
 */
package com.torlevia.zqinfo.ui;

import android.view.View;

final class InfoTab4RefreshClickListener implements View.OnClickListener 
{
    final InfoTabActivity4 activity;

    InfoTab4RefreshClickListener(InfoTabActivity4 infotabactivity4)
    {
        activity = infotabactivity4;
    }
/**刷新*/
    public final void onClick(View view)
    {
        InfoTabActivity4.refreshItems(activity);
    }
}
