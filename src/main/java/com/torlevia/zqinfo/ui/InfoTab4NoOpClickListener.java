/*
 * Click listener whose onClick does nothing, so taps on the view it is set on have no effect.
 */
package com.torlevia.zqinfo.ui;

import android.view.View;

final class InfoTab4NoOpClickListener
    implements android.view.View.OnClickListener
{
    final InfoTabActivity4 activity;

    InfoTab4NoOpClickListener(InfoTabActivity4 infotabactivity4)
    {
        
        activity = infotabactivity4;
    }
/**无点击*/
    public final void onClick(View view)
    {
    }
}
