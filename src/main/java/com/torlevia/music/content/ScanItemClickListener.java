/*
 * Flips the cb_scan_item checkbox of a tapped row on every tap anywhere in the row. The state is
 * read from and written to the row view; this class reads nothing from the adapter.
 */
package com.torlevia.music.content;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.torlevia.R;

/**
 * 扫描
 */
final class ScanItemClickListener implements AdapterView.OnItemClickListener {

    final ScanMusicActivity activity;

    ScanItemClickListener(ScanMusicActivity activity) {
        this.activity = activity;
    }

    /**
     * 点击
     */
    @Override
    public final void onItemClick(AdapterView adapterView, View view, int index, long id) {
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_scan_item);
        checkBox.setChecked(!checkBox.isChecked());
    }
}
