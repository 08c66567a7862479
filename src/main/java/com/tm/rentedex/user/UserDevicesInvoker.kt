/*
 * Single function object whose kind picks the action. Kind 0 builds a SettingsStore from the
 * application context. Kind 1 opens a confirmation dialog for deleting the account and returns
 * Unit. Any other kind builds a SessionRepository. The result is typed Any?, so callers must cast
 * it.
 */
package com.tm.rentedex.user

import android.content.DialogInterface
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.tm.rentedex.settings.SettingsStore
import dialogs.AlertDialogBuilder
import com.tm.rentedex.R

class UserDevicesInvoker(
    private val activity: UserDevicesActivity,
    private val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val applicationContext = activity.applicationContext
                SettingsStore(applicationContext)
            }

            1 -> {
                // While the activity is loading, no dialog opens.
                if (!activity.loading) {
                    val builder = AlertDialogBuilder(activity)
                    builder.setTitle(R.string.are_you_sure)
                    builder.setMessage(R.string.delete_account_confirm_message)
                    // Confirming is handled by UserDevicesDialogListener with kind 0. The positive
                    // button is looked up on the shown dialog and tinted red only if it is found.
                    val button: TextView? =
                        builder.setPositiveButton(R.string.delete_account, UserDevicesDialogListener(activity, 0))
                            .setNegativeButton(R.string.cancel, null)
                            .show().getButton(DialogInterface.BUTTON_POSITIVE)
                    if (button != null) {
                        button.setTextColor(ContextCompat.getColor(activity, R.color.danger_text))
                    }
                }
                Unit
            }

            else -> SessionRepository(activity)
        }
    }
}
