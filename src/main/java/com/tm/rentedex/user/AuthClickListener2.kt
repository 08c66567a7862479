/*
 * Handles clicks on the confirmation screen, choosing the action by kind. Kind 0 copies the stored
 * confirmation code to the clipboard. Kind 1 opens an SMS to the confirmed phone number with that
 * code. Any other kind clears the confirmation and asks UserAuthActivity to show its account
 * prompt. Every value is read from the owner fragment's settings at click time.
 */
package com.tm.rentedex.user

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import com.tm.rentedex.utils.ContactAndJsonHelper
import com.tm.rentedex.R

class AuthClickListener2(
    private val owner: ConfirmationFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // A null or blank code ends the click with no clipboard write and no toast.
                val code = owner.getSettings().prefs
                    .getString("confirmationCode", null)
                    ?.takeIf { it.isNotBlank() }
                    ?: return
                val clipboard = owner.requireContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(
                    ClipData.newPlainText("confirmation_code", code),
                )
                Toast.makeText(
                    owner.requireContext(),
                    R.string.mailing_copied,
                    Toast.LENGTH_SHORT,
                ).show()
            }
            1 -> {
                val phone = owner.getSettings().prefs
                    .getString("confirmedPhoneNumber", null)
                    ?: return
                val code = owner.getSettings().prefs
                    .getString("confirmationCode", null)
                    ?: "."
                ContactAndJsonHelper.openSms(
                    owner.requireContext(),
                    phone,
                    code,
                )
            }
            else -> {
                owner.getSettings().clearConfirmation()
                (owner.activity as? UserAuthActivity)
                    ?.showAccountPrompt()
            }
        }
    }
}
