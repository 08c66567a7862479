/*
 * Serves as both the profile result callback and the root insets listener for the activity,
 * reloading follows after a reported change and fitting the layout to the system bars.
 */
package com.tm.rentedex.businessAccount.follows

import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams

class FollowsCallbacks(private val activity: BusinessFollowsActivity) :
    ActivityResultCallback<ActivityResult>, OnApplyWindowInsetsListener {

    override fun onActivityResult(result: ActivityResult) {
        // Reloads only on an explicit true; a missing intent or extra counts as false.
        if (result.data?.getBooleanExtra("extra_follow_changed", false) == true) {
            activity.viewModel.loadFollows(true, false)
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Top padding stays 0 because insetsView is sized to the top bar instead.
        view.setPadding(bars.left, 0, bars.right, bars.bottom)
        activity.binding.insetsView.updateLayoutParams { height = bars.top }
        // Insets are returned unconsumed, so child views still receive them.
        return insets
    }
}
