/*
 * Handles a click on a product detail dialog by dismissing the dialog and then either showing the
 * bank card list or launching the refund payment web page. The private mode decides which. Callers
 * pick it only through the public constructor's argument order, since both constructors take the
 * same three types.
 */
package com.tm.rentedex.myProducts.other.detail

import android.view.View
import androidx.appcompat.app.AlertDialog as u_2
import com.tm.rentedex.payment.PaymentWebViewIntents
import com.tm.rentedex.R
import com.tm.rentedex.common.bankCard.BankCardFragment
import com.tm.rentedex.payment.PaymentWebViewActivity

class DetailClickListener2 private constructor(
    private val mode: Int,
    private val dialog: u_2,
    private val fragment: ProductDetailFragment,
    private val productId: String
) : View.OnClickListener {
    /**
     * Argument order (dialog, productId, fragment) selects mode 0, which shows the bank card list.
     */
    constructor(dialog: u_2, productId: String, fragment: ProductDetailFragment) : this(
        0,
        dialog,
        fragment,
        productId
    )

    /**
     * Argument order (dialog, fragment, productId) selects mode 1, which opens the refund page.
     */
    constructor(dialog: u_2, fragment: ProductDetailFragment, productId: String) : this(
        1,
        dialog,
        fragment,
        productId
    )

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                dialog.dismiss()
                val bankCardFragment = BankCardFragment()
                bankCardFragment.show(fragment.childFragmentManager, "bank_card_list")
            }
            else -> {
                dialog.dismiss()
                val intent = PaymentWebViewActivity.defaultCode
                val result = fragment.requireContext()
                // The outcome of the web page is delivered to the fragment's refundLauncher
                // callback, not to this listener.
                fragment.refundLauncher.launch(
                    PaymentWebViewIntents.newIntent(
                        result,
                        productId,
                        fragment.getString(R.string.label_refund)
                    )
                )
            }
        }
    }
}
