/*
 * Receives callbacks from the XG push library by overriding XGPushBaseReceiver. The callback
 * taking j turns each message into a NotificationMessage, timestamps it and saves it through the
 * NotificationStore singleton. It then broadcasts updateIntent so any component listening for that
 * action can reload, and since the save comes first, a listener sees the new row. Another callback
 * stores a value in the static ZQKJActivity.userCode when its error code is 0, and two callbacks
 * read a custom JSON string. The remaining callbacks compose status text from the error code.
 */
package com.torlevia.xgpush;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.e_2;
import com.tencent.android.tpush.i;
import com.tencent.android.tpush.j;
import com.tencent.android.tpush.k;
import com.torlevia.ZQKJActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver extends XGPushBaseReceiver {

     /**
      * One Intent is reused for every broadcast; only its action is set, so it reaches receivers
      * registered for that action.
      */
     private Intent updateIntent = new Intent("com.qq.xgdemo.activity.UPDATE_LISTVIEW");

     public MessageReceiver() {
     }

     @Override
     public final void a(Context context, int errCode) {
          // Nothing is composed for a null context or an errCode of 0.
          if (context != null && errCode != 0) {
               String msg = "反注册失败" + errCode;
          }
     }

     @Override
     public final void a(Context context, int errCode, i message) {
          if (context == null || message == null) {
               return;
          }
          String msg;
          // errCode 0 is the only case that writes ZQKJActivity.userCode, a static field. A null
          // context or message returns before either branch.
          if (errCode == 0) {
               msg = (new StringBuilder()).append(message).append("注册成功").toString();
               ZQKJActivity.userCode = message.a();
          } else {
               msg = (new StringBuilder()).append(message).append("注册失败，错误码：").append(errCode).toString();
          }
     }

     @Override
     public final void a(Context context, int errCode, String tagName) {
          if (context == null) {
               return;
          }
          String text = "";
          if (errCode == 0) {
               text = (new StringBuilder()).append("\"").append(tagName).append("\"设置成功").toString();
          } else {
               text = (new StringBuilder()).append("\"").append(tagName).append("\"设置失败,错误码：").append(errCode).toString();
          }
     }

     @Override
     public final void a(Context context, e_2 message) {
          if (context == null || message == null) {
               return;
          }
          String show = "";
          // b() is compared with 0 and 1 only; any other value leaves show at its initial value.
          if (message.b() == 0L) {
               show = (new StringBuilder()).append("通知被打开 :").append(message).toString();
          } else if (message.b() == 1L) {
               show = (new StringBuilder()).append("通知被清除 :").append(message).toString();
          }
          ArrayList<String> arraylist = new ArrayList<String>();
          String custom = message.a();
          // A null or empty custom string skips parsing. A malformed one prints a stack trace, and
          // the method returns normally.
          if (custom != null && custom.length() != 0) {
               try {
                    JSONObject jsonobject = new JSONObject(custom);
                    if (!jsonobject.isNull("key1")) {
                         jsonobject.getString("key1");
                    }
               } catch (JSONException jsonexception1) {
                    jsonexception1.printStackTrace();
               }
          }
     }

     @Override
     public final void a(Context context, j message) {
          if (context == null || message == null) {
               return;
          }
          NotificationMessage notificationmessage = new NotificationMessage();
          // Boxed to Long because NotificationMessage stores msgId as a Long.
          notificationmessage.setMsgId(Long.valueOf(message.a()));
          notificationmessage.setTitle(message.b());
          notificationmessage.setContent(message.c());
          notificationmessage.setActionType(message.e());
          notificationmessage.setActivity(message.d());
          // The time is kept as text in the pattern yyyy-MM-dd HH:mm:ss, with 24-hour hours, in
          // the device's default time zone and locale.
          notificationmessage.setUpdateTime((new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(Calendar.getInstance().getTime()));
          NotificationStore notificationstore = NotificationStore.getInstance(context);
          notificationstore.saveNotification(notificationmessage);
          context.sendBroadcast(updateIntent);
     }

     @Override
     public final void a(k message) {
          String customContent = message.a();
          if (customContent != null && customContent.length() != 0) {
               try {
                    JSONObject jsonObject = new JSONObject(customContent);
                    // isNull is true both for a missing key and for a JSON null, so getString runs
                    // only when a value is present. That value is logged at debug level under the
                    // TPushReceiver tag.
                    if (!jsonObject.isNull("key")) {
                         Log.d("TPushReceiver", (new StringBuilder()).append("get custom value:").append(jsonObject.getString("key")).toString());
                    }
               } catch (JSONException jsonexception) {
                    jsonexception.printStackTrace();
               }
          }
     }

     @Override
     public final void b(Context context, int errCode, String message) {
          if (context == null) {
               return;
          }
          String text = "";
          // errCode 0 picks the success text and any other code is appended to the failure text; a
          // null context returns first.
          if (errCode == 0) {
               text = (new StringBuilder()).append("\"").append(message).append("\"删除成功").toString();
          } else {
               text = (new StringBuilder()).append("\"").append(message).append("\"删除失败,错误码：").append(errCode).toString();
          }
     }
}
