/*
 * Runs a timed multiple-choice quiz screen. It shows one question at a time from the first loaded
 * data set, counts down, marks the tapped option, and then switches to a result panel or a
 * prize-wheel panel. answerType comes from the launching intent and decides what a timeout does:
 * type "0" ends the round, "1" records a miss and moves on, "2" goes to showAnswerResult's reward
 * ladder, and "3" only stops. showQuestion fills the views and sets questionClassKey,
 * startCountdown reads it to size the timer, and onCountdownTick counts down and handles expiry.
 * currentIndex, the four answer lists, the result strings and finished are shared by all these
 * paths, and verdicts are sent from background threads started by uploadResult and submitAnswer.
 */
package com.torlevia.attention.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextPaint;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torlevia.R;
import com.torlevia.attention.common.AttentionDataItem;
import com.torlevia.attention.common.QuestionItem;
import com.torlevia.attention.common.SoundManager;
import com.torlevia.attention.view.AttentionHorizontialListView;

import java.util.ArrayList;
import java.util.List;

public class AttentionAnswerActivity extends Activity {
	/**
	 * Filled from the "search" intent extra only when answerType is "0"; otherwise it stays empty.
	 */
	String searchKey = "";
	LinearLayout ernieLayout;
	private LinearLayout listLayout;
	private TextView classifyTextDown;
	private TextView classifyTextUp;
	private LinearLayout resultLayout1;
	private ImageView advImage;
	private ImageView newTagImage;
	private RelativeLayout ernieRow1, ernieRow2, ernieRow3, ernieRow4,
			ernieRow5, ernieRow6, ernieRow7, ernieRow8;
	private TextView ernieText1, ernieText2, ernieText3, ernieText4, ernieText5,
			ernieText6, ernieText7,ernieText8, ernieText9, ernieText10,
			ernieText11, ernieText12, ernieText13,ernieText14, ernieText15, ernieText16;

	RelativeLayout answerLayout;
	TextView questionText;
	ImageView startButton;
	TextView countdownText;
	TextView authorText;
	TextView numberText;
	Button optionButton1;
	Button optionButton2;
	Button optionButton3;
	Button optionButton4;
	ImageView optionMark1;
	ImageView optionMark2;
	ImageView optionMark3;
	ImageView optionMark4;
	RelativeLayout batteryLayout;
	ImageView batteryImage;
	RelativeLayout resultPanel;
	LinearLayout resultLayout2;
	LinearLayout resultLayout3;
	TextView resultMainText;
	TextView resultSubText1;
	TextView resultSubText2;
	TextView resultDetailText1;
	private TextView resultValueText1;
	private TextView resultUnitText1;
	private TextView nextTitleText1;
	private TextView nextValueText;
	private TextView nextUnitText;

	Button resultButton1;
	Button resultButton2;
	Button resultButton3;
	private Button detailButton;
	private Button shareQqButton;
	private Button shareSinaButton;
	ImageView resultFace;
	ProgressBar progressBar;

	ImageView packageImage;
	/**
	 * Only element 0 is read here. Its items list is indexed by currentIndex, so currentIndex must
	 * stay below that list's size whenever a question, explanation, link or id is looked up.
	 */
	List answerSets;
	Dialog hintDialog;

	View hintView;
	AttentionHorizontialListView horizontalList;
	AnswerAdapter answerAdapter;
	AlertDialog exitDialog;
	AlertDialog prizeDialog;

	TextView prizeTitleText;
	ImageView prizeImage;
	Button prizeButton;

	public String answerType;
	/**
	 * On the type "1" timeout path all four lists get one entry each for the same question
	 * (verdict, explanation or null, link or null, id), which keeps them aligned by index.
	 * showAnswerResult appends only to selectedAnswers and answerIds.
	 */
	public ArrayList selectedAnswers;
	public ArrayList selectedItems;
	public ArrayList answerKeys;
	public ArrayList answerIds;
	/**
	 * Mirrors the last showAnswerResult verdict, except that it is set back to false after the top
	 * ladder step even though that answer was right.
	 */
	boolean answered = true;
	/**
	 * Set once the round is over: final verdict, timeout in type "0" or "2", a wrong ladder
	 * answer, or the top step. onKeyDown then lets Back close the screen without asking.
	 */
	boolean finished = false;
	/**
	 * Lets the five-second warning sound play once per question; showQuestion sets it back to
	 * true.
	 */
	boolean firstWarning = true;
	
	String smoneyValue="";
	int wrongCount = 0;
	private int rightCount = 0;
	private boolean bonusPending = true;
	/**
	 * Zero-based position of the current question in the first data set's items. numberText shows
	 * it plus one, and updateBattery uses it for the fill width.
	 */
	int currentIndex = 0;
	private int unusedCounter = 0;
	private int maxSeconds = 20;
	/**
	 * Starts at maxSeconds (20), but startCountdown overwrites it for each question with 20 or 12.
	 */
	int remainingSeconds = maxSeconds;
	private int progressValue = 0;
	public int questionTimeMs = 20000;
	public String lastResponse = "";
	String classifyId = "";
	private String unusedText = "";
	String unusedText2 = "";
	public Boolean keepRunning = true;
	/**
	 * Set true by startCountdown and false by stopCountdown and by a timeout in onCountdownTick.
	 */
	Boolean timerRunning = true;
	/**
	 * Static, so every instance of this activity shares it. When true, a timeout also sends the
	 * "android.intent.action.outTime" broadcast.
	 */
	static Boolean timeoutBroadcastEnabled = false;
	/**
	 * Carries only the countdown tick, which is why stopCountdown can remove it from this handler
	 * alone.
	 */
	Handler uiHandler = new Handler();
	Handler loadHandler = null;
	String questionClassKey = "";
	String newTagValue = "";
	String unusedValue1 = "";
	String questionText1 = "";
	String optionText1 = "";
	String optionText2 = "";
	String optionText3 = "";
	String optionText4 = "";
	String unusedValue2 = "";
	String unusedValue3 = "";
	String unusedValue4 = "";
	String unusedValue5 = "";
	String unusedValue6 = "";
	private String dialogTitle = "";
	private String dialogMessage = "";
	String lastResult = "";
	String lastResultFlag=" ";
	/**
	 * Becomes "1" whenever a verdict is uploaded. Every shown uploadResult call site sets it
	 * first, together with lastResult and lastAnswerState.
	 */
	String answeredFlag = "0";
	String lastAnswerState = "";
	
