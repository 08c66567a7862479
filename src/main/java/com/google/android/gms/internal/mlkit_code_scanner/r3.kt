package com.google.android.gms.internal.mlkit_code_scanner

import android.content.Context
import android.content.Intent
import com.tm.rentedex.myProducts.cars.detail.MyCarProductDetailActivity

/** The intent that opens one of the user's own cars. */
object r3 {

    @JvmStatic
    fun a(context: Context, productId: String): Intent =
        Intent(context, MyCarProductDetailActivity::class.java).putExtra("id", productId)
}
