/*
 * Handles clicks on the devices screen according to the action code given at construction. Code 0
 * closes the activity, 1 starts the scanner, and 2 asks the user to confirm logging out all
 * devices. Any other code opens the devices popup menu. Code 1 is ignored while scanning, and code
 * 2 and the menu are ignored while the activity is loading.
 */
package com.tm.rentedex.user

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.widget.PopupMenu
import androidx.core.content.ContextCompat
import com.tm.rentedex.R
import com.tm.rentedex.common.bankCard.BankMenuClickListener
import dialogs.AlertDialogBuilder

class UserDevicesClickListener(val activity: UserDevicesActivity, val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> activity.finish()
            1 -> if (!activity.isScanning) {
                // With the camera permission already granted the scanner starts now; otherwise the
                // request goes to cameraPermissionLauncher, which handles the answer.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    activity.startScanner()
                } else {
                    activity.cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                }
            }
            2 -> if (!activity.isLoading) {
                val accountName = activity.settingsLazy.value.username.orEmpty()
                val builder = AlertDialogBuilder(activity)
                builder.setTitle(R.string.are_you_sure)
                builder.setMessage(activity.getString(R.string.logout_all_devices_question, accountName))
                // Only OK acts, through UserDevicesDialogListener with code 1. Cancel just
                // dismisses the dialog.
                builder.setPositiveButton(R.string.action_ok, UserDevicesDialogListener(activity, 1))
                    .setNegativeButton(R.string.cancel, null)
                    .show()
            }
            else -> if (!activity.isLoading) {
                // The menu anchors to the clicked view, so this branch needs a non-null view.
                val menu = PopupMenu(activity, view!!)
                menu.menuInflater.inflate(R.menu.menu_user_devices, menu.menu)
                // Menu item clicks go to BankMenuClickListener with code 1 and this activity.
                menu.setOnMenuItemClickListener(BankMenuClickListener(1, activity))
                menu.show()
            }
        }
    }
}
