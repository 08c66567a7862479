package com.tm.rentedex.myProducts

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One facet value for my-products with its document count. */
@Parcelize
data class MyProductFacelet(val id: String, val name: String, val docCount: Int) : Parcelable {
    /** The names the shared facelet chips (MultiTypeAdapter type 1) read. */
    val productId: String get() = id
    val productName: String get() = name


    /**
     * A zero count drops the suffix, e.g. "Red (3)" versus "Red".
     */
    val displayName: String get() {
        return if (docCount > 0) "$name ($docCount)" else name
    }
}
