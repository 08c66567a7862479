package com.tm.rentedex.myProducts

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One facet value for my-products with its document count. */
@Parcelize
data class MyProductFacelet(val id: String, val name: String, val docCount: Int) : Parcelable {
    /**
     * A zero count drops the suffix, e.g. "Red (3)" versus "Red".
     */
    val displayName: String get() {
        return if (docCount > 0) "$name ($docCount)" else name
    }
}
