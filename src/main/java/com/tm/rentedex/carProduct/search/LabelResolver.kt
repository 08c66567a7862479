package com.tm.rentedex.carProduct.search

import android.content.Context

// kind 0 resolves drive types, any other value transmission types
class LabelResolver(val context: Context, val kind: Int) : (Any) -> String {

    /**
     * The cast throws ClassCastException if p does not match the type chosen by kind.
     */
    override fun invoke(p: Any): String = when (kind) {
        0 -> context.getString((p as CarDriveType).labelRes)
        else -> context.getString((p as CarTransmissionType).labelRes)
    }
}
