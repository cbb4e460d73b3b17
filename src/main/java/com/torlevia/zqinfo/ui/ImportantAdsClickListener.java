/*
 * Opens SecondLayerListActivity for the current supplier, passing "important" as the father extra
 * along with the supplier id and, under the key title, the company name.
 */
package com.torlevia.zqinfo.ui;

import android.content.Intent;
import android.view.View;

final class ImportantAdsClickListener implements View.OnClickListener {
    final UserCommentGoodsActivity activity;

    ImportantAdsClickListener(UserCommentGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View paramView)
    {
        Intent localIntent = new Intent(activity, SecondLayerListActivity.class);
        localIntent.putExtra("father", "important");
        localIntent.putExtra("importantAdsId", activity.suppliersId);
        localIntent.putExtra("title", activity.companyName);
        activity.startActivity(localIntent);
    }
}
