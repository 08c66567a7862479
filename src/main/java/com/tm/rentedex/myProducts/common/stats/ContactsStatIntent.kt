package com.tm.rentedex.myProducts.common.stats

import android.content.Context
import android.content.Intent
import com.tm.rentedex.myProducts.common.stats.ContactsStatActivity

/** The intent of the contact statistics of one of the user's own listings. */
object ContactsStatIntent {

    /**
     * The statistics of the listing [productId] of [type] ("CAR", "PART" or "OTHER"), headed by
     * its [title], [price] label, [subtitle] (city and time), image, view and favorite counts;
     * [mainPhone] is the listing's own number.
     */
    @JvmStatic
    fun newIntent(
        context: Context,
        productId: String,
        title: String?,
        price: String?,
        subtitle: String?,
        imageUrl: String?,
        viewCount: String?,
        favCount: String?,
        mainPhone: String?,
        type: String,
    ): Intent = Intent(context, ContactsStatActivity::class.java)
        .putExtra("id", productId)
        .putExtra("type", type)
        .putExtra("title", title)
        .putExtra("price", price)
        .putExtra("subtitle", subtitle)
        .putExtra("imageUrl", imageUrl)
        .putExtra("viewCount", viewCount)
        .putExtra("favCount", favCount)
        .putExtra("mainPhone", mainPhone)
}
