/*
 * Builds the intent for the own-car detail screen and puts the product id under the extra key
 * "id", with no check on its value.
 */
package com.tm.rentedex.myProducts.cars.detail

import android.content.Context
import android.content.Intent

/** The intent that opens one of the user's own cars. */
object MyCarProductDetailIntents {

    @JvmStatic
    fun newIntent(context: Context, productId: String): Intent =
        Intent(context, MyCarProductDetailActivity::class.java).putExtra("id", productId)
}
