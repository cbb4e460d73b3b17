/*
 * Updates the suggestion screen after SuggestSubmitTask posts its outcome. Message 0xfff adds the
 * text just sent as a new entry with an empty reply and the current time. It then refreshes the
 * list, clears the input, hides the keyboard and scrolls to the end. Message 0xff only shows a
 * toast. The entry is merged into displayed, the list the adapter renders, so notifyDataSetChanged
 * is enough to show it.
 */
package com.torlevia.account.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class SuggestHandler extends Handler {
    final SuggestActivity activity;

    SuggestHandler(SuggestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0xfff: {
                // Builds the same nested page shape the parser returns: a list of pages, each a
                // map holding a status list and an item list of string maps.
                List<HashMap<String, List<HashMap<String, String>>>> newitems = new ArrayList<HashMap<String, List<HashMap<String, String>>>>();
                HashMap<String, List<HashMap<String, String>>> msgitem = new HashMap<String, List<HashMap<String, String>>>();
                List<HashMap<String, String>> contentlist = new ArrayList<HashMap<String, String>>();
                HashMap<String, String> contentitem = new HashMap<String, String>();
                contentitem.put("content", activity.messageText);
                contentitem.put("reply", "");
                contentitem.put("create_time", SuggestActivity.getCurrentTime());
                contentlist.add(contentitem);
                // If displayed already holds a status-1 page, the entry is appended to that page's
                // list. Otherwise displayed is replaced by one page with status 1 and this single
                // entry; for example, a first post on an empty screen yields one page with one
                // item.
                if ((activity.displayed.size() > 0)
                        && ("1".equals(((HashMap) ((List) ((HashMap) activity.displayed.get(0))
                        .get("status")).get(0)).get("status")))) {
                    ((List) ((HashMap) activity.displayed.get(0)).get("list"))
                            .addAll(contentlist);
                } else {
                    activity.displayed.clear();
                    List<HashMap<String, String>> statuslist = new ArrayList<HashMap<String, String>>();
                    HashMap<String, String> statusitem = new HashMap<String, String>();
                    statusitem.put("status", "1");
                    statuslist.add(statusitem);
                    msgitem.put("list", contentlist);
                    msgitem.put("status", statuslist);
                    newitems.add(msgitem);
                    activity.displayed.addAll(newitems);
                }
                if (activity.userInfo != null) {
                    activity.userInfo.notifyDataSetChanged();
                } else {
                    activity.listView.bindAdapter(activity.userInfo);
                }
                activity.messageEdit.setText("");
                InputMethodManager localInputMethodManager = (InputMethodManager) activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                localInputMethodManager.hideSoftInputFromWindow(
                        activity.messageEdit.getWindowToken(), 0);
                // getCount() - 1 is the last row, so the entry just sent comes into view.
                activity.listView.setSelection(activity.listView
                        .getCount() - 1);
                // Duration 0 equals Toast.LENGTH_SHORT.
                Toast.makeText(activity, "\u53d1\u9001\u6210\u529f", 0)
                        .show();
            }
            break;
            case 0xff:
                Toast.makeText(activity, "\u53d1\u9001\u5931\u8d25", 0)
                        .show();
                break;
            default:
                break;
        }
    }
}
