/*
 * Builds the intent for the detail screen of a part the user owns, with its id under "id".
 */
package com.tm.rentedex.myProducts.parts.detail

import android.content.Context
import android.content.Intent
import com.tm.rentedex.myProducts.parts.detail.MyPartProductDetailActivity

/** The intent that opens one of the user's own parts. */
object MyPartProductDetailIntents {

    @JvmStatic
    fun newIntent(context: Context, productId: String): Intent =
        Intent(context, MyPartProductDetailActivity::class.java).putExtra("id", productId)
}
