package com.google.android.gms.internal.mlkit_code_scanner

import android.content.Context
import android.content.Intent
import com.tm.rentedex.myProducts.parts.detail.MyPartProductDetailActivity

/** The intent that opens one of the user's own parts. */
object D3_2 {

    @JvmStatic
    fun a(context: Context, productId: String): Intent =
        Intent(context, MyPartProductDetailActivity::class.java).putExtra("id", productId)
}
