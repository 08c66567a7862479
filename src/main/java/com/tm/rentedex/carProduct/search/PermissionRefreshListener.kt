/*
 * Acts as both the fragment's permission-result callback and its swipe-to-refresh listener.
 */
package com.tm.rentedex.carProduct.search

import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tm.rentedex.utils.AppSettingsOpener
class PermissionRefreshListener(val owner: SearchResultsFragment) :
    ActivityResultCallback<Boolean>, SwipeRefreshLayout.OnRefreshListener {

    override fun onActivityResult(granted: Boolean) {
        owner.permissionCallback?.invoke(granted)
        // The pending callback runs once and is then cleared. If permission is denied while the
        // fragment is attached, app settings open.
        owner.permissionCallback = null
        if (!granted && owner.isAdded) {
            AppSettingsOpener.open(owner.requireContext())
        }
    }

    override fun onRefresh() {
        owner.refresh(true)
    }
}
