/*
 * Feeds VirtualAdsListActivity's list from activity.ads, whose first element holds a "status"
 * entry and a "list" of supplier rows. The row count and every row are read from
 * ads.get(0).get("list") on each call, so rows that AdsHandler appends appear after
 * notifyDataSetChanged. getView reuses rows through an AdsViewHolder2 kept in the view's tag.
 */
package com.torlevia.zqinfo.ui;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlevia.R;

import java.util.HashMap;
import java.util.List;

public final class AdsListAdapter3 extends BaseAdapter {
    private LayoutInflater inflater;
    final VirtualAdsListActivity activity;

    public AdsListAdapter3(VirtualAdsListActivity activity, Context context)
    {
        super();
        this.activity = activity;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount()
    {
        // The count is zero when ads is empty or its status is not "1"; with status "1" and 8 rows
        // in "list" it is 8.
        int i = 0;
        if (activity.ads.size() > 0) {
            if ("1".equals(((HashMap) ((List) ((HashMap) activity.ads
                    .get(0)).get("status")).get(0)).get("status"))) {
                i = ((List) ((HashMap) activity.ads.get(0))
                        .get("list")).size();
            }
        }
        return i;
    }

    @Override
    public final Object getItem(int paramInt)
    {
        // Items and ids are not exposed; SupplierItemClickListener reads the clicked row from
        // activity.ads by position instead.
        return null;
    }

    @Override
    public final long getItemId(int paramInt)
    {
        return 0L;
    }

    @Override
    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
        AdsViewHolder2 localAdsViewHolder2;
        // A new row is inflated and its three views are looked up once; a reused row gets its
        // holder back from the tag.
        if (paramView == null)
        {
            localAdsViewHolder2 = new AdsViewHolder2(activity);
            paramView = inflater.inflate(R.layout.adslistitem, null);
            localAdsViewHolder2.image = ((ImageView)paramView
                    .findViewById(R.id.adsimg));
            localAdsViewHolder2.title = ((TextView)paramView
                    .findViewById(R.id.adstitle));
            localAdsViewHolder2.describe = ((TextView)paramView
                    .findViewById(R.id.adsdescribe));
            paramView.setTag(localAdsViewHolder2);
        }
        else{
            localAdsViewHolder2 = (AdsViewHolder2)paramView.getTag();
        }
	   if ("1".equals(((HashMap)((List)((HashMap) activity.ads
                   .get(0)).get("status")).get(0)).get("status")))
           {
               // A missing suppliers_name or address is shown as empty text, which also clears
               // text left from the row this view showed before.
               if (((HashMap) ((List) ((HashMap) activity.ads
                       .get(0)).get("list")).get(paramInt)).get("suppliers_name") != null)
                   localAdsViewHolder2.title
                   .setText((CharSequence) ((HashMap) ((List) ((HashMap) activity.ads
                           .get(0)).get("list")).get(paramInt)).get("suppliers_name"));
               else {
                   localAdsViewHolder2.title.setText("");
               }
               if (((HashMap) ((List) ((HashMap) activity.ads
                       .get(0)).get("list")).get(paramInt)).get("address") != null)
                 localAdsViewHolder2.describe
                   .setText((CharSequence) ((HashMap) ((List) ((HashMap) activity.ads
                           .get(0)).get("list")).get(paramInt)).get("address"));
               else {
                   localAdsViewHolder2.describe.setText("");
               }

           }
           else
           {
             // A status other than "1" asks the handler to show the no-content view.
             Message localMessage = activity.messageHandler.obtainMessage(2);
           activity.messageHandler.sendMessage(localMessage);
           }

        return paramView;
    }
}
