/*
 * Serves the profile screen both as its swipe-to-refresh handler and as its window-insets handler.
 * A refresh while signed out stops the spinner at once. Otherwise profileReloadCoroutine runs in
 * the activity's lifecycle scope.
 */
package com.tm.rentedex.settings

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.launch

class ProfileSwipeInsetsListener(
    val activity: ProfileAndSettingsActivity,
) : SwipeRefreshLayout.OnRefreshListener, OnApplyWindowInsetsListener {
    override fun onRefresh() {
        if (!activity.settings.isLoggedIn) {
            activity.binding.refreshLayout.isRefreshing = false
            return
        }
        activity.lifecycleScope.launch { profileReloadCoroutine(activity) }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val inset = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val divider = activity.binding.divider
        val layoutParams = divider.layoutParams
        // With a top inset of 24 px, the divider becomes 24 px tall. The params are assigned back
        // so the view lays itself out again.
        layoutParams.height = inset.top
        divider.layoutParams = layoutParams
        val scrollView = activity.binding.scrollView
        // Only the top padding keeps its existing value; left, right and bottom follow the system
        // bars.
        scrollView.setPadding(inset.left, scrollView.paddingTop, inset.right, inset.bottom)
        return insets
    }
}
