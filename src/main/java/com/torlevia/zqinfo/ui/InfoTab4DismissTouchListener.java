/*
 * Touch listener that dismisses the category popup on any touch and returns true, so it consumes
 * the event.
 */
package com.torlevia.zqinfo.ui;

import android.view.MotionEvent;
import android.view.View;

final class InfoTab4DismissTouchListener implements android.view.View.OnTouchListener
{
    final InfoTabActivity4 activity;

    InfoTab4DismissTouchListener(InfoTabActivity4 infotabactivity4)
    {
        activity = infotabactivity4;
    }
/**第一项选择监听*/
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        activity.classifyPopup.dismiss();/**隐藏第一项选择的的PopupWindow*/
        return true;
    }
}
