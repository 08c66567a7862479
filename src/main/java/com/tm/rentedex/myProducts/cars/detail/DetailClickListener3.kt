/*
 * Handles a button in an AlertDialog on the payment screen. The button either opens the bank card
 * list or starts the payment web view. Which of the two it does is fixed by the constructor that
 * was called. Both actions close the dialog first and pass value on as their only input.
 */
package com.tm.rentedex.myProducts.cars.detail

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.tm.rentedex.payment.PaymentWebViewIntents
import com.tm.rentedex.common.bankCard.BankCardFragment2
import com.tm.rentedex.R

class DetailClickListener3 private constructor(
    private val dialog: AlertDialog,
    private val owner: PaymentFragment,
    private val value: String,
    private val kind: Int
) : View.OnClickListener {

    /**
     * Arguments in (dialog, owner, value) order select kind 1, the payment web view branch.
     */
    constructor(dialog: AlertDialog, owner: PaymentFragment, value: String) : this(dialog, owner, value, 1)

    /**
     * Arguments in (dialog, value, owner) order select kind 0, the bank card branch.
     */
    constructor(dialog: AlertDialog, value: String, owner: PaymentFragment) : this(dialog, owner, value, 0)

    override fun onClick(view: View) {
        when (this.kind) {
            0 -> {
                dialog.dismiss()
                // The sheet is shown through the parent fragment manager under the tag
                // "bank_card_list".
                BankCardFragment2(value).show(owner.parentFragmentManager, "bank_card_list")
            }

            else -> {
                dialog.dismiss()
                // The web view is launched through retryResultLauncher, so its result comes back
                // to the fragment that owns this listener.
                owner.retryResultLauncher.launch(
                    PaymentWebViewIntents.newIntent(
                        owner.requireContext(),
                        value,
                        owner.getString(R.string.listing_link_label)
                    )
                )
            }
        }
    }
}
