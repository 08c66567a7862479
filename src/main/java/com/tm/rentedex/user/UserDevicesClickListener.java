package com.tm.rentedex.user;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwnerKt;

// Both buttons start a logout coroutine unless one is already running.
public final class UserDevicesClickListener implements DialogInterface.OnClickListener {
   public final int kind;
   public final UserDevicesActivity activity;

   public UserDevicesClickListener(UserDevicesActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch(this.kind) {
      case 0: {
         UserDevicesActivity activity = this.activity;
         // The loading flag makes a repeated tap a no-op. Kind 0 logs out a single device.
         if (!activity.loading) {
            // Set before launching, so a click that arrives before the coroutine runs is ignored.
            activity.setLoading(true);
            kotlinx.coroutines.E_2.f(LifecycleOwnerKt.getLifecycleScope(activity), null, new DeviceLogoutTask(activity, null), 3);
         }
         return;
      }
      default: {
         UserDevicesActivity activity = this.activity;
         if (!activity.loading) {
            activity.setLoading(true);
            // Any other kind logs out all devices, with the same guard.
            kotlinx.coroutines.E_2.f(LifecycleOwnerKt.getLifecycleScope(activity), null, new AllDevicesLogoutTask(activity, null), 3);
         }
         return;
      }
      }
   }
}
