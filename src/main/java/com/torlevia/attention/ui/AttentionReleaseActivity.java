/*
 * Form for submitting a quiz question: onCreate styles the title, binds the spinner, seven text
 * fields and four radio buttons, and sends unity, submit, instruction and radio clicks through one
 * ReleaseClickListener. startSubmitTask runs SubmitQuestionTask on a new thread, and
 * ReleaseHandler is created last in onCreate. showToast displays whatever toastMessage holds at
 * call time.
 */
package com.torlevia.attention.ui;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextPaint;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.torlevia.R;

public class AttentionReleaseActivity extends Activity {
	private TextView titleView, subtitleView;
	private Button unityButton, releaseButton, instructionButton;
	Handler releaseHandler = null;
	String toastMessage = "";
	String releaseTitle = "";

	private RadioButton radioOption1,radioOption2, radioOption3,radioOption4;

	private Spinner unitySpinner;

	/**
	 * Starts at 0 and is package-private, so other classes in this package can set it.
	 */
	int selectedOption = 0;

	/**
	 * Package-private copies of the form values; they stay null until something assigns them.
	 */
	String questionType, questionTitle, optionA, optionB,
			optionC, optionD, reference;

	/**
	 * The letter of the chosen radio button; empty until one is chosen, which SubmitQuestionTask
	 * refuses.
	 */
	String answer = "";

	EditText titleField, optionAField, optionBField, optionCField, optionDField,
			referenceField, linkField;

	String link;

	/**
	 * Built at construction, before onCreate, and shared by all seven clickable views.
	 */
	private View.OnClickListener clickListener = new ReleaseClickListener(
			this);

	/**
	 * Static and given the activity explicitly; toastMessage must be set before the call, since it
	 * is read then. The toast uses the application context.
	 */
	static void showToast(AttentionReleaseActivity activity) {
		Toast.makeText(activity.getApplicationContext(), activity.toastMessage,
				Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Each call starts a new thread, so two quick submits start two tasks.
	 */
	public final void startSubmitTask() {
		Runnable r = new SubmitQuestionTask(AttentionReleaseActivity.this);
		Thread t = new Thread(r);
		t.start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.attention_release);
		titleView = (TextView) findViewById(R.id.attention_release_tv);
		subtitleView = (TextView) findViewById(R.id.attention_release_tv2);
		titleView.setText("发布关注");
		subtitleView.setText("发布关注");
		TextPaint paint = titleView.getPaint();
		paint.setStrokeWidth((float) 3);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setFakeBoldText(true);

		unitySpinner = (Spinner) findViewById(R.id.spinner1);
		// Spinner selections go to ReleaseSpinnerListener, not to the shared click listener.
		unitySpinner.setOnItemSelectedListener(new ReleaseSpinnerListener(
				AttentionReleaseActivity.this));

		titleField = (EditText) findViewById(R.id.editText1);
		optionAField = (EditText) findViewById(R.id.editText2);
		optionBField = (EditText) findViewById(R.id.editText3);
		optionCField = (EditText) findViewById(R.id.editText4);
		optionDField = (EditText) findViewById(R.id.editText5);
		referenceField = (EditText) findViewById(R.id.editText6);
		linkField = (EditText) findViewById(R.id.editText7);


		radioOption1 = (RadioButton) findViewById(R.id.radioButton1);
		radioOption2 = (RadioButton) findViewById(R.id.radioButton2);
		radioOption3 = (RadioButton) findViewById(R.id.radioButton3);
		radioOption4 = (RadioButton) findViewById(R.id.radioButton4);

		unityButton = (Button) findViewById(R.id.attention_unity_btn);
		releaseButton = (Button) findViewById(R.id.attention_release_btn);
		releaseButton.setText("提交");
		instructionButton = (Button) findViewById(R.id.attention_release_instruction);
		unityButton.setOnClickListener(clickListener);
		releaseButton.setOnClickListener(clickListener);
		instructionButton.setOnClickListener(clickListener);
		radioOption1.setOnClickListener(clickListener);
		radioOption2.setOnClickListener(clickListener);
		radioOption3.setOnClickListener(clickListener);
		radioOption4.setOnClickListener(clickListener);
		// Assigned only after every view is bound and every listener set.
		releaseHandler = new ReleaseHandler(AttentionReleaseActivity.this);

	}

}
