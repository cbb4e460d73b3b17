/*
 * Holds the image and two text views of one ad row; AdsListAdapter3 fills it and keeps it as the
 * row's tag.
 */
package com.torlevia.zqinfo.ui;

import android.widget.ImageView;
import android.widget.TextView;

public final class AdsViewHolder2 {
    public ImageView image = null;
    public TextView title = null;
    public TextView describe = null;
final VirtualAdsListActivity activity;
    public AdsViewHolder2(VirtualAdsListActivity activity)
    {
        this.activity =activity;
    }
}
