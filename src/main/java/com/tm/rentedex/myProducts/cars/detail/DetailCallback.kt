/*
 * Hooks the payment screen into three kinds of callback and answers each by refreshing the owning
 * PaymentFragment or padding a view. Results from a launched activity and from a child fragment
 * both end in owner.refreshData(), only when they report success. The insets listener keeps the
 * view's bottom edge above the navigation bar.
 */
package com.tm.rentedex.myProducts.cars.detail

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentResultListener

class DetailCallback(private val owner: PaymentFragment, private val kind: Int) : OnApplyWindowInsetsListener,
    ActivityResultCallback<ActivityResult>,
    FragmentResultListener {

    override fun onActivityResult(result: ActivityResult) {
        // Both kinds act alike: only resultCode -1 (Activity.RESULT_OK) refreshes, and any other
        // code, such as a cancel, leaves the data as it is.
        when (this.kind) {
            1 -> {
                val data = result.resultCode
                if (data == -1) {
                    owner.refreshData()
                }
            }

            else -> {
                if (result.resultCode == -1) owner.refreshData()
            }
        }
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // A bundle without "is_success" reads as false, so no refresh follows.
        if (result.getBoolean("is_success")) {
            owner.refreshData()
        }
    }

    /**
     * Sets bottom padding to the navigation bar inset plus 16.dpToPx(). For example, a 48px bar
     * plus 32px gives 80, while left, top and right stay as they are.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val navigationInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        view.setPadding(
            view.paddingLeft,
            view.paddingTop,
            view.paddingRight,
            navigationInsets.bottom + with(owner) { 16.dpToPx() }
        )
        // The insets go back unchanged and are not consumed.
        return insets
    }
}
