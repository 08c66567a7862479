package com.google.android.gms.internal.mlkit_code_scanner

import android.content.Context
import android.content.Intent
import com.tm.rentedex.myProducts.other.detail.MyOtherProductDetailActivity

/** The intent that opens one of the user's own other products. */
object A3_2 {

    @JvmStatic
    fun b(context: Context, productId: String): Intent =
        Intent(context, MyOtherProductDetailActivity::class.java).putExtra("id", productId)
}
