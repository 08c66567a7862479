/*
 * Handles a click in the devices screen's dialog by launching a logout task in the activity's
 * lifecycle scope, so the coroutine is cancelled when the activity is destroyed. The kind fixed at
 * construction picks the task: DeviceLogoutTask for 0, AllDevicesLogoutTask for any other value.
 * The which argument is never read. The activity's loading flag is shared with whatever clears it
 * once the task ends.
 */
package com.tm.rentedex.user;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

// Both buttons start a logout coroutine unless one is already running.
public final class UserDevicesDialogListener implements DialogInterface.OnClickListener {
   /**
    * Set by whoever builds the dialog; every value but 0 falls to the all-devices branch.
    */
   public final int kind;
   public final UserDevicesActivity activity;

   public UserDevicesDialogListener(UserDevicesActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch(this.kind) {
      case 0: {
         UserDevicesActivity activity = this.activity;
         // The loading flag makes a repeated tap a no-op. Kind 0 removes the account.
         if (!activity.loading) {
            // Set before launching, so a click that arrives before the coroutine runs is ignored.
            activity.setLoading(true);
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeviceLogoutTask(activity, null));
         }
         return;
      }
      default: {
         UserDevicesActivity activity = this.activity;
         if (!activity.loading) {
            activity.setLoading(true);
            // Any other kind signs out on all devices, with the same guard.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AllDevicesLogoutTask(activity, null));
         }
         return;
      }
      }
   }
}