	/**
	 * Indexed by the question's classify string parsed as an int, so valid values are "0" to "11".
	 * Any other value throws, either from parseInt or from the array access.
	 */
	private String[] categoryNames = { "食品安全", "交通旅游", "环境保护", "家居装饰",
			"IQ博士", "健康人生", "娱乐星闻", "重返校园", "时事法规", "IT通信",
			"工商金融","更多关注" };
	/**
	 * prizeStepsA[i] is what claiming pays after step i, and prizeStepsB[i] is the next step's
	 * amount, equal to prizeStepsA[i+1]. Both arrays have seven entries, so showAnswerResult shows
	 * them for steps 0 to 6 and treats any higher step as the 500 top prize. For example, step 2
	 * shows 20 now and 40 next.
	 */
	private String[] prizeStepsA = { "5", "10", "20", "40", "80", "160", "300" };
	private String[] prizeStepsB = { "10", "20", "40", "80", "160", "300", "500" };

	/**
	 * Both arrays are built during construction, while the row and text fields are still null.
	 * startErnie fills their slots from ernieViewIds before anything reads them.
	 */
	RelativeLayout[] ernieRows = new RelativeLayout[] { ernieRow1, ernieRow2,
			ernieRow3, ernieRow4, ernieRow5, ernieRow6, ernieRow7, ernieRow8 };
	TextView[] ernieTexts = new TextView[] {ernieText1, ernieText2, ernieText3, ernieText4, ernieText5,
			ernieText6, ernieText7,ernieText8, ernieText9, ernieText10,
			ernieText11, ernieText12, ernieText13,ernieText14, ernieText15, ernieText16};
	/**
	 * Laid out in three runs of eight: slots 0-7 are the wheel rows, 8-15 their front labels and
	 * 16-23 their background labels. startErnie reads them as index, index + 8 and index + 16.
	 */
	int[] ernieViewIds = new int[] {R.id.attention_ernie_fr1,
			R.id.attention_ernie_fr2, R.id.attention_ernie_fr3,
			R.id.attention_ernie_fr4, R.id.attention_ernie_fr5,
			R.id.attention_ernie_fr6, 				
			R.id.attention_ernie_fr7,
			R.id.attention_ernie_fr8, R.id.attention_ernie_tv1,
			R.id.attention_ernie_tv2, R.id.attention_ernie_tv3,
			R.id.attention_ernie_tv4, R.id.attention_ernie_tv5,
			R.id.attention_ernie_tv6, R.id.attention_ernie_tv7,
			R.id.attention_ernie_tv8, R.id.attention_ernie_tvbg1,
			R.id.attention_ernie_tvbg2, R.id.attention_ernie_tvbg3,
			R.id.attention_ernie_tvbg4, R.id.attention_ernie_tvbg5,
			R.id.attention_ernie_tvbg6, R.id.attention_ernie_tvbg7,
			R.id.attention_ernie_tvbg8 };
	/**
	 * Even slots hold text labels and odd slots hold note amounts. startErnie and showErnieResult
	 * add the note suffix or the prize wording only for odd indices.
	 */
	String[] prizeNames = { "感谢参与", "10", "谢谢支持", "5", "好好努力", "20", "示例工坊",
			"50" };

	/**
	 * Slot the wheel stopped on. showErnieResult reads it as an index into prizeNames and then
	 * resets it to 0, together with spinDelay and spinCounter.
	 */
	int spinResult = 0;
	int spinCounter = 0;
	int unusedCounter2 = 0;
	int unusedCounter3 = 0;
	boolean spinEnabled = true;
	boolean spinRunning = false;
	private final long spinDelayBase = 30L;
	private final int spinHeight = 420;
	private final int spinWidth = 200;
	private final int spinSteps = 10;
	private final int spinMinStep = 1;
	private final int spinMaxStep = 2;
	long spinDelay = 30L;

	/**
	 * Handler for the prize wheel's steps; onDestroy clears all its callbacks and messages.
	 */
	final Handler uiUpdateHandler = new AttentionAnswerHandler(
			this);
	/**
	 * Each runnable and listener below holds this activity and calls back into it. countdownTick
	 * is the one that startCountdown posts and stopCountdown removes.
	 */
	Runnable countdownTask = new TimerTickRunnable(this);
	Runnable timeUpTask = new FastTimerRunnable(this);
	Runnable countdownTick = new PeriodicRefreshRunnable(
			this);
	private View.OnClickListener clickListener = new AnswerClickListener(this);
	boolean unusedFlag = false;
	/**
	 * Registered for call-state changes in onCreate.
	 */
	private PhoneStateListener phoneStateListener = new CallStateListener(this);
	private Runnable prizeTask = new LotteryUpdateTask(this);

	/**
	 * Ends the round with a single verdict and sends it. resultButton1 is enabled only when the
	 * current question has an explanation.
	 */
	final void showFinalResult(boolean correct) {
		// 8 is View.GONE and 0 is View.VISIBLE, so the answer and wheel panels give way to the
		// result panel.
		answerLayout.setVisibility(8);
		ernieLayout.setVisibility(8);
		resultPanel.setVisibility(0);
		// Marks the round as over, so Back exits directly from here on.
		finished = true;
		if (correct) {
			SoundManager.playSound(2, 0);
			resultFace.setBackgroundResource(R.drawable.attention_smile);
			// An empty explanation string disables resultButton1 and gives it the inactive
			// background; any other text enables it.
			if (((QuestionItem) ((AttentionDataItem) answerSets.get(0)).getItems()
					.get(currentIndex)).getExplanation().equals("")) {
				resultButton1.setBackgroundResource(R.drawable.attention_button4);
				resultButton1.setEnabled(false);
			} else {
				resultButton1.setBackgroundResource(R.drawable.attention_button3);
				resultButton1.setEnabled(true);
			}
			resultLayout2.setVisibility(8);
			resultLayout3.setVisibility(8);
			// The three result strings are set before uploadResult starts its thread.
			lastResult = "1";
			lastAnswerState = "1";
			answeredFlag = "1";
			uploadResult();
			resultSubText1.setTextColor(Color.BLUE);
			// one of three random praise lines
			int messageIndex = (int) (Math.random() * 3.0 + 1.0);
			// Math.random() lies in [0, 1), so the expression spans [1, 4) and the cast yields 1,
			// 2 or 3 with equal chance. For example, 0.7 gives 3.1 and picks the third line.
			if (messageIndex == 1) {
				resultMainText.setText("你的知识面真广！");
			} else if (messageIndex == 2) {
				resultMainText.setText("你太有才了！");
			} else if (messageIndex == 3) {
				resultMainText.setText("这个你也懂！！");
			}
		} else {
			SoundManager.playSound(3, 0);
			resultFace.setBackgroundResource(R.drawable.attention_cry);
			if (((QuestionItem) ((AttentionDataItem) answerSets.get(0)).getItems()
					.get(currentIndex)).getExplanation().equals("")) {
				resultButton1.setBackgroundResource(R.drawable.attention_button4);
				resultButton1.setEnabled(false);
			} else {
				resultButton1.setBackgroundResource(R.drawable.attention_button3);
				resultButton1.setEnabled(true);
			}
			resultLayout2.setVisibility(8);
			resultLayout3.setVisibility(8);
			lastResult = "0";
			lastAnswerState = "0";
			answeredFlag = "1";
			uploadResult();
			resultSubText1.setTextColor(Color.RED);
			// one of three random consolation lines
			int messageIndex = (int) (Math.random() * 3.0 + 1.0);
			if (messageIndex == 1) {
				resultMainText.setText("唉,要好好学习,先交学费吧！");
			} else if (messageIndex == 2) {
				resultMainText.setText("要经常参与关注,");
				resultSubText1.setText("");
				resultSubText2.setText("");
				resultLayout2.setVisibility(0);
				resultDetailText1.setText("你才会增加知识面,先捐点银票！");
			} else if (messageIndex == 3) {
				resultMainText.setText("你又答错了,继续努力！");
			}
		}
	}

