/*
 * Validates the name and phone fields of the package request and starts AskPackageTask only when
 * both are non-empty.
 */
package com.torlevia.account.ui;

import android.view.View;

import com.torlevia.util.ToastUtil;

final class AskPackageSubmitListener implements View.OnClickListener {

    private final AskForMypackageActivity activity;

    AskPackageSubmitListener(AskForMypackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The task takes no arguments, so the input is copied into the activity's fields before it
        // starts.
        activity.applyName = activity.nameEdit.getText().toString();
        activity.applyPhone = activity.phoneEdit.getText().toString();
        // Only emptiness is checked: a field holding just spaces passes.
        if (!"".equals(activity.applyName) 
                && !"".equals(activity.applyPhone)) {
            new AskPackageTask(activity).execute();
        } else {
            ToastUtil.showToast(activity.getApplicationContext(), "请将信息填写完整").show();
        }
    }
}
