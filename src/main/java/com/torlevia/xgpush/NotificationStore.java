/*
 * Writes push notifications to a local SQLite table through a single, lazily created instance.
 * getInstance is synchronized, so concurrent first calls build only one store. The helper keeps
 * the context from that first call, and contexts passed on later calls are ignored.
 */
package com.torlevia.xgpush;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public final class NotificationStore {

     private static NotificationStore instance = null;
     private NotificationDbHelper dbHelper;

     private NotificationStore(Context context) {
          dbHelper = new NotificationDbHelper(context);
     }

     public static synchronized NotificationStore getInstance(Context ctx) {
          if (instance == null) {
               instance = new NotificationStore(ctx);
          }
          return (instance);
     }

     public final void saveNotification(NotificationMessage message) {
          SQLiteDatabase db = dbHelper.getWritableDatabase();
          ContentValues values = new ContentValues();
          // Each NotificationMessage field maps to one column; actionType is boxed because
          // ContentValues takes objects.
          values.put("msg_id", message.getMsgId());
          values.put("title", message.getTitle());
          values.put("content", message.getContent());
          values.put("activity", message.getActivity());
          values.put("notificationActionType", Integer.valueOf(message.getActionType()));
          values.put("update_time", message.getUpdateTime());
          // SQLiteDatabase.insert returns the new row id, or -1 on error, instead of throwing.
          db.insert("notification", null, values);
     }
}
