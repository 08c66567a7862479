/*
 * Opens FeaturedProductDialogFragment at most once per fragment manager, using the detail
 * fragment's FEATURED_TAG both to find an open dialog and to register the new one.
 */
package com.tm.rentedex.businessAccount

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.tm.rentedex.businessAccount.BusinessAccountDetailFragment
import com.tm.rentedex.dashboard.featuredProduct.FeaturedProductDialogFragment
import com.tm.rentedex.dashboard.featuredProduct.FeaturedProductItem

/** The listings dialog that a business profile page opens on tablets. */
object FeaturedProductsDialog {

    /**
     * Shows [items] beside the detail of listing [productId] of [type], in the profile page's child
     * [fragmentManager]; a dialog already showing is left as it is.
     */
    @JvmStatic
    fun show(fragmentManager: FragmentManager, items: List<FeaturedProductItem>, productId: String, type: String) {
        // Also stops a second dialog after the page is recreated, since the restored dialog keeps
        // its tag.
        if (fragmentManager.findFragmentByTag(BusinessAccountDetailFragment.FEATURED_TAG) != null) return
        FeaturedProductDialogFragment().apply {
            arguments = bundleOf("product_id" to productId, "type" to type, "show_similars" to false)
            // Set on the instance, not in the arguments bundle, so the list is not saved with the
            // arguments.
            pendingItems = items
        }.show(fragmentManager, BusinessAccountDetailFragment.FEATURED_TAG)
    }
}
