/*
 * Forwards each page change to refreshCircles with the page's parity, so position 301 passes 1 and
 * position 300 passes 0.
 */
package com.torlevia.zqinfo.ui;

import com.torlevia.zqinfo.view.ClassifyPageListener;

final class ClassifyPageChangeListener implements ClassifyPageListener {

    final ClassifyActivity activity;

    ClassifyPageChangeListener(ClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        activity.refreshCircles(position % 2);
    }

}
