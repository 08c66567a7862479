/*
 * Builds the launch intent for the other-product form, carrying the mode and the product id as
 * extras.
 */
package com.tm.rentedex.myProducts.other.form

import android.content.Context
import android.content.Intent
import com.tm.rentedex.myProducts.other.form.OtherProductFormActivity

/** The intent that opens the other-product form, in "CREATE" or "EDIT" mode (with the product's id). */
object OtherProductFormIntents {

    /**
     * A null productId is still put under "product_id", as the extra's null value.
     */
    @JvmStatic
    fun newIntent(context: Context, mode: String, productId: String?): Intent =
        Intent(context, OtherProductFormActivity::class.java).putExtra("mode", mode).putExtra("product_id", productId)
}
