/*
 * Turns activity results and fragment results into a refresh of the host ProductDetailFragment's
 * details, and pads a view so it clears the navigation bar. Only onActivityResult reads index, and
 * each of its branches refreshes on RESULT_OK.
 */
package com.tm.rentedex.myProducts.other.detail

import android.app.Activity
import android.os.Bundle
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentResultListener

/**
 * Result and window-insets callbacks of [ProductDetailFragment]; [index] selects
 * which callback an instance stands for.
 */
class DetailCallbacks(
    val host: ProductDetailFragment,
    val index: Int,
) : OnApplyWindowInsetsListener, FragmentResultListener, ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (index) {
            2 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    host.refreshDetails()
                }
            }
            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    host.refreshDetails()
                }
            }
        }
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // A missing is_success key reads as false, so only an explicit true refreshes.
        if (result.getBoolean("is_success")) {
            host.refreshDetails()
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        // Padding is rebuilt from 16 dp on each pass, not added to the current value, so repeated
        // inset dispatches don't grow it.
        val bottom = host.dpToPx(16) + navigationBars.bottom
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
        // Returned unconsumed so child views still receive the insets.
        return insets
    }

}
