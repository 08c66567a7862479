/*
 * Routes three callbacks back to a PartDetailFragment. An activity result of RESULT_OK, or a
 * fragment result whose bundle has is_success set to true, makes the fragment refresh its data.
 * The insets callback recomputes the view's bottom padding each time insets change.
 */
package com.tm.rentedex.myProducts.parts.detail

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult as a_2
import androidx.activity.result.ActivityResultCallback as b_2
import androidx.core.view.OnApplyWindowInsetsListener as H_2
import androidx.core.view.WindowInsetsCompat as S0
import androidx.fragment.app.FragmentResultListener as i0_2

/**
 * Result and window-insets listener for [PartDetailFragment]: refreshes the
 * fragment after a successful result and keeps the bottom padding above the insets.
 */
internal class PartFormCallbacks(
    private val fragment: PartDetailFragment,
    private val kind: Int
) : i0_2,
    b_2<a_2>,
    H_2 {

    override fun onActivityResult(result: a_2) {
        if (result.resultCode == Activity.RESULT_OK) fragment.refreshData()
    }

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // A bundle without the is_success key reads as false, so no refresh happens.
        if (bundle.getBoolean("is_success")) fragment.refreshData()
    }

    override fun onApplyWindowInsets(v: View, windowInsets: S0): S0 {
        val navInsets = windowInsets.getInsets(2)
        // For example, if dpToPx(16) returns 48 and the inset bottom is 66, the padding is 114. It
        // replaces the old bottom padding instead of adding to it, so repeated calls do not
        // accumulate.
        val paddingPx = fragment.dpToPx(16) + navInsets.bottom
        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, paddingPx)
        // The same insets are returned unchanged, so they continue on to child views.
        return windowInsets
    }
}
