/*
 * Shows the introduction screen without a title bar and passes clicks on its one button to
 * IntroduceClickListener, which is given this activity; no other state is kept.
 */
package com.torlevia.attention.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

import com.torlevia.R;

public class AttentionIntroduceActivity extends Activity {
	
	Button introButton = null;
	
	/** Called when the activity is first created. */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        setContentView(R.layout.attention_introduce);
        
        introButton = (Button)findViewById(R.id.attention_intobutton);
        
        introButton.setOnClickListener(new IntroduceClickListener(this));
	}
}
