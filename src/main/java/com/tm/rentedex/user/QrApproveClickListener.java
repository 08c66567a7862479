/*
 * One click listener class serving three buttons of QrLoginApproveActivity, with the action fixed
 * at construction by kind.
 */
package com.tm.rentedex.user;

import android.view.View;

import java.util.List;

public final class QrApproveClickListener implements View.OnClickListener {
   public final int kind;
   public final QrLoginApproveActivity activity;

   public QrApproveClickListener(QrLoginApproveActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      QrLoginApproveActivity activity = this.activity;
      // Kind 0 calls handleState, kind 1 approves through the view model, and any other kind, such
      // as 2, rejects by calling approve(false).
      switch(this.kind) {
      case 0: {
         List patterns = QrLoginApproveActivity.DATE_PATTERNS;
         activity.handleState();
         return;
      }
      case 1: {
         List patterns = QrLoginApproveActivity.DATE_PATTERNS;
         activity.getViewModel().approve(true);
         return;
      }
      default: {
         List patterns = QrLoginApproveActivity.DATE_PATTERNS;
         activity.getViewModel().approve(false);
         return;
      }
      }
   }
}
