/*
 * Handles row clicks on the list that UnityQuestionLoadTask attaches to, switching on the row view
 * id that AttentionUnityAdapter sets to its list type.
 */
package com.torlevia.attention.ui;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

final class UnityItemClickListener implements AdapterView.OnItemClickListener {
	final UnityQuestionLoadTask task;
	UnityItemClickListener(UnityQuestionLoadTask question_load_task) {
		this.task = question_load_task;
	}

	public final void onItemClick(AdapterView l, View v, int position, long id) {
		switch (v.getId()){
		// Favourite rows show the activity's dialog and send the row position as the message's
		// what value, leaving the handler to act on that entry.
		case 0:
			task.activity.dialog.show();
			// 新建消息处理
			Message message = task.activity.handler.obtainMessage(position);
			// 发送消息
			task.activity.handler.sendMessage(message);
			break;
		case 1:
			// Submitted-question rows open MyAttentionActivity with that row's question_id, read
			// from pageList at the same position.
			Intent intent = new Intent(task.activity,MyAttentionActivity.class);
			intent.putExtra("questionid",(String) ((Map) task.activity.pageList.get(position))
					.get("question_id"));
			task.activity.startActivity(intent);
			break;
		}

	}
}
