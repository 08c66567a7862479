/*
 * Handles a tap on a part action button in one of two modes, fixed by which constructor built it.
 * Both modes first dismiss the dialog. Seller mode then opens a bank card sheet for the product
 * id. User mode then starts the payment web page through the fragment's result launcher.
 */
package com.tm.rentedex.myProducts.parts.detail

import android.view.View
import androidx.appcompat.app.AlertDialog as u_2
import com.tm.rentedex.payment.PaymentWebViewIntents
import com.tm.rentedex.common.bankCard.BankCardFragment2
import com.tm.rentedex.R

/**
 * Click listener for the part action buttons: dismisses the dialog, then either
 * shows the bank card list or launches the payment page for the product.
 */
internal class PartActionClickListener : View.OnClickListener {

    private val mode: Int
    private val dialog: u_2
    private val fragment: PartDetailFragment
    private val productId: String

    /**
     * Argument order (dialog, fragment, productId) selects user mode. The other constructor takes
     * the same types in a different order, so swapping the last two arguments silently switches
     * behaviour.
     */
    constructor(dialog: u_2, fragment: PartDetailFragment, productId: String) {
        mode = MODE_USER
        this.dialog = dialog
        this.fragment = fragment
        this.productId = productId
    }

    /**
     * The order (dialog, productId, fragment) selects seller mode.
     */
    constructor(dialog: u_2, productId: String, fragment: PartDetailFragment) {
        mode = MODE_SELLER
        this.dialog = dialog
        this.productId = productId
        this.fragment = fragment
    }

    companion object {
        const val MODE_SELLER = 0
        const val MODE_USER = 1
    }

    override fun onClick(v: View) {
        val capturedProductId = productId
        val capturedFragment = fragment
        val capturedDialog = dialog
        // Any mode other than MODE_SELLER takes the payment branch, so MODE_USER is handled by
        // else.
        when (mode) {
            MODE_SELLER -> {
                capturedDialog.dismiss()
                BankCardFragment2(capturedProductId).show(
                    capturedFragment.parentFragmentManager, "bank_card_list"
                )
            }
            else -> {
                capturedDialog.dismiss()
                // The payment result arrives through the fragment's secondResultLauncher, not this
                // listener. The fragment must still be attached here, since requireContext throws
                // otherwise.
                capturedFragment.secondResultLauncher.launch(
                    PaymentWebViewIntents.newIntent(
                        capturedFragment.requireContext(),
                        capturedProductId,
                        capturedFragment.getString(R.string.listing_link_label)
                    )
                )
            }
        }
    }
}
