package com.tm.rentedex.payment

import android.content.Context
import android.content.Intent

/** The intent that opens a bank's payment page. */
object PaymentWebViewIntents {

    /** Opens [url] in the payment page screen under [title]. */
    @JvmStatic
    fun newIntent(context: Context, url: String, title: String): Intent =
        Intent(context, PaymentWebViewActivity::class.java)
            .putExtra("url", url)
            .putExtra("title", title)
}
