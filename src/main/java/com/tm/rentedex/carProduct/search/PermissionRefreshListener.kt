package com.tm.rentedex.carProduct.search

import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.internal.mlkit_code_scanner.E_2

/**
 * Serves as both the permission result callback and the swipe-to-refresh listener.
 */
class PermissionRefreshListener(val owner: SearchResultsFragment) :
    ActivityResultCallback<Boolean>, SwipeRefreshLayout.OnRefreshListener {

    override fun onActivityResult(granted: Boolean) {
        // Cleared after one call so a later result cannot reach an earlier request.
        owner.permissionCallback?.invoke(granted)
        owner.permissionCallback = null
        if (!granted && owner.isAdded) {
            E_2.e(owner.requireContext())
        }
    }

    override fun onRefresh() {
        // A swipe counts as a user refresh.
        owner.refresh(true)
    }
}
