/*
 * Holds one received push notification on its way from MessageReceiver, which fills it from the
 * push message and the current time, to NotificationStore, which writes each field to a column of
 * the notification table. updateTime is kept as formatted text rather than a timestamp. actionType
 * is a primitive that stays 0 unless set.
 */
package com.torlevia.xgpush;

public final class NotificationMessage {
	  /**
	   * Boxed, so it can hold null; NotificationStore hands it to ContentValues without
	   * conversion.
	   */
	  private Long msgId; 
	  private String title;
      private String content;
      private String updateTime;
      private String activity;
      private int actionType;
     
      public final Long getMsgId() {
          return msgId;
      }

      public final void setActionType(int actionType) {
          this.actionType = actionType;
      }
    
      public final void setMsgId(Long msgId) {
          this.msgId = msgId;
      }
  
      public final void setTitle(String title) {
          this.title = title;
      }

      public final String getTitle() {
          return title;
      }

      public final void setContent(String content) {
          this.content = content;
      }

      public final String getContent() {
          return content;
      }

      public final void setUpdateTime(String updateTime) {
          this.updateTime = updateTime;
      }

      public final String getUpdateTime() {
          return updateTime;
      }

      public final void setActivity(String activity) {
          this.activity = activity;
      }

      public final String getActivity() {
          return activity;
      }

      public final int getActionType() {
    	  return actionType;
      }
}
