/*
 * ClassifyActivity registers this receiver for the android.intent.classify.city action. When it
 * fires, it resets the banner flow, stops the cursor animation, sets both tab indexes back to 1
 * and empties the ad groups and drawables. It then starts a new ClassifyLoadTask so the screen
 * loads again for the new location.
 */
package com.torlevia.zqinfo.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torlevia.zqinfo.view.ClassifyViewFlow;

public class ClassifyActivity$CityChangeReceiver extends BroadcastReceiver
{

    final ClassifyActivity activity;

    public ClassifyActivity$CityChangeReceiver(ClassifyActivity classifyactivity)
    {
        super();
        activity = classifyactivity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (activity.viewFlow != null)
        {
            ClassifyViewFlow classifyviewflow = activity.viewFlow;
            classifyviewflow.reset();
        }
        if (activity.cursorView != null)
            activity.cursorView.clearAnimation();
        activity.previousTab = 1;
        activity.currentTab = 1;
        activity.adGroups.clear();
        if (activity.drawables != null)
            activity.drawables.clear();
        (new com.torlevia.zqinfo.ui.ClassifyLoadTask(activity)).execute(new Integer[0]);
    }
}
