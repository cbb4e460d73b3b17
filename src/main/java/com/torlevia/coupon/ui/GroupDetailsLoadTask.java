/*
 * Loads a group-buy's detail, comments and content on a background thread. Back on the main thread
 * it dismisses the loading dialog and fills the screen from the detailList, contentList and
 * commentList fields of GroupDetails. These three parts are checked independently, so one can show
 * while another is hidden.
 */
package com.torlevia.coupon.ui;

import android.os.AsyncTask;
import android.view.View;

import com.torlevia.util.ToastUtil;

import java.util.HashMap;
import java.util.List;

final class GroupDetailsLoadTask extends AsyncTask {
   final GroupDetails details;

   GroupDetailsLoadTask(GroupDetails details) {
      this.details = details;
   }

   /**
    * The three loads run one after another in this order. The task's result is always null, and
    * onPostExecute reads everything it needs from GroupDetails fields.
    */
   protected final Object doInBackground(Object ... params) {
      this.details.loadDetail();
      this.details.loadComments();
      this.details.loadContent();
      return null;
   }

   protected final void onPostExecute(Object result) {
      super.onPostExecute(result);
      if(this.details.loadingDialog.isShowing()) {
          this.details.loadingDialog.dismiss();
      }

      // Details show only when the status list of the first entry holds status "1" first. An empty
      // detailList, or any other status, shows the no-content image and a taken-down toast.
      if(this.details.detailList.size() > 0){
          if("1".equals(((HashMap)((List)((HashMap)this.details.detailList.get(0)).get("status")).get(0)).get("status"))){
              this.details.showDetail();
          }else{
              this.details.noContentImage.setVisibility(View.VISIBLE);
              ToastUtil.showToast(this.details.getApplicationContext(), "该团购已下架！").show();
          }
      }else{
          this.details.noContentImage.setVisibility(View.VISIBLE);
          ToastUtil.showToast(this.details.getApplicationContext(), "该团购已下架！").show();
      }
      if(this.details.contentList.size()>0){
          GroupDetails.showCombos(this.details);
      }
      // The comments section is hidden when commentList is empty, when its first entry has no
      // list, or when that list is empty.
      if(this.details.commentList.size() > 0){
          if(((HashMap)this.details.commentList.get(0)).get("list") != null){
              if(((List)((HashMap)this.details.commentList.get(0)).get("list")).size() > 0){
                  GroupDetails.showComments(this.details);
              }else{
                  this.details.commentsLayout.setVisibility(View.GONE);
              }
          }else{
              this.details.commentsLayout.setVisibility(View.GONE);
          }
      }else{
          this.details.commentsLayout.setVisibility(View.GONE);
      }

   }
}
