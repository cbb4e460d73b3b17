/*
 * Opens the answer screen with type 3 for the tapped list item. The item's position, as text, is
 * kept in searchText and passed as classify, and the list screen then finishes. For example,
 * tapping the third item sends "2".
 */
package com.torlevia.attention.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class ClassifyItemClick implements AdapterView.OnItemClickListener{

	final AttentionBusinessModelClassify activity;
	

	ClassifyItemClick(AttentionBusinessModelClassify attentionbusinessmodelclassify){
		activity = attentionbusinessmodelclassify;
	}
	

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long l)
    {
        activity.searchText = position+"";
        
		Intent intent = new Intent();
		intent.setClass(activity, AttentionAnswerActivity.class);
		intent.putExtra("type", "3");
		intent.putExtra("classify", activity.searchText);
		activity.startActivity(intent);
		activity.finish();
    }
}
