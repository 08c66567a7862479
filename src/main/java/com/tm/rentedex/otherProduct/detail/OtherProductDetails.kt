/*
 * Hosts the product detail screen. It reads the product id, the similar-products flag and the
 * depth from its launch intent, then places an OtherProductDetailFragment with those values as
 * arguments and embedded set to false. generateOtherIntent builds an intent carrying the same
 * three extras under the same keys.
 */
package com.tm.rentedex.otherProduct.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.tm.rentedex.notification.TaskRootGuard
import com.tm.rentedex.BaseLocalizedActivity
import com.tm.rentedex.R

class OtherProductDetails : BaseLocalizedActivity() {
    /**
     * These are lazy, so they are read only when first used in onCreate, after the task-root
     * check.
     */
    private val productId: String by lazy { IntentExtractor(this, 0)() as String }
    private val showSimilars: Boolean by lazy { IntentExtractor(this, 1)() as Boolean }
    private val similarDepth: Int by lazy { IntentExtractor(this, 2)() as Int }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When the guard returns true, onCreate stops before any layout or fragment is set up.
        if (TaskRootGuard.relaunchAboveMain(this))
            return

        // An empty id closes the screen without showing anything.
        if (productId.isEmpty()) {
            finish()
            return
        }

        setContentView(R.layout.activity_container)

        // After recreation, the fragment manager restores the existing fragment, so adding one
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            val fragment = OtherProductDetailFragment()
            fragment.arguments = bundleOf(
                "other_product_id" to productId,
                "showSimilars" to showSimilars,
                "embedded" to false,
                "similarDepth" to similarDepth
            )
            transaction.replace(R.id.fragment_container, fragment)
            transaction.commit()
        }
    }

    companion object {
        const val ZERO_INDEX: Int = 0

        @JvmStatic
        fun generateOtherIntent(context: Context, productId: String, showSimilars: Boolean, similarDepth: Int): Intent =
            Intent(context, OtherProductDetails::class.java)
                .putExtra("other_product_id", productId)
                .putExtra("showSimilars", showSimilars)
                .putExtra("similarDepth", similarDepth)
    }
}