	/**
	 * Records one ladder answer and shows the matching result panel. stepIndex selects the reward
	 * step (0-6 show the ladder), and timeoutFlag 0 picks the timeout wording for a wrong answer.
	 */
	final void showAnswerResult(boolean correct, int stepIndex, int timeoutFlag) {
		answered = correct;
		if (correct) {

			lastResult = "1";
			selectedAnswers.add("1");
			lastAnswerState = "1";
			
			SoundManager.playSound(2, 0);
			resultMainText.setText("恭喜您,回答正确！");
			resultSubText1.setText("");
			resultSubText2.setText("");

			resultLayout2.setVisibility(0);
			resultLayout3.setVisibility(0);
			resultButton2.setText("继续挑战");
			resultButton3.setText("领奖");
			resultFace.setBackgroundResource(R.drawable.attention_smile);
			
			// Stores the answered question's id in answerIds, next to the "1" just added to
			// selectedAnswers.
			answerIds.add(((QuestionItem)((AttentionDataItem)answerSets.get(0)).getItems().get(currentIndex)).getId());
			
			// showOptionResult also raises rightCount, so the threshold below counts right answers
			// from both paths.
			rightCount++;
			
			// Starts prizeTask on its own thread when the fourth right answer arrives. Clearing
			// bonusPending makes this a one-time start for the activity's life.
			if ((rightCount == 4) && (bonusPending))
			{
				new Thread(prizeTask).start();
				bonusPending = false;	
			}		
		
			// Steps 0 to 6 show the reward for claiming now and the next step's reward. Any higher
			// step ends the round with the top prize.
			if (stepIndex <=6) {
				resultDetailText1.setText("选择领奖可获得");
				resultValueText1.setText(prizeStepsA[stepIndex]);
				resultUnitText1.setText("张银票");
				
				nextTitleText1.setText("下一题奖金将达到");
				nextValueText.setText(prizeStepsB[stepIndex]);
				nextUnitText.setText("张银票");
				
			} else {
				finished = true;
				// At the top step the round is over, and currentIndex is advanced before
				// uploadResult starts its thread.
				currentIndex++;
				answeredFlag = "1";			
				
				uploadResult();
				SoundManager.playSound(8, 0);
				resultMainText.setText("回答正确！您太有才了,");
				resultSubText1.setText("");
				resultSubText2.setText("");

				resultDetailText1.setText("恭喜您获得");
				resultValueText1.setText(" 500 ");
				resultUnitText1.setText("张银票奖励！");

				resultLayout3.setVisibility(8);
				resultButton2.setText("再来一次");				
				answered = false;
			}

			
		} else {
			finished = true;
			lastResult = "0";
			selectedAnswers.add("0");
			lastAnswerState = "0";
			answerIds.add(((QuestionItem)((AttentionDataItem)answerSets.get(0)).getItems().get(currentIndex)).getId());
			// On a wrong answer currentIndex moves on only when it is already above 0, so a miss
			// on the first question leaves it at 0.
			if (currentIndex > 0) {
				currentIndex++;				
			}
			answeredFlag = "1";
			
			uploadResult();
			// timeoutFlag 0 comes from the type "2" timeout in onCountdownTick. That path shows
			// the timeout wording and plays no sound here, because onCountdownTick has already
			// played one.
			if (timeoutFlag == 0) {
				
										
				resultMainText.setText("答题超时，挑战失败！");
				resultLayout2.setVisibility(0);
				resultLayout3.setVisibility(8);
				resultDetailText1.setText("所有奖励都得捐了。");
				resultValueText1.setText("");
				resultUnitText1.setText("");

				resultFace.setBackgroundResource(R.drawable.attention_cry);

				resultButton2.setText("重新来过");
				resultButton3.setText("退出");
			} else {
				SoundManager.playSound(3, 0);
				
				resultMainText.setText("太可惜了,挑战失败！");
				resultLayout2.setVisibility(0);
				resultLayout3.setVisibility(8);
				resultDetailText1.setText("所有奖励都得捐了。");
				resultValueText1.setText("");
				resultUnitText1.setText("");

				resultFace.setBackgroundResource(R.drawable.attention_cry);

				resultButton2.setText("重新来过");
				resultButton3.setText("退出");

			}

		}
		
		
	}

