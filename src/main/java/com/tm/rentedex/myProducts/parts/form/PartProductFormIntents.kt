/*
 * Builds the launch intent for the part form, carrying the mode and the product id as extras.
 */
package com.tm.rentedex.myProducts.parts.form

import android.content.Context
import android.content.Intent
import com.tm.rentedex.myProducts.parts.form.PartProductFormActivity

/** The intent that opens the part form, in "CREATE" or "EDIT" mode (with the product's id). */
object PartProductFormIntents {

    /**
     * A null productId is still put under "product_id".
     */
    @JvmStatic
    fun newIntent(context: Context, mode: String, productId: String?): Intent =
        Intent(context, PartProductFormActivity::class.java).putExtra("mode", mode).putExtra("product_id", productId)
}
