/*
 * Handles a tap on a code row's QR image. The code is looked up again at click time using the
 * position bound by getView. A non-empty code opens the adapter's code dialog; a missing or empty
 * one shows a no-QR-code toast.
 */
package com.torlevia.coupon.ui;

import android.view.View;

import com.torlevia.util.ToastUtil;

import java.util.HashMap;
import java.util.List;

final class QrCodeClickListener implements View.OnClickListener {
   final CouponListAdapter adapter;
   private final int position;

   QrCodeClickListener(CouponListAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   public final void onClick(View view) {
      // Null and empty codes end in the same toast, and only a non-empty code reaches
      // showCodeDialog.
      if(((HashMap)((List)((HashMap)this.adapter.orders.responseList.get(0)).get("list")).get(this.position)).get("code") != null) {
         String code = ((String)((HashMap)((List)((HashMap)this.adapter.orders.responseList.get(0)).get("list")).get(this.position)).get("code")).toString();
         if(!"".equals(code)) {
            this.adapter.showCodeDialog(code);
         } else {
            ToastUtil.showToast(this.adapter.context, "无二维码").show();
         }
      } else {
         ToastUtil.showToast(this.adapter.context, "无二维码").show();
      }
   }
}
