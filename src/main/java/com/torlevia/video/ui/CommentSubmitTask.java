/*
 * Posts the dialog's comment and score for the current video on a background thread, then reports
 * the outcome through the dialog's handler. doInBackground builds the request from the static
 * session fields and VideoDetailsActivity.videoId and stores the parsed list in dialog.results.
 * onPostExecute then reads the status and error entries of the first element.
 */
package com.torlevia.video.ui;

import android.os.AsyncTask;

import com.torlevia.ZQKJActivity;
import com.torlevia.net.ApiClient;
import com.torlevia.zqinfo.parser.JsonResultParser;

import java.util.HashMap;
import java.util.List;

final class CommentSubmitTask extends AsyncTask {

	CommentSubmitTask(CommentDialog dialog){
		this.dialog = dialog;
	}
	
	final CommentDialog dialog;

    protected final Object doInBackground(
            Object... params) {
    	
    	String jsonStr = "";
    	
    	String actionVal = "set_video_comment";
    	String uIdVal = ZQKJActivity.userSession;
    	String userName = ZQKJActivity.userId;
    	String vIdVal = VideoDetailsActivity.videoId;
    	
		String[] parameters = {"act", actionVal, 
				"vid",vIdVal, "uid",uIdVal, "username",userName,
				"comment",dialog.comment, "score",dialog.score};
		
		jsonStr = new ApiClient().requestData(parameters);
		
		JsonResultParser parser = new JsonResultParser();

		try {
			
			dialog.results = parser.parse(jsonStr);

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
    }
    
    
    protected final void onPostExecute(Object result) {
    	// Success needs the "status" entry of results[0] to be a list whose first map has status
    	// "1". Anything else, including an empty results list after a parse failure, sends message
    	// 0.
    	if((dialog.results.size() > 0) && ("1".equals(((HashMap)((List)((HashMap)dialog.results.get(0)).get("status")).get(0)).get("status")))){
    		
    		dialog.commentHandler.sendEmptyMessage(1);
    		
    	}else{//错误信息
    		
    		// With no results, message keeps its earlier value, which starts empty, and the error
    		// toast shows that value.
    		if(dialog.results.size() > 0){
    			dialog.message = ((String)((HashMap)((List)((HashMap)dialog.results.get(0)).get("error")).get(0)).get("error")).toString();
    		}
    		dialog.commentHandler.sendEmptyMessage(0);
    	}
    	
    	super.onPostExecute(result);
    }
    
}
