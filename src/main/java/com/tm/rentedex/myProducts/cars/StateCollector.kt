/*
 * Routes each value from one MyProductsFragment view model flow to the UI update chosen by kind.
 * Kind 0 fills the status count badges, 1 refreshes the banner, 2 updates the filter badge and
 * banner visibility, and any other kind updates banner visibility only.
 */
package com.tm.rentedex.myProducts.cars

import android.view.View
import com.tm.rentedex.myProducts.ProductStatus2
import kotlinx.coroutines.flow.FlowCollector

class StateCollector(
    val fragment: MyProductsFragment,
    val kind: Int,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (kind) {
            0 -> {
                // A status missing from the map counts as zero, and a zero count hides its badge
                // instead of showing "0".
                val counts = value as Map<ProductStatus2, Int>
                val active = counts[ProductStatus2.ACTIVE] ?: 0
                val binding = fragment.binding!!
                binding.activeCount.visibility = if (active > 0) View.VISIBLE else View.GONE
                binding.activeCount.text = active.toString()
                val archive = counts[ProductStatus2.ARCHIVE] ?: 0
                val binding2 = fragment.binding!!
                binding2.archiveCount.visibility = if (archive > 0) View.VISIBLE else View.GONE
                binding2.archiveCount.text = archive.toString()
            }

            1 -> {
                fragment.updateBanner()
            }

            2 -> {
                fragment.updateFilterBadge()
                fragment.updateBannerVisibility()
            }

            else -> {
                fragment.updateBannerVisibility()
            }
        }
    }
}
