/*
 * Runnable holding UserPhonesActivity and a kind that picks which of two activity actions it
 * performs.
 */
package com.tm.rentedex.user;

public final class UserPhonesTask implements Runnable {
   public final int kind;
   public final UserPhonesActivity activity;

   public UserPhonesTask(UserPhonesActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void run() {
      UserPhonesActivity activity = this.activity;
      // Kind 0 fills the code fields only when receivedCode is non-null; any other kind refreshes
      // the resend timer.
      switch(this.kind) {
      case 0: {
         String code = activity.receivedCode;
         if (code != null) {
            activity.fillCode(code);
         }
         return;
      }
      default: {
         int interval = UserPhonesActivity.RESEND_INTERVAL;
         activity.updateResendTimer();
         return;
      }
      }
   }
}
