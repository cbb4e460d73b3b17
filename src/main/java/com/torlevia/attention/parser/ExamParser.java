package com.torlevia.attention.parser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.torlevia.attention.common.AttentionDataItem;
import com.torlevia.attention.common.QuestionItem;

public final class ExamParser {
	List results = new ArrayList();
	List questions = new ArrayList();

	public final List parseExamList(String json) throws JSONException {
		JSONObject jsonObject = new JSONObject(json);
		String status = jsonObject.getString("status");
		if(!"0".equals(status)){/*status不为0则说明有数据*/
			String exam_id = jsonObject.getString("exam_id");
			String exam_uid = jsonObject.getString("exam_uid");
			String exam_user = jsonObject.getString("exam_user");
			String exam_begin = jsonObject.getString("exam_begin");
			String exam_type = jsonObject.getString("exam_type");
			jsonObject.getString("exam_cost");
			JSONArray jsonArray = jsonObject.getJSONArray("list");
			
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject obj = jsonArray.getJSONObject(i);
				String question_id = null;
				String question_type = null;
				String question_image = null;
				String question_title = null;
				String question_option_a  = null;
				String question_option_b = null;
				String question_option_c = null;
				String question_option_d = null;
				String question_answer = null;
				String question_uid = null;
				String question_user = null;
				String question_reference = null;
				String question_link = null;
				String new_flag = null;
				String question_difficulty = null;
				try {
					question_id = obj.getString("question_id");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					question_type = obj.getString("question_type");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					question_image = obj.getString("question_image");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					question_title = obj.getString("question_title");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					question_option_a = obj.getString("question_optionA");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					question_option_b = obj.getString("question_optionB");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					question_option_c = obj.getString("question_optionC");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					question_option_d = obj.getString("question_optionD");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					question_answer = obj.getString("question_answer");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					question_uid = obj.getString("question_uid");
				} catch (Exception e) {
				}
				try {
					question_user = obj.getString("question_user");
				} catch (Exception e) {
				}
				try {
					question_reference = obj.getString("question_reference");
				} catch (Exception e) {
				}
				try {
					question_link = obj.getString("question_link");
				} catch (Exception e) {
				}
				try {
					new_flag = obj.getString("new");
				} catch (Exception e) {
				}
				try {
					question_difficulty = obj.getString("question_difficulty");
				} catch (Exception e) {
				}
				questions.add(new QuestionItem(question_id,question_title,question_image,question_type,question_option_a,question_option_b,question_option_c,question_option_d,question_answer,question_uid,question_user,question_difficulty,question_reference,question_link,new_flag));
			}
			results.add(new AttentionDataItem(exam_uid, exam_id, exam_user, exam_begin, exam_type, status,null,null,questions));
		}else{/*status为0则说明失败，没有数据，获取错误提示信息*/
			String errortitle=null;
			String error=null;
			try {
				errortitle = jsonObject.getString("errortitle");
			} catch (Exception e) {
			}
			try {
				error = jsonObject.getString("error");
			} catch (Exception e) {
			}
			results.add(new AttentionDataItem(null,null,null,null,null,status,errortitle,error,null));
		}
		return results;
	}
	
}
