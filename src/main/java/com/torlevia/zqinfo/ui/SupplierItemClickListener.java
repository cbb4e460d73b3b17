/*
 * Shows a dialog with the phone and address of the supplier row clicked in VirtualAdsListActivity.
 */
package com.torlevia.zqinfo.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;
import java.util.List;

final class SupplierItemClickListener implements
AdapterView.OnItemClickListener {
    final VirtualAdsListActivity activity;

    SupplierItemClickListener(VirtualAdsListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> paramAdapterView,
            View paramView, int paramInt, long paramLong) {
        // The click position indexes ads.get(0).get("list") directly, and a row without an id does
        // nothing.
        activity.supplierId = ((String) ((HashMap) ((List) ((HashMap) activity.ads
                .get(0)).get("list")).get(paramInt)).get("id"));
        if (activity.supplierId != null) {
            // phone and address are written only when the row has them, so a row lacking one shows
            // the value left by an earlier click.
            if (((HashMap) ((List) ((HashMap) activity.ads.get(0)).get("list"))
                    .get(paramInt)).get("phone") != null)
                activity.phone = ((String) ((HashMap) ((List) ((HashMap) activity.ads
                        .get(0)).get("list")).get(paramInt)).get("phone"));
            if (((HashMap) ((List) ((HashMap) activity.ads.get(0)).get("list"))
                    .get(paramInt)).get("address") != null)
                activity.address = ((String) ((HashMap) ((List) ((HashMap) activity.ads
                        .get(0)).get("list")).get(paramInt)).get("address"));
            AlertDialog.Builder localBuilder = new AlertDialog.Builder(
                    activity);
            CharSequence title = (CharSequence) ((HashMap) ((List) ((HashMap) activity.ads.get(0)).get("list")).get(paramInt))
                    .get("suppliers_name");
            localBuilder.setTitle(title);
            // Three lines are shown: phone, address and a fixed notice string, with null as the
            // item listener.
            String[] array = new String[3];
            array[0] = ("电话：" + activity.phone);
            array[1] = ("地址：" + activity.address);
            String message = "该公司还未提供详细信息!";
            array[2] = message;
            // The positive button uses DialogOkListener, which carries this listener.
            localBuilder.setItems(array,null).setPositiveButton("确定",
                    new DialogOkListener(this));
            AlertDialog localAlertDialog = localBuilder.create();
            localAlertDialog.show();
        }
    }
}