	/**
	 * When correct is true, opens the prize wheel: it hides the other panels, starts the
	 * background track and binds the eight rows and sixteen labels. When false, it ends the round
	 * with a wrong-answer panel and does not upload.
	 */
	final void startErnie(boolean correct) {
		if (correct) {
			answerLayout.setVisibility(8);
			resultPanel.setVisibility(8);
			ernieLayout.setVisibility(0);
			ernieLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
					R.anim.dialog_enter));
			SoundManager.playTrack(R.raw.backgroud);
			// Each of the eight slots has a row, a front label and a background label, read from
			// the three runs of ernieViewIds.
			for (int index = 0; index < 8; index++) {
				ernieRows[index] = (RelativeLayout) findViewById(ernieViewIds[index]);
				ernieRows[index].setClickable(false);
				ernieTexts[index] = (TextView) findViewById(ernieViewIds[index + 8]);
				ernieTexts[index + 8] = (TextView) findViewById(ernieViewIds[index + 16]);
				// The background label is drawn filled and stroked with a 3-pixel stroke and fake
				// bold, so its glyphs come out heavier than the front label's.
				TextPaint paint = ernieTexts[index + 8].getPaint();
				paint.setStrokeWidth(3);
				paint.setStyle(Paint.Style.FILL_AND_STROKE);
				paint.setFakeBoldText(true);
				// odd slots hold amounts of silver notes
				ernieTexts[index].setText(index % 2 != 0
						? String.valueOf(prizeNames[index]) + "银票"
						: prizeNames[index]);
				ernieTexts[index + 8].setText(index % 2 != 0
						? String.valueOf(prizeNames[index]) + "银票"
						: prizeNames[index]);
			}
			// Slot 0 starts in the pressed state.
			ernieRows[0].setPressed(true);
			startButton = (ImageView) findViewById(R.id.attention_ernie_iv_start);
			// prizeDialog is created here, so it exists only after the wheel has been opened. Its
			// key listener and the start button's toggle listener both hold this activity.
			prizeDialog = new AlertDialog.Builder(this).create();
			prizeDialog.setOnKeyListener(new KeyDismissListener(this));
			startButton.setOnClickListener(new ErnieToggleListener(this));
			return;
		}
		// Wrong path: the round ends, and the same empty-explanation rule decides whether
		// resultButton1 is enabled.
		finished = true;
		answerLayout.setVisibility(8);
		ernieLayout.setVisibility(8);
		resultPanel.setVisibility(0);
		SoundManager.playSound(3, 0);
		resultFace.setBackgroundResource(R.drawable.attention_cry);
		if (((QuestionItem) ((AttentionDataItem) answerSets.get(0)).getItems()
				.get(currentIndex)).getExplanation().equals("")) {
			resultButton1.setBackgroundResource(R.drawable.attention_button4);
			resultButton1.setEnabled(false);
		} else {
			resultButton1.setBackgroundResource(R.drawable.attention_button3);
			resultButton1.setEnabled(true);
		}
		resultLayout2.setVisibility(8);
		resultLayout3.setVisibility(8);
		resultSubText1.setTextColor(Color.RED);
		resultMainText.setText("");
		resultSubText1.setText("回答错误，谢谢参与！");
		resultSubText2.setText("");
	}

	// hides two randomly chosen wrong options, rightOption is the correct one (1-4)
	final void removeWrongOptions(int rightOption) {
		// Each case picks one of the three pairs among the other options; for example, rightOption
		// 3 with choice 2 hides options 2 and 4. The chosen marks become visible with the wrong
		// image and their buttons are disabled, and the correct option is left alone. Values
		// outside 1 to 4 change nothing.
		switch (rightOption) {
		case 1: {
			// The same [1, 4) spread as the result messages, giving 1, 2 or 3.
			int choice = (int) (Math.random() * 3.0 + 1.0);
			if (choice == 1) {
				this.optionMark2.setVisibility(0);
				this.optionMark2.setBackgroundResource(R.drawable.attention_wrongmid);
				this.optionMark3.setVisibility(0);
				this.optionMark3.setBackgroundResource(R.drawable.attention_wrongmid);
				this.optionButton2.setEnabled(false);
				this.optionButton3.setEnabled(false);
			} else if (choice == 2) {
				this.optionMark2.setVisibility(0);
				this.optionMark2.setBackgroundResource(R.drawable.attention_wrongmid);
				this.optionMark4.setVisibility(0);
				this.optionMark4.setBackgroundResource(R.drawable.attention_wrongmid);
				this.optionButton2.setEnabled(false);
				this.optionButton4.setEnabled(false);
			} else if (choice == 3) {
				this.optionMark3.setVisibility(0);
				this.optionMark3.setBackgroundResource(R.drawable.attention_wrongmid);
				this.optionMark4.setVisibility(0);
				this.optionMark4.setBackgroundResource(R.drawable.attention_wrongmid);
				this.optionButton3.setEnabled(false);
				this.optionButton4.setEnabled(false);
			}
			break;
		}
		case 2: {
			int choice = (int) (Math.random() * 3.0 + 1.0);
			if (choice == 1) {
				this.optionMark1.setVisibility(0);
				this.optionMark1.setBackgroundResource(R.drawable.attention_wrongmid);
				this.optionMark3.setVisibility(0);
				this.optionMark3.setBackgroundResource(R.drawable.attention_wrongmid);
				this.optionButton1.setEnabled(false);
				this.optionButton3.setEnabled(false);
			} else if (choice == 2) {
				this.optionMark1.setVisibility(0);
				this.optionMark1.setBackgroundResource(R.drawable.attention_wrongmid);
				this.optionMark4.setVisibility(0);
				this.optionMark4.setBackgroundResource(R.drawable.attention_wrongmid);
				this.optionButton1.setEnabled(false);
				this.optionButton4.setEnabled(false);
			} else if (choice == 3) {
				this.optionMark3.setVisibility(0);
				this.optionMark3.setBackgroundResource(R.drawable.attention_wrongmid);
				this.optionMark4.setVisibility(0);
				this.optionMark4.setBackgroundResource(R.drawable.attention_wrongmid);
				this.optionButton3.setEnabled(false);
				this.optionButton4.setEnabled(false);
			}
			break;
		}
		case 3: {
			int choice = (int) (Math.random() * 3.0 + 1.0);
			if (choice == 1) {
				this.optionMark2.setVisibility(0);
				this.optionMark2.setBackgroundResource(R.drawable.attention_wrongmid);
				this.optionMark1.setVisibility(0);
				this.optionMark1.setBackgroundResource(R.drawable.attention_wrongmid);
				this.optionButton2.setEnabled(false);
				this.optionButton1.setEnabled(false);
			} else if (choice == 2) {
				this.optionMark2.setVisibility(0);
				this.optionMark2.setBackgroundResource(R.drawable.attention_wrongmid);
				this.optionMark4.setVisibility(0);
				this.optionMark4.setBackgroundResource(R.drawable.attention_wrongmid);
				this.optionButton2.setEnabled(false);
				this.optionButton4.setEnabled(false);
			} else if (choice == 3) {
				this.optionMark1.setVisibility(0);
				this.optionMark1.setBackgroundResource(R.drawable.attention_wrongmid);
				this.optionMark4.setVisibility(0);
				this.optionMark4.setBackgroundResource(R.drawable.attention_wrongmid);
				this.optionButton1.setEnabled(false);
				this.optionButton4.setEnabled(false);
			}
			break;
		}
		case 4: {
			int choice = (int) (Math.random() * 3.0 + 1.0);
			if (choice == 1) {
				this.optionMark2.setVisibility(0);
				this.optionMark2.setBackgroundResource(R.drawable.attention_wrongmid);
				this.optionMark3.setVisibility(0);
				this.optionMark3.setBackgroundResource(R.drawable.attention_wrongmid);
				this.optionButton2.setEnabled(false);
				this.optionButton3.setEnabled(false);
			} else if (choice == 2) {
				this.optionMark2.setVisibility(0);
				this.optionMark2.setBackgroundResource(R.drawable.attention_wrongmid);
				this.optionMark1.setVisibility(0);
				this.optionMark1.setBackgroundResource(R.drawable.attention_wrongmid);
				this.optionButton2.setEnabled(false);
				this.optionButton1.setEnabled(false);
			} else if (choice == 3) {
				this.optionMark3.setVisibility(0);
				this.optionMark3.setBackgroundResource(R.drawable.attention_wrongmid);
				this.optionMark1.setVisibility(0);
				this.optionMark1.setBackgroundResource(R.drawable.attention_wrongmid);
				this.optionButton3.setEnabled(false);
				this.optionButton1.setEnabled(false);
			}
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Animates the wheel panel away and the result panel in, fills the result text from
	 * spinResult, and resets the spin state for the next spin.
	 */
	final void showErnieResult() {
		AnimationSet hideSet = new AnimationSet(true);
		AnimationSet showSet = new AnimationSet(true);
		// slide the lottery panel out to the left while fading it
		TranslateAnimation slideOut = new TranslateAnimation(2, 0.0f, 2, -0.5f, 2, 0.0f, 2, 0.0f);
		slideOut.setDuration(500L);
		slideOut.setInterpolator(new AccelerateInterpolator());
		hideSet.addAnimation(slideOut);
		AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
		fadeOut.setDuration(500L);
		hideSet.addAnimation(fadeOut);
		ernieLayout.startAnimation(hideSet);
		// The listener is attached after startAnimation; whatever it does runs when hideSet ends.
		hideSet.setAnimationListener(new HideAnimationListener(this));
		// then grow and fade in the result panel
		ScaleAnimation scaleIn = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f, 1, 0.5f, 1, 0.5f);
		scaleIn.setDuration(500L);
		scaleIn.setInterpolator(new AccelerateInterpolator());
		showSet.addAnimation(scaleIn);
		AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
		fadeIn.setDuration(500L);
		showSet.addAnimation(fadeIn);
		// The 500 ms offset equals the hide duration, so the result panel grows in just as the
		// wheel finishes sliding out.
		showSet.setStartOffset(500L);
		resultPanel.setVisibility(0);
		resultFace.setBackgroundResource(R.drawable.attention_smile);
		if (((QuestionItem) ((AttentionDataItem) answerSets.get(0)).getItems()
				.get(currentIndex)).getExplanation().equals("")) {
			resultButton1.setBackgroundResource(R.drawable.attention_button4);
			resultButton1.setEnabled(false);
		} else {
			resultButton1.setBackgroundResource(R.drawable.attention_button3);
			resultButton1.setEnabled(true);
		}
		resultLayout2.setVisibility(8);
		resultLayout3.setVisibility(8);
		// An odd spinResult names a note amount; for example, 5 shows prizeNames[5], "20", between
		// the two texts. Even slots show only the thanks line.
		resultMainText.setText(spinResult % 2 != 0 ? "恭喜您抽中 " : "");
		resultSubText1.setText(spinResult % 2 != 0 ? prizeNames[spinResult] : "感谢参与！");
		resultSubText2.setText(spinResult % 2 != 0 ? " 张银票！" : "");
		resultPanel.startAnimation(showSet);
		// Restores the field initialisers, so the next spin starts from slot 0 with the 30 ms base
		// delay.
		spinResult = 0;
		spinDelay = 30L;
		spinCounter = 0;
	}

	// shows one eighth of the battery image per answered question
	final void updateBattery() {
		// The crop width is (currentIndex + 1) times an integer eighth of the source width. For
		// example, a 400-pixel image at currentIndex 2 shows 3 × 50 = 150 pixels. currentIndex
		// must stay at or below 7, because createBitmap throws when the crop is wider than the
		// bitmap.
		Bitmap source = BitmapFactory.decodeResource(getResources(), R.drawable.attention_battery);
		Bitmap part = Bitmap.createBitmap(source, 0, 0, (currentIndex + 1) * (source.getWidth() / 8),
				source.getHeight());
		batteryImage.setImageBitmap(part);
	}

	/**
	 * Resets the per-question timer and posts the first tick on uiHandler one second later.
	 */
	public final void startCountdown() {

		// questionClassKey (the image URL) comes from showQuestion. Type "0" always gets 20
		// seconds. Other types get 12 seconds when the question has no image and 20 otherwise.
		questionTimeMs = 20000;
		if (answerType.equals("0")){		
			this.remainingSeconds = 20;
		}
		else {
			if (this.questionClassKey.equals(null)||this.questionClassKey.equals("")){
				this.remainingSeconds = 12;
			}
			else
				this.remainingSeconds = 20;
		}
			
		countdownText.setText(this.remainingSeconds+"");
		progressValue = 100;
		// The bar's maximum is this question's own time, so it starts full. For example, 12
		// seconds gives max 12 and progress 12, and each tick lowers the progress by one.
		this.progressBar.setMax(this.remainingSeconds);
		this.progressBar.setProgress( this.remainingSeconds);
		this.timerRunning = true;
		uiHandler.postDelayed(countdownTick, 1000L);

	}

	/**
	 * Marks option id (1-4) with the right or wrong image and raises rightCount or wrongCount. It
	 * then disables all four buttons, so a question takes only one answer. An id outside 1 to 4
	 * shows no mark but still locks the buttons.
	 */
	public final void showOptionResult(Boolean paramBoolean, int id) {

		if (paramBoolean) {

			lastResult = "1";
			
			lastAnswerState = "1";

			SoundManager.playSound(2, 0);
			rightCount++;
			switch (id) {
			case 1:
				this.optionMark1.setVisibility(0);
				this.optionMark1
						.setBackgroundResource(R.drawable.attention_rightmid);
				break;
			case 2:
				this.optionMark2.setVisibility(0);
				this.optionMark2
						.setBackgroundResource(R.drawable.attention_rightmid);
				break;
			case 3:
				this.optionMark3.setVisibility(0);
				this.optionMark3
						.setBackgroundResource(R.drawable.attention_rightmid);
				break;
			case 4:
				this.optionMark4.setVisibility(0);
				this.optionMark4
						.setBackgroundResource(R.drawable.attention_rightmid);
				break;
			default:
				break;
			}

		} else {

			lastResult = "0";
			
			lastAnswerState= "0";

			SoundManager.playSound(3, 0);

			wrongCount++;
			switch (id) {
			case 1:
				this.optionMark1.setVisibility(0);
				this.optionMark1
						.setBackgroundResource(R.drawable.attention_wrongmid);
				break;
			case 2:
				this.optionMark2.setVisibility(0);
				this.optionMark2
						.setBackgroundResource(R.drawable.attention_wrongmid);
				break;
			case 3:
				this.optionMark3.setVisibility(0);
				this.optionMark3
						.setBackgroundResource(R.drawable.attention_wrongmid);
				break;
			case 4:
				this.optionMark4.setVisibility(0);
				this.optionMark4
						.setBackgroundResource(R.drawable.attention_wrongmid);
				break;
			default:
				break;
			}

		}
		
		optionButton1.setEnabled(false);
		optionButton2.setEnabled(false);
		optionButton3.setEnabled(false);
		optionButton4.setEnabled(false);

	}

	/**
	 * Runs ScoreDeductRunnable with params on a new thread, so the method returns at once and the
	 * work runs off the UI thread.
	 */
	public final void submitAnswer(String params) {
			new Thread(new ScoreDeductRunnable(this,params)).start();
	}

	/**
	 * Cancels only the countdownTick posted on uiHandler; a tick that is already running still
	 * finishes.
	 */
	public final void stopCountdown() {
		this.timerRunning = false;
		uiHandler.removeCallbacks(countdownTick);
	}

	/**
	 * Handles one countdown step. While remainingSeconds is 0 or more, it shows the value and
	 * decrements it, so a 20-second question shows 20 down to 0, and the step after that takes the
	 * timeout branch.
	 */
	public final void onCountdownTick() {
	
		String param = null;
		if (remainingSeconds >= 0) {
			countdownText.setText(this.remainingSeconds+"");
			progressBar.setProgress(remainingSeconds);
			// The warning sound plays when 5 is shown, and only once per question.
			if ((remainingSeconds==5)&&(firstWarning==true))
			{
				SoundManager.playSound(4, 0);
				firstWarning = false;
			}
			remainingSeconds--;
		} else {
			SoundManager.playSound(3, 0);
			
			
			if(timeoutBroadcastEnabled == true){
				//发送这么一个广播
				Intent intent = new Intent();
				//设置action
				intent.setAction("android.intent.action.outTime");
				sendBroadcast(intent);
				}
			

			// These results are set for every type before the type-specific handling below.
			lastResult = "0";
			
			lastResultFlag = "0";

			lastAnswerState = "0";

			timerRunning = false;
			
			
			// Type "0": the timeout ends the round with an uploaded wrong verdict and the timeout
			// message, using the same explanation rule for resultButton1 as the other result
			// screens.
			if (answerType.equals("0"))
			{
				lastResult = "0";
				
				lastAnswerState = "0";
				
				answeredFlag = "1";
				
				uploadResult();	
				   /* 输了*/

				answerLayout.setVisibility(8);
				resultPanel.setVisibility(0);
				
				finished = true;
				resultFace.setBackgroundResource(R.drawable.attention_cry);
				if (((QuestionItem)((AttentionDataItem)this.answerSets.get(0)).getItems().get(this.currentIndex)).getExplanation().equals(""))
				{
					resultButton1.setBackgroundResource(R.drawable.attention_button4);
					resultButton1.setEnabled(false);
				}
				else
				{

					resultButton1.setBackgroundResource(R.drawable.attention_button3);
					resultButton1.setEnabled(true);

				}
				
				resultLayout2.setVisibility(8);
				resultLayout3.setVisibility(8);
				resultMainText.setText("答题超时，先交学费吧！");
				return;
			}		
			else if (answerType.equals("1"))
			{
				// Duration 0 is Toast.LENGTH_SHORT.
				Toast.makeText(getApplicationContext(), "答题超时！准备回答下一题", 0).show();				
				selectedAnswers.add("0");
				// An empty explanation or link is stored as null (param). This keeps the lists
				// aligned entry for entry with selectedAnswers and answerIds.
				selectedItems.add(((QuestionItem)((AttentionDataItem)this.answerSets.get(0)).getItems().get(this.currentIndex)).getExplanation().equals("") == false ? ((QuestionItem)((AttentionDataItem)this.answerSets.get(0)).getItems().get(this.currentIndex)).getExplanation() : param);
				answerKeys.add(((QuestionItem)((AttentionDataItem)this.answerSets.get(0)).getItems().get(this.currentIndex)).getLink().equals("") == false ? ((QuestionItem)((AttentionDataItem)this.answerSets.get(0)).getItems().get(this.currentIndex)).getLink() :param);
				answerIds.add(((QuestionItem)((AttentionDataItem)this.answerSets.get(0)).getItems().get(this.currentIndex)).getId());
			
				// Notifies answerAdapter's observers after the three lists have grown.
				answerAdapter.notifyDataSetInvalidated();
			
				optionButton1.setEnabled(false);
				optionButton2.setEnabled(false);
				optionButton3.setEnabled(false);
				optionButton4.setEnabled(false);
				
				wrongCount++;
				
				// The round goes on: after scheduleNextQuestion's two-second delay,
				// NextQuestionTask runs.
				this.scheduleNextQuestion();
			}
			else if (answerType.equals("2"))
			{
				answerLayout.setVisibility(8);
				resultPanel.setVisibility(0);
				
				finished = true;
				// The lists below are filled from the timed-out question. showAnswerResult then
				// advances currentIndex as for a wrong answer, before the upload reads it.
				selectedAnswers.add("0");
				selectedItems.add(((QuestionItem)((AttentionDataItem)this.answerSets.get(0)).getItems().get(this.currentIndex)).getExplanation().equals("") == false ? ((QuestionItem)((AttentionDataItem)this.answerSets.get(0)).getItems().get(this.currentIndex)).getExplanation() : param);
				answerKeys.add(((QuestionItem)((AttentionDataItem)this.answerSets.get(0)).getItems().get(this.currentIndex)).getLink().equals("") == false ? ((QuestionItem)((AttentionDataItem)this.answerSets.get(0)).getItems().get(this.currentIndex)).getLink() :param);
				answerIds.add(((QuestionItem)((AttentionDataItem)this.answerSets.get(0)).getItems().get(this.currentIndex)).getId());
				// timeoutFlag 0 selects the timeout message in showAnswerResult.
				showAnswerResult(false, this.currentIndex, 0);
			
				return;
			}
			else if (answerType.equals("3"))
			{
				// Type "3" gets nothing beyond the stopped timer and the result strings set above.
				return;
			}

		}

	}

	/**
	 * Fills the answer panel with the question at currentIndex and resets per-question state. It
	 * must run before startCountdown, which reads the questionClassKey set here.
	 */
	public final void showQuestion() {
		firstWarning = true;
		if (!((QuestionItem) ((AttentionDataItem) answerSets.get(0)).getItems()
				.get(currentIndex)).getClassify().equals(null)) {
			this.classifyId = ((QuestionItem) ((AttentionDataItem) this.answerSets
					.get(0)).getItems().get(this.currentIndex)).getClassify();
			// For example, classify "4" picks the fifth name in categoryNames.
			int param = Integer.parseInt(classifyId);					
			classifyTextDown.setText(this.categoryNames[param]);
			classifyTextUp.setText(this.categoryNames[param]);
		} else {
			classifyTextDown.setText("G层关注");
			classifyTextUp.setText("G层关注");
		}
		// An empty author gets a default credit line instead.
		if (!((QuestionItem) ((AttentionDataItem) answerSets.get(0)).getItems()
				.get(currentIndex)).getAuthor().equals("")) {
			authorText
					.setText("出题者："
							+ ((QuestionItem) ((AttentionDataItem) answerSets
									.get(0)).getItems().get(currentIndex)).getAuthor());
		} else {
			authorText.setText("出题者：示例工坊");
		}

		questionText1 = ((QuestionItem) ((AttentionDataItem) answerSets.get(0))
				.getItems().get(currentIndex)).getQuestion();
		optionText1 = ((QuestionItem) ((AttentionDataItem) answerSets.get(0))
				.getItems().get(currentIndex)).getOptionA();
		optionText2 = ((QuestionItem) ((AttentionDataItem) answerSets.get(0))
				.getItems().get(currentIndex)).getOptionB();
		optionText3 = ((QuestionItem) ((AttentionDataItem) answerSets.get(0))
				.getItems().get(currentIndex)).getOptionC();
		optionText4 = ((QuestionItem) ((AttentionDataItem) answerSets.get(0))
				.getItems().get(currentIndex)).getOptionD();

		
		questionText.setText(questionText1);

		optionButton1.setText(optionText1);
		optionButton2.setText(optionText2);
		optionButton3.setText(optionText3);
		optionButton4.setText(optionText4);
		
		questionClassKey = ((QuestionItem) ((AttentionDataItem) answerSets
				.get(0)).getItems().get(currentIndex)).getImageUrl();
		
		// A non-empty image URL shows detailButton; an empty one removes it with GONE.
		if (!questionClassKey.equals("")) {
			this.detailButton.setVisibility(0);
		} else {
			this.detailButton.setVisibility(8);
		}

		// Only type "0" updates the new tag, showing it when the flag is "1". 4 is View.INVISIBLE,
		// which keeps the tag's space in the layout, and other types leave the tag as it was.
		if ("0".equals(this.answerType)){
			newTagValue = ((QuestionItem) ((AttentionDataItem) answerSets.get(0)).getItems()
					.get(currentIndex)).getNewFlag();
			if ("1".equals(newTagValue))
			{
				newTagImage.setVisibility(0);
			}
			else
			{
				newTagImage.setVisibility(4);
			}
		}
		
		// INVISIBLE hides the last question's marks without shifting the layout. The buttons are
		// re-enabled here because showOptionResult and removeWrongOptions disable them.
		this.optionMark1.setVisibility(4);
		this.optionMark2.setVisibility(4);
		this.optionMark3.setVisibility(4);
		this.optionMark4.setVisibility(4);
		
		this.optionButton1.setEnabled(true);
		this.optionButton2.setEnabled(true);
		this.optionButton3.setEnabled(true);
		this.optionButton4.setEnabled(true);
		
		// Playing music is stopped only when musicDefault is true, before the question track
		// starts.
		if ((SoundManager.player != null)&&(AttentionSetActivty.musicDefault == true)) {
			if (SoundManager.player.isPlaying()) {
				SoundManager.stopMusic();
			}
		}

		SoundManager.playTrack(R.raw.into_choose);

		this.numberText.setText((currentIndex + 1)+"");
		
		// Level "0" to "3" picks green, dark blue, amber or red for the countdown; any other level
		// keeps the previous colour.
		String maxLevel = ((QuestionItem) ((AttentionDataItem) answerSets.get(0)).getItems()
				.get(currentIndex)).getLevel();
		if ("0".equals(maxLevel))
		{
			countdownText.setTextColor(Color.GREEN);
		}
		else if ("1".equals(maxLevel))
		{
			countdownText.setTextColor(Color.argb(255, 10, 57, 135));
		}
		else if ("2".equals(maxLevel))
		{
			countdownText.setTextColor(Color.argb(255, 252, 173, 4));
		}
		else if ("3".equals(maxLevel))
		{
			countdownText.setTextColor(Color.RED);
		}
		
	}

	/**
	 * Posts NextQuestionTask two seconds later on a new Handler bound to the calling thread's
	 * Looper, so it must be called from a thread that has a Looper, such as the UI thread.
	 */
	public final void scheduleNextQuestion() {
		new Handler().postDelayed(new NextQuestionTask(this), 2000L);
	}

	/**
	 * Shows the first data set's error title and message, with one confirm button handled by
	 * ClassifyReturnListener.
	 */
	public final void showInfoDialog() {

		this.dialogTitle = ((AttentionDataItem) this.answerSets.get(0))
				.getErrorTitle();
		this.dialogMessage = ((AttentionDataItem) this.answerSets.get(0))
				.getError();

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(this.dialogTitle);
		builder.setMessage(this.dialogMessage);
		builder.setIcon(R.drawable.quit);
		builder.setPositiveButton("确定",
				new ClassifyReturnListener(this));

		builder.create().show();
	}
	
	/**
	 * Starts AnswerSubmitRunnable on a fresh thread for each call and returns at once.
	 */
	public final void uploadResult() {

		new Thread(new AnswerSubmitRunnable(this)).start();
	}

	/**
	 * Offers the hint that removes two wrong options for 100 notes. Confirming goes to
	 * PackageDialogListener and cancelling to DismissDialogListener.
	 */
	public final void showHintBagDialog() {
		
			
		new AlertDialog.Builder(this)
				.setTitle("锦囊一")
				.setView(hintView)
				.setMessage(
						"本锦囊帮你去掉两个错误的选项，您需要支付100张银票！")
				.setPositiveButton("确定",
						new PackageDialogListener(this)).setNegativeButton(
						"取消",
						new DismissDialogListener(this)).create().show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The intent must carry a "type" extra, since every branch below calls equals on
		// answerType. Types "0" and "3" read "classify", "0" also reads "search", "1" reads
		// "SMoney", and "2" reads nothing more.
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.attention_answer);
		this.answerType = getIntent().getStringExtra("type");
		if (this.answerType.equals("0")){

				this.classifyId = getIntent().getStringExtra("classify");
				this.searchKey = getIntent().getStringExtra("search");

		}
		else if (this.answerType.equals("1"))
		{
			this.smoneyValue = getIntent().getStringExtra("SMoney");
		}
		else if (this.answerType.equals("2"))
		{
			
		}
		else if (this.answerType.equals("3"))
		{
			this.classifyId = getIntent().getStringExtra("classify");
			
		} 

		// The answer lists are created before any view or task can append to them.
		this.selectedAnswers = new ArrayList();
		this.selectedItems = new ArrayList();
		this.answerKeys= new ArrayList();
		this.answerIds= new ArrayList();
		
		this.classifyTextDown = ((TextView) findViewById(R.id.attention_textdown));
		this.classifyTextUp = ((TextView) findViewById(R.id.attention_textup));
		// Only the lower classify label gets the stroked, fake-bold paint.
		TextPaint tp1 = this.classifyTextDown.getPaint();
		tp1.setStrokeWidth(3);
		tp1.setStyle(Paint.Style.FILL_AND_STROKE);
		tp1.setFakeBoldText(true);

		this.ernieLayout = ((LinearLayout) findViewById(R.id.attention_ernie_lyt));
		this.listLayout = (LinearLayout) findViewById(R.id.L2);
		this.resultLayout1 = ((LinearLayout) findViewById(R.id.attention_result_lilayout1));
		this.resultLayout2 = ((LinearLayout) findViewById(R.id.attention_result_lilayout2));
		this.resultLayout3 = ((LinearLayout) findViewById(R.id.attention_result_lilayout3));

		this.resultPanel = (RelativeLayout) findViewById(R.id.result);

		this.answerLayout = ((RelativeLayout) findViewById(R.id.attention_answer_llayout));

		this.answerLayout.setVisibility(0);

		this.questionText = ((TextView) findViewById(R.id.textView1));
		this.countdownText = ((TextView) findViewById(R.id.textView2));
		this.authorText = ((TextView) findViewById(R.id.textView3));

		this.progressBar = ((ProgressBar) findViewById(R.id.progressBar1));

		// Before the first question the bar shows maxSeconds out of maxSeconds, so it starts full.
		this.progressBar.setMax(this.maxSeconds);
		this.progressBar.setProgress(this.remainingSeconds);

		this.detailButton = ((Button) findViewById(R.id.attention_answer_detilimagebut));

		this.optionButton1 = ((Button) findViewById(R.id.attention_answer_button1));
		this.optionButton2 = ((Button) findViewById(R.id.attention_answer_button2));
		this.optionButton3 = ((Button) findViewById(R.id.attention_answer_button3));
		this.optionButton4 = ((Button) findViewById(R.id.attention_answer_button4));
		
		// The options stay disabled until showQuestion enables them.
		this.optionButton1.setEnabled(false);
		this.optionButton2.setEnabled(false);
		this.optionButton3.setEnabled(false);
		this.optionButton4.setEnabled(false);
		
		this.resultButton1 = ((Button) findViewById(R.id.attention_result_button1));
		this.resultButton2 = ((Button) findViewById(R.id.attention_result_button2));
		this.resultButton3 = ((Button) findViewById(R.id.attention_result_button3));

		this.shareQqButton = ((Button) findViewById(R.id.attention_share_qq));
		this.shareSinaButton = ((Button) findViewById(R.id.attention_share_sina));

		// One shared clickListener serves the share, detail, option, result, advert and hint-bag
		// views.
		this.shareQqButton.setOnClickListener(this.clickListener);
		this.shareSinaButton.setOnClickListener(this.clickListener);
		this.detailButton.setOnClickListener(this.clickListener);

		this.optionButton1.setOnClickListener(this.clickListener);
		this.optionButton2.setOnClickListener(this.clickListener);
		this.optionButton3.setOnClickListener(this.clickListener);
		this.optionButton4.setOnClickListener(this.clickListener);

		this.resultButton1.setOnClickListener(this.clickListener);
		this.resultButton2.setOnClickListener(this.clickListener);
		this.resultButton3.setOnClickListener(this.clickListener);
		
		this.resultMainText = ((TextView) findViewById(R.id.attention_result_textView11));
		this.resultSubText1 = ((TextView) findViewById(R.id.attention_result_textView12));
		this.resultSubText2 = ((TextView) findViewById(R.id.attention_result_textView13));
		this.resultDetailText1 = ((TextView) findViewById(R.id.attention_result_textView21));
		this.resultValueText1 = ((TextView) findViewById(R.id.attention_result_textView22));
		this.resultUnitText1 = ((TextView) findViewById(R.id.attention_result_textView23));
		this.nextTitleText1 = ((TextView) findViewById(R.id.attention_result_textView31));
		this.nextValueText = ((TextView) findViewById(R.id.attention_result_textView32));
		this.nextUnitText = ((TextView) findViewById(R.id.attention_result_textView33));
		
		this.optionMark1 = ((ImageView) findViewById(R.id.imagev1));
		this.optionMark2 = ((ImageView) findViewById(R.id.imagev2));
		this.optionMark3 = ((ImageView) findViewById(R.id.imagev3));
		this.optionMark4 = ((ImageView) findViewById(R.id.imagev4));
		this.resultFace = ((ImageView) findViewById(R.id.attention_result_imageView1));

		this.horizontalList = ((AttentionHorizontialListView) findViewById(R.id.attention_hor_lv));
		this.batteryLayout = ((RelativeLayout) findViewById(R.id.attention_battery_rlayout));
		this.batteryImage = ((ImageView) findViewById(R.id.attention_battery_iv));
		
		this.advImage = ((ImageView) findViewById(R.id.adv_image));
		this.advImage.setOnClickListener(this.clickListener);
		
		this.packageImage= ((ImageView) findViewById(R.id.attention_answer_package));
		this.packageImage.setOnClickListener(this.clickListener);
		
		this.numberText= ((TextView) findViewById(R.id.title_number));
		
		this.newTagImage= ((ImageView) findViewById(R.id.attention_answer_newtage));
		
		// Type "2" shows the hint bag and makes resultButton1 inactive; other types remove the bag
		// with GONE.
		if (this.answerType.equals("2"))
		{
			this.packageImage.setVisibility(0);
			this.resultButton1.setBackgroundResource(R.drawable.attention_button4);
			this.resultButton1.setClickable(false);
		}
		else
		{
			this.packageImage.setVisibility(8);
		}
		
		((TelephonyManager) getSystemService(Service.TELEPHONY_SERVICE)).listen(
				this.phoneStateListener, 32);

		// The telephony registration above uses flag 32, PhoneStateListener.LISTEN_CALL_STATE, so
		// phoneStateListener receives call-state changes. InitTask is then started with this
		// activity passed as both arguments.
		new InitTask(this, this).execute();
		
		// loadHandler is assigned only after InitTask.execute() has returned.
		loadHandler = new LotteryToastHandler(this);
	}

	@Override
	protected void onDestroy() {
		// Removes any pending tick and the prize wheel's steps, so none runs after the activity is
		// gone.
		stopCountdown();
		uiUpdateHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent paramKeyEvent) {

		// Only Back is handled, and the method returns false for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Once the round is finished, Back stops the timer and closes the screen with no
			// prompt.
			if (finished) {
				stopCountdown();

				if (exitDialog.isShowing()) {
					exitDialog.dismiss();
				}
				finish();

			} else {
				if (exitDialog.isShowing()) {
					exitDialog.dismiss();
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("退出提示");
				// Type "2" asks the player to claim the reward before leaving; the other types
				// warn of heavy losses.
				String str = answerType.equals("2")?"请点击“领奖”后再退出，确认退出？":"您如果中途退出，您将会损失惨重，确认退出？";
				builder.setMessage(str);
				builder.setIcon(R.drawable.quit);
				builder.setPositiveButton("确定",
						new ExitConfirmListener(this));
				builder.setNegativeButton("取消",
						new CancelDialogListener(this));
				builder.create().show();
			}
		}

		return false;
	}

	@Override
	protected void onRestart() {
		// When the activity comes back from the stopped state, it resumes the shared player if one
		// exists.
		super.onRestart();
		if (SoundManager.player != null) {
			SoundManager.player.start();
		}
	}
}
