/*
 * Handles a click on the settings screen by running the one action picked by actionId. The actions
 * are closing the screen, a language picker, opening web pages, composing mail, sharing the store
 * link, or asking for an in-app review. The review branch shares pendingTab and
 * pendingHideRunnable with the activity, so a delayed task from an older click can tell that it
 * has been superseded.
 */
package com.tm.rentedex.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.tm.rentedex.utils.LinkHelper
import com.tm.rentedex.R
import dialogs.AlertDialogBuilder
import language.AppLanguage
import listeners.TaskListener
import com.google.android.play.core.review.ReviewManagerFactory

/** Click listener for the settings screen; [actionId] selects the action. */
class SettingsClickListener(
    val activity: SettingsActivity,
    val actionId: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionId) {
            0 -> activity.finish()

            1 -> {
                val entries = arrayOf(activity.getString(R.string.language_option_russian), activity.getString(R.string.language_option_turkmen))
                // Any stored value other than the Russian code, including no value, falls back to
                // Turkmen.
                val language = when (activity.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
                    .getString("app_language", null)) {
                    AppLanguage.RUSSIAN.code -> AppLanguage.RUSSIAN
                    else -> AppLanguage.TURKMEN
                }
                // The preselected entry follows the language's declaration order
                val selected = when (language.ordinal) {
                    0 -> 0
                    1 -> 1
                    else -> throw NoWhenBranchMatchedException()
                }
                AlertDialogBuilder(activity)
                    .setTitle(R.string.settings_language)
                    .setSingleChoiceItems(
                        entries,
                        selected
                    ) { dialog, which -> activity.saveLanguage(dialog, which, activity) }
                    .setNegativeButton(R.string.country_close, null)
                    .show()
            }

            2 -> activity.openLocalizedUrl(R.string.para_site)
            3 -> activity.openLocalizedUrl(R.string.para_paymaster)

            4 -> {
                val lang = activity.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
                    .getString("app_language", null)
                // The code is appended as a lang query parameter, so the privacy page follows the
                // app's current language.
                val langCode = (when (lang) {
                    AppLanguage.RUSSIAN.code -> AppLanguage.RUSSIAN
                    else -> AppLanguage.TURKMEN
                }).code
                LinkHelper.openWebPage(activity,
                    activity.getString(R.string.para_privacy) + "?lang=" + langCode)
            }

            5 -> {
                val to = activity.getString(R.string.para_mail)
                LinkHelper.startOrToast(activity, Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$to")), R.string.no_email_apps)
            }

            6 -> {
                // The "#1" placeholder in the share text is replaced with the store listing URL.
                val appUrl = activity.getString(R.string.app_share_text).replace("#1", "https://play.google.com/store/apps/details?id=com.tm.rentedex")
                val share = Intent(Intent.ACTION_SEND).apply { type = "text/plain"; putExtra(Intent.EXTRA_TEXT, appUrl) }
                activity.startActivity(Intent.createChooser(share, activity.getString(R.string.para_share)))
            }

            else -> {
                // Clears any earlier pending callback and resets both pause flags before a new
                // review attempt starts.
                activity.clearPendingCallback(); activity.hideOnPause = false; activity.hiddenByPause = false
                // Incrementing pendingTab gives this attempt its own token. If another click
                // increments it again, this attempt's delayed task sees a mismatch and does
                // nothing.
                activity.pendingTab = activity.pendingTab + 1
                val runToken = activity.pendingTab

                val task = Runnable {
                    if (activity.pendingTab == runToken) {
                        activity.binding.settingsRoot.visibility = View.VISIBLE
                        activity.pendingHideRunnable = null
                    }
                }

                activity.pendingHideRunnable = task
                // After 5000 ms the root is shown again, but only if no later attempt has started.
                // TaskListener receives the same token.
                activity.binding.settingsRoot.postDelayed(task, 5000)
                // Falls back to the activity itself if applicationContext is null.
                val context: Context = activity.applicationContext ?: activity
                val reviewManager = ReviewManagerFactory.create(context)
                reviewManager.requestReviewFlow().addOnCompleteListener(TaskListener(activity, runToken, reviewManager))
            }
        }
    }
}
