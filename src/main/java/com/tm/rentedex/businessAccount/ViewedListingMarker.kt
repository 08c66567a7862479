/*
 * Single entry point for marking a listing viewed: only the type and id reach the shared
 * ViewedProductsStore.
 */
package com.tm.rentedex.businessAccount

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import products.ViewedProductsStore

/** The business profile page's note that an item was opened. */
object ViewedListingMarker {

    /** Notes that [id] of [type] was shown now, so lists mark it as viewed. */
    @JvmStatic
    fun markViewed(context: Context, type: String, owner: LifecycleOwner, id: String) {
        ViewedProductsStore.markViewed(type, id)
    }
}
