/*
 * Handles the Enter key in the search box. It hides the keyboard and reads the query. A non-empty
 * query opens GroupSearchActivity with it as "title"; an empty one shows a prompt toast.
 */
package com.torlevia.group.ui;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.torlevia.util.ToastUtil;

final class SearchKeyListener implements View.OnKeyListener {
	
	final GroupMainActivity activity;
	
	SearchKeyListener(GroupMainActivity activity2){
		activity = activity2;
	}
	
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
    	if (keyCode == KeyEvent.KEYCODE_ENTER) {  
    		// One key press sends a down and an up event; only the down runs the search. The up is
    		// consumed so it does nothing else, which keeps it to one search per press.
    		if (event.getAction() != KeyEvent.ACTION_DOWN)
    			return true;
    		InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    		if (imm.isActive())
    			imm.hideSoftInputFromWindow(v.getApplicationWindowToken() , 0);
    		activity.searchTitle = activity.searchEdit.getText().toString();
			if (!"".equals(activity.searchTitle)) {
				Intent intent = new Intent();
				intent.putExtra("title", activity.searchTitle);
				intent.setClass(activity, GroupSearchActivity.class);
				activity.startActivity(intent);
			}
			else 
				ToastUtil.showToast(activity.getApplicationContext(), "请输入搜索关键字").show();
            return true;  
        }  
        // Other keys return false so the edit text still handles normal typing.
        return false;  
    }  
}
