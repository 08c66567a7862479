/*
 * Serves two roles selected by how it is registered. As an activity result callback it reloads the
 * view model only on RESULT_OK. As an insets listener it sets bottom padding to a fixed dp value
 * plus the navigation bar inset: 16 dp for action 0, 24 dp otherwise.
 */
package com.tm.rentedex.myProducts.common

import android.app.Activity
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class ResultAndInsetsListener(private val fragment: MyCarStoryFragment,
                              private val action: Int):ActivityResultCallback<Any>, OnApplyWindowInsetsListener {
     override fun onActivityResult(result: Any) {
        // The unchecked cast throws ClassCastException for any result that is not an
        // ActivityResult.
        if ((result as ActivityResult).resultCode == Activity.RESULT_OK) {
            fragment.viewModel.reload()
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (action) {
            0 -> {
                val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                // Bottom padding is 16 dp in pixels plus the navigation bar inset, e.g. density 2.0
                // and an inset of 48 give 32 + 48 = 80 px; insets pass on unchanged.
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, (16 * fragment.resources.displayMetrics.density).toInt() + navigationBars.bottom)
                return insets
            }
            else -> {
                val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                // For example, density 3.0 and an inset of 63 give 72 + 63 = 135 px.
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, (24 * fragment.resources.displayMetrics.density).toInt() + navigationBars.bottom)

                return insets
            }
        }
    }
}
