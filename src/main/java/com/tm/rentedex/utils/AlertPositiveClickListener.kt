/*
 * Routes a dialog's positive button to one of three actions by kind, casting host to the type that
 * action needs; the dialog and which button was pressed are not read.
 */
package com.tm.rentedex.utils

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.tm.rentedex.common.heroImageViewer.HeroImageClickListener
import com.tm.rentedex.common.heroImageViewer.HeroImageViewerFragment
import com.tm.rentedex.settings.ProfileAndSettingsActivity
import com.tm.rentedex.settings.profileActionCoroutine
import kotlinx.coroutines.launch

/**
 * The positive buttons of the screens' alert dialogs, selected by [kind]: 1 closes the screen
 * ([host] the market-price page whose load failed); 2 tries the full-size image download of the
 * viewer ([host]) again; 3 signs out of the profile screen ([host]) after the question.
 */
class AlertPositiveClickListener(val kind: Int, val host: Any) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            1 -> (host as Activity).finish()
            // Reuses the viewer's own click handling with its kind 1 and no view.
            2 -> HeroImageClickListener(host as HeroImageViewerFragment, 1).onClick(null)
            else -> {
                // Every kind other than 1 and 2 lands here, so host must then be a
                // ProfileAndSettingsActivity.
                val activity = host as ProfileAndSettingsActivity
                // Shown before the launch, so the loading bar is visible for the whole coroutine.
                activity.binding.loadingBar.visibility = View.VISIBLE
                activity.lifecycleScope.launch { profileActionCoroutine(activity) }
            }
        }
    }
}
