/*
 * Background task that fetches one submitted question's details and shows them in
 * MyAttentionActivity. On the worker thread, loadDetails sends a get_user_question "details"
 * request for activity.questionId. It copies every top-level field of the JSON reply into a single
 * map in results. onPostExecute runs after the worker finishes and copies each field into the
 * matching activity field and TextView.
 */
package com.torlevia.attention.ui;

import android.os.AsyncTask;

import com.torlevia.ZQKJActivity;
import com.torlevia.net.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class QuestionDetailTask extends AsyncTask {
	/**
	 * Holds at most one map, keyed by the reply's top-level field names, with every value in
	 * string form.
	 */
	private List results = new ArrayList();
	final MyAttentionActivity activity;
	protected Object doInBackground(Object... params) {
		return loadDetails();
	}
	
	/**
	 * With status "0" or no response, results is empty and the views keep their layout text.
	 * Each field is displayed only when non-empty, so empty values keep the layout's default text.
	 */
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		if(results.isEmpty()) {
			return;
		}
		
		// A missing key gives null, which passes this non-empty check and is handed to setText.
		activity.showNumbers = ((String)((Map)results.get(0)).get("show_numbers"));
		if(!"".equals(activity.showNumbers)) {
			activity.questionView1.setText(activity.showNumbers);
		}
		
		activity.questionStatus = ((String)((Map)results.get(0)).get("question_status"));
		if(!"".equals(activity.questionStatus)) {
			// Codes 0–3 map to pending, approved, rejected and closed labels; any other code
			// leaves statusView unchanged. Only a rejected question shows a reason.
			if("0".equals(activity.questionStatus)){
				activity.statusView.setText("待审");
			}
			else if("1".equals(activity.questionStatus)){
				activity.statusView.setText("已通过");
			}
			else if("2".equals(activity.questionStatus)){
				activity.statusView.setText("不通过");
				activity.questionReason = ((String)((Map)results.get(0)).get("question_reason"));
				if("".equals(activity.questionReason)){
					
				}else{
					activity.reasonView.setText("原因："+activity.questionReason);
				}
			}
			else if("3".equals(activity.questionStatus)){
				activity.statusView.setText("关闭");
			}
		}
		
		activity.questionType = ((String)((Map)results.get(0)).get("question_type"));
		if(!"".equals(activity.questionType)) {
			// question_type is used directly as an index into categoryNames; for example, "2"
			// shows categoryNames[2]. A non-numeric value throws NumberFormatException, and an
			// index outside the array throws ArrayIndexOutOfBoundsException.
			int index = Integer.parseInt(activity.questionType);
			activity.questionView2.setText(activity.categoryNames[index]);
		}
		
		activity.questionTitle = ((String)((Map)results.get(0)).get("question_title"));
		if(!"".equals(activity.questionTitle)) {
			activity.questionView3.setText(activity.questionTitle);
		}
		
		activity.optionA = ((String)((Map)results.get(0)).get("question_optionA"));
		if(!"".equals(activity.optionA)) {
			activity.questionView4.setText(activity.optionA);
		}
		
		activity.optionB = ((String)((Map)results.get(0)).get("question_optionB"));
		if(!"".equals(activity.optionB)) {
			activity.questionView5.setText(activity.optionB);
		}
		
		activity.optionC = ((String)((Map)results.get(0)).get("question_optionC"));
		if(!"".equals(activity.optionC)) {
			activity.questionView6.setText(activity.optionC);
		}
		
		activity.optionD = ((String)((Map)results.get(0)).get("question_optionD"));
		if(!"".equals(activity.optionD)) {
			activity.questionView7.setText(activity.optionD);
		}
		
		activity.questionAnswer = ((String)((Map)results.get(0)).get("question_answer"));
		if(!"".equals(activity.questionAnswer)) {
			activity.questionView8.setText(activity.questionAnswer);
		}
		activity.questionReference = ((String)((Map)results.get(0)).get("question_reference"));
		if(!"".equals(activity.questionReference)) {
			activity.questionView9.setText(activity.questionReference);
		}
		
		activity.questionLink = ((String)((Map)results.get(0)).get("question_link"));
		if(!"".equals(activity.questionLink)) {
			activity.questionView10.setText(activity.questionLink);
		}
	}
	
	/**
	 * Returns null; the outcome reaches onPostExecute only through results.
	 */
	private Object loadDetails() {
		ApiClient client = new ApiClient();
		String retval = client.requestData(new String[]{"act", "get_user_question", "uid", ZQKJActivity.userSession,
				"type", "details", "questionid", activity.questionId});
		try {
			JSONObject obj = new JSONObject(retval);
			// On status "0" nothing is added to results, so onPostExecute returns without touching
			// the views.
			if("0".equals(obj.getString("status")))
				obj.getString("error");
			else {
				Iterator it = obj.keys();
				Map dataMap = new HashMap();				
				while (it.hasNext()){
					String k = (String) it.next();
					// getString turns numbers, booleans and nested JSON into their string form, so
					// every map value is a String.
					String v = obj.getString(k);
					dataMap.put(k, v);
				}
				results.add(dataMap);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	QuestionDetailTask(MyAttentionActivity activity) {
		this.activity = activity;
	}
}
