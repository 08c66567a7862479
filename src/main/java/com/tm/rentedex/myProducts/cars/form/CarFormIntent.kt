/*
 * Builds the car form's launch intent with the mode under "mode" and the id under "product_id"; a
 * null id, as in CREATE mode, is still put as a null string extra.
 */
package com.tm.rentedex.myProducts.cars.form

import android.content.Context
import android.content.Intent
import com.tm.rentedex.myProducts.cars.form.CarProductFormActivity

/** The intent that opens the car form, in "CREATE" or "EDIT" mode (with the product's id). */
object CarFormIntent {

    @JvmStatic
    fun create(context: Context, mode: String, productId: String?): Intent =
        Intent(context, CarProductFormActivity::class.java).putExtra("mode", mode).putExtra("product_id", productId)
}
