package com.google.android.gms.internal.mlkit_code_scanner

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import products.ViewedProductsStore

/** The business profile page's note that an item was opened. */
object h3_2 {

    /** Notes that [id] of [type] was shown now, so lists mark it as viewed. */
    @JvmStatic
    fun c(context: Context, type: String, owner: LifecycleOwner, id: String) {
        ViewedProductsStore.markViewed(type, id)
    }
}
