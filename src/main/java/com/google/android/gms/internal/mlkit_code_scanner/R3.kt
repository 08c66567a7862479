package com.google.android.gms.internal.mlkit_code_scanner

import android.content.Context
import android.content.Intent
import com.tm.rentedex.payment.PaymentWebViewActivity

/** The intent that opens a bank's payment page. */
object R3 {

    /** Opens [url] in the payment page screen under [title]. */
    @JvmStatic
    fun c(context: Context, url: String, title: String): Intent =
        Intent(context, PaymentWebViewActivity::class.java)
            .putExtra("url", url)
            .putExtra("title", title)
}
