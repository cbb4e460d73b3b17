/*
 * Opens the detail screen for one question row. A click reads the "title" and "hid" strings of row
 * childIndex inside the "list" of HelpActivity.childData entry groupIndex, then passes both to
 * HelpDetailActivity as extras.
 */
package com.torlevia.help;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;
import java.util.List;

/**
 * 详细画面启动
 * 
 */
final class ChildClickListener implements View.OnClickListener {
    /**常见问题扩展列表 */
    final HelpExpandableAdapter adapter;
    /**
     * Group position in childData and row position inside that group's "list". Both are fixed when
     * the adapter binds the row.
     */
    private final int groupIndex;
    private final int childIndex;
    
    ChildClickListener(HelpExpandableAdapter paramHelpExpandableAdapter,
                         int groupIndex, int childIndex) {
        this.adapter = paramHelpExpandableAdapter;
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
    }
    
    @Override
    public void onClick(View paramView) {
        Intent intent = new Intent(adapter.helpActivity, HelpDetailActivity.class);
        // The lookup runs at click time against the activity's current childData. The String casts
        // rely on loadHelpList storing every row field with getString.
        intent.putExtra("title", (String) ((HashMap) ((List) ((HashMap) adapter.helpActivity.childData
                                .get(groupIndex)).get("list")).get(childIndex)).get("title"));
        intent.putExtra("hid", (String) ((HashMap) ((List) ((HashMap) adapter.helpActivity.childData
                            .get(groupIndex)).get("list")).get(childIndex)).get("hid"));
        adapter.helpActivity.startActivity(intent);
    }
}
