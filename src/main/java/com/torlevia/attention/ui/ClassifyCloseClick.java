/*
 * A click listener that finishes the AttentionBusinessModelClassify activity it was built with.
 */
package com.torlevia.attention.ui;

import android.view.View;

final class ClassifyCloseClick implements View.OnClickListener {


	final AttentionBusinessModelClassify activity;


	ClassifyCloseClick(AttentionBusinessModelClassify attentionbusinessmodelclassify){
		activity = attentionbusinessmodelclassify;
	}


    @Override
    public final void onClick(View view) {
    	activity.finish();
    }
}
