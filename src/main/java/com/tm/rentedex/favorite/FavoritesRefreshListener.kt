/*
 * Reloads the owning FavoritesFragment's list with loadProducts(true), either after a
 * pull-to-refresh gesture or after an activity result of OK.
 */
package com.tm.rentedex.favorite

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** Çekerek yenilemede ve başarılı bir ekran sonucunda favorileri yeniden yükler. */
class FavoritesRefreshListener(
    private val owner: FavoritesFragment,
) : SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback<ActivityResult> {
    /** Çekerek yeniden yükleme. */
    override fun onRefresh() {
        owner.loadProducts(true)
    }

    override fun onActivityResult(result: ActivityResult) {
        // Cancelled results bring no reload, nor do results that arrive after the fragment's
        // binding is gone.
        if (result.resultCode != Activity.RESULT_OK || owner.binding == null) return
        owner.loadProducts(true)
    }
}
