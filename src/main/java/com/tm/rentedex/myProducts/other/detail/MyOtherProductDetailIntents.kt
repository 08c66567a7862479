/*
 * Builds the explicit intent for MyOtherProductDetailActivity and carries the product id as the
 * "id" extra.
 */
package com.tm.rentedex.myProducts.other.detail

import android.content.Context
import android.content.Intent
import com.tm.rentedex.myProducts.other.detail.MyOtherProductDetailActivity

/** The intent that opens one of the user's own other products. */
object MyOtherProductDetailIntents {

    @JvmStatic
    fun newIntent(context: Context, productId: String): Intent =
        Intent(context, MyOtherProductDetailActivity::class.java).putExtra("id", productId)
}
