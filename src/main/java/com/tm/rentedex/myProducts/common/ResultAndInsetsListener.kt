package com.tm.rentedex.myProducts.common

import android.app.Activity
import android.view.View
import androidx.activity.result.a_2
import androidx.activity.result.b_2
import androidx.core.view.H_2
import androidx.core.view.S0

class ResultAndInsetsListener(private val fragment: MyCarStoryFragment,
                              private val action: Int):b_2<Any>, H_2 {
     override fun b(result: Any) {
        // Any result code other than RESULT_OK leaves the list unreloaded.
        if ((result as a_2).c == Activity.RESULT_OK) {
            fragment.viewModel.reload()
        }
    }

    override fun p(view: View, insets: S0): S0 {
        when (action) {
            0 -> {
                val navigationBars = insets.a.f(2)
                // Bottom padding is 16 dp in pixels plus navigationBars.d, e.g. density 2.0 and d
                // 48 gives 32 + 48 = 80 px; insets pass on unchanged.
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, (16 * fragment.r().displayMetrics.density).toInt() + navigationBars.d)
                return insets
            }
            else -> {
                val navigationBars = insets.a.f(2)
                // Same as action 0 with a 24 dp base.
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, (24 * fragment.r().displayMetrics.density).toInt() + navigationBars.d)
                return insets
            }
        }
    }
}
