/*
 * Dialog button listener that passes the user's choice on a QR login to the activity's view model.
 */
package com.tm.rentedex.user;

import android.content.DialogInterface;

import java.util.List;

public final class QrLoginConfirmListener implements DialogInterface.OnClickListener {
   public final int kind;
   public final QrLoginApproveActivity activity;

   public QrLoginConfirmListener(QrLoginApproveActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      QrLoginApproveActivity activity = this.activity;
      // Kind 0 approves and any other kind rejects; the dialog and the pressed button index are
      // ignored, so the choice rests only on kind.
      switch(this.kind) {
      case 0: {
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
