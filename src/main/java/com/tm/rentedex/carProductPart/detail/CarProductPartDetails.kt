/*
 * Hosts the part detail screen. It reads a product id, a similar-items flag and a depth lazily
 * from the launching intent. It then places a ProductPartDetailFragment, configured with those
 * values, into the host container.
 */
package com.tm.rentedex.carProductPart.detail

import android.os.Bundle
import androidx.core.os.bundleOf
import com.tm.rentedex.notification.TaskRootGuard
import com.tm.rentedex.BaseLocalizedActivity
import com.tm.rentedex.R

class CarProductPartDetails : BaseLocalizedActivity() {
    private val productId by lazy(
        IntentExtraReader(this, 0),
    )
    private val showSimilars by lazy(
        IntentExtraReader(this, 1),
    )
    private val similarDepth by lazy(
        IntentExtraReader(this, 2),
    )

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // When the guard returns true, setup stops here and no layout is inflated.
        if (TaskRootGuard.relaunchAboveMain(this)) {
            return
        }
        // An empty product id closes the screen before any layout or fragment is created.
        if ((productId as String).isEmpty()) {
            finish()
            return
        }
        setContentView(R.layout.activity_part_detail_host)
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, so none is duplicated.
        if (bundle == null) {
            val transaction = supportFragmentManager.beginTransaction()
            val partId = productId as String
            val similars = showSimilars as Boolean
            // The depth may arrive as any Number and is narrowed to Int for the arguments.
            val depth = (similarDepth as Number).toInt()
            val fragment = ProductPartDetailFragment()
            fragment.arguments = bundleOf(
                Pair("car_product_part_id", partId),
                Pair("showSimilars", similars),
                Pair("embedded", false),
                Pair("similarDepth", depth),
            )
            transaction.replace(R.id.part_detail_container, fragment)
            transaction.commit()
        }
    }
}
