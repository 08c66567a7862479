/*
 * Sends a tap on a profile-screen row to its destination, chosen by the integer action fixed when
 * the listener is built. Most codes start an activity with an explicit Intent, while others finish
 * the screen, show a dialog or a fragment, or handle accounts. The listener holds one
 * ProfileAndSettingsActivity and one code, so whoever creates it decides what the tap does.
 * Several codes behave the same: 1 and 7 both open ChatActivity, 10 and 17 both show saved
 * accounts with ReturnToProfile, and 8, 18 and any unlisted code run the same check between saved
 * accounts and sign-in.
 */
package com.tm.rentedex.settings

import android.content.Intent
import android.view.View
import com.tm.rentedex.utils.AlertPositiveClickListener
import com.tm.rentedex.notification.NotificationsScreen
import com.tm.rentedex.MainActivity
import com.tm.rentedex.R
import com.tm.rentedex.businessAccount.follows.BusinessFollowsActivity
import com.tm.rentedex.carProduct.search.SavedSearchesActivity
import com.tm.rentedex.chat.ChatActivity
import com.tm.rentedex.common.bankCard.BankCardFragment2
import com.tm.rentedex.favorite.FavoritesActivity
import com.tm.rentedex.payment.PaymentsActivity
import com.tm.rentedex.review.ReviewsActivity
import com.tm.rentedex.user.AccountOrigin
import com.tm.rentedex.user.PackageDetailsActivity
import com.tm.rentedex.user.UserDevicesActivity
import com.tm.rentedex.user.UserPhonesActivity
import app.util.AppHelpers
import app.rentedex.support.RentedexUtil
import dialogs.AlertDialogBuilder

class ProfileActionClickListener(
    val activity: ProfileAndSettingsActivity,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> activity.finish()
            1 -> activity.startActivity(Intent(activity, ChatActivity::class.java))
            2 -> activity.startActivity(Intent(activity, BusinessFollowsActivity::class.java))
            3 -> activity.startActivity(Intent(activity, PackageDetailsActivity::class.java))
            4 -> activity.startActivity(Intent(activity, UserPhonesActivity::class.java))
            5 -> {
                // orEmpty keeps the format argument non-null when no username is stored, so the
                // logout question can still be built.
                val email = activity.settings.username.orEmpty()
                val builder = AlertDialogBuilder(activity)
                builder.setTitle(R.string.log_out)
                builder.params.message = activity.getString(R.string.logout_question, email)
                // Only the positive button gets a listener; the negative button is given null.
                builder.setPositiveButton(R.string.yes, AlertPositiveClickListener(3, activity))
                    .setNegativeButton(R.string.no, null)
                    .show()
            }
            6 -> BankCardFragment2().show(activity.supportFragmentManager, "bank_card_list")
            7 -> activity.startActivity(Intent(activity, ChatActivity::class.java))
            8 -> {
                val origin = AccountOrigin.StayOnScreen
                // If any saved accounts exist, the user picks from them; if none are saved,
                // sign-in starts directly. Both paths pass StayOnScreen, unlike codes 10 and 17.
                if (!SettingsStore(activity).getSavedAccounts().isEmpty()) {
                    AppHelpers.showSavedAccounts(activity, origin, null)
                } else {
                    RentedexUtil.startUserAuth(activity, origin, null)
                }
            }
            9 -> activity.startActivity(Intent(activity, UserDevicesActivity::class.java))
            10 -> AppHelpers.showSavedAccounts(activity, AccountOrigin.ReturnToProfile, null)
            11 -> NotificationsScreen.open(activity)
            12 -> activity.startActivity(Intent(activity, SavedSearchesActivity::class.java))
            13 -> activity.startActivity(Intent(activity, PaymentsActivity::class.java))
            // This is the only branch that attaches data to its Intent: a true boolean under
            // "myProductsFromProfile".
            14 -> activity.startActivity(Intent(activity, MainActivity::class.java).putExtra("myProductsFromProfile", true))
            15 -> activity.startActivity(Intent(activity, FavoritesActivity::class.java))
            16 -> activity.startActivity(Intent(activity, ReviewsActivity::class.java))
            17 -> AppHelpers.showSavedAccounts(activity, AccountOrigin.ReturnToProfile, null)
            18 -> {
                val origin = AccountOrigin.StayOnScreen
                if (!SettingsStore(activity).getSavedAccounts().isEmpty()) {
                    AppHelpers.showSavedAccounts(activity, origin, null)
                } else {
                    RentedexUtil.startUserAuth(activity, origin, null)
                }
            }
            else -> {
                val origin = AccountOrigin.StayOnScreen
                if (!SettingsStore(activity).getSavedAccounts().isEmpty()) {
                    AppHelpers.showSavedAccounts(activity, origin, null)
                } else {
                    RentedexUtil.startUserAuth(activity, origin, null)
                }
            }
        }
    }
}
