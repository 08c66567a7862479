/*
 * Acts as a function taking a saved account and, depending on the mode given at construction,
 * either starts the fragment's account action in its lifecycle scope or shows a confirmation
 * dialog whose positive button passes the account to a DialogActionListener. Both paths first
 * return early while the fragment is loading or when the chosen account matches the logged-in
 * username, so repeat taps and picks of the current account do nothing.
 */
package com.tm.rentedex.user

import androidx.lifecycle.lifecycleScope
import app.rentedex.support.RentedexUtil
import com.tm.rentedex.R
import com.tm.rentedex.carProduct.DialogActionListener
import com.tm.rentedex.settings.SavedAccount
import com.tm.rentedex.settings.SettingsStore
import dialogs.AlertDialogBuilder
import kotlinx.coroutines.launch

internal class AccountChangeHandler(
    private val fragment: UserAuthDialogFragment,
    private val mode: Int,
) : (SavedAccount) -> Unit {
    override fun invoke(account: SavedAccount) {
        // Mode 0 starts the account action at once; any other mode asks for confirmation first.
        when (mode) {
            0 -> {
                if (fragment.loading) return
                val settings = SettingsStore(fragment.requireContext())
                // A missing stored username is compared as an empty string.
                if (settings.isLoggedIn() &&
                    RentedexUtil.isSameIdentifier(account.username, settings.getUsername() ?: "")
                ) {
                    return
                }
                // Loading is set and the view redrawn before the launch, so a second tap during
                // the action hits the guard above.
                fragment.loading = true
                fragment.refresh()
                val appContext = fragment.requireContext()
                fragment.lifecycleScope.launch {
                    fragment.handleAccountAction(appContext, account)
                }
            }
            else -> {
                if (fragment.loading) return
                val settings = SettingsStore(fragment.requireContext())
                if (settings.isLoggedIn() &&
                    RentedexUtil.isSameIdentifier(account.username, settings.getUsername() ?: "")
                ) {
                    return
                }
                AlertDialogBuilder(fragment.requireContext())
                    .setTitle(R.string.action_logout)
                    .setMessage(R.string.logout_confirm_message)
                    .setPositiveButton(R.string.dialog_logout, DialogActionListener(fragment, 13, account))
                    .setNegativeButton(R.string.dialog_cancel, null)
                    .show()
            }
        }
    }
}
