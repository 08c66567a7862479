/*
 * Mirrors one card input field onto the BankCardFragment's preview after every edit, with kind
 * choosing the field: 0 masks the number, 1 copies the expiry, and any other value copies the
 * holder name, each showing a placeholder when empty.
 */
package com.tm.rentedex.common.bankCard

import android.text.Editable
import android.text.TextWatcher

internal class CardFieldWatcher(
    private val owner: BankCardFragment,
    private val kind: Int,
) : TextWatcher {
    override fun afterTextChanged(editable: Editable) {
        when (kind) {
            0 -> {
                val digits = editable.toString().replace(" ", "")
                // Shows only the first four digits, plus the last four once 16 are typed; e.g. 10
                // digits "1234567890" give "1234 **** **** ****" and 16 give "1234 **** ****
                // 3456". With fewer than four digits the first group stays "XXXX", and past 16
                // digits the last group is always digits 13 to 16.
                val formatted =
                    when {
                        digits.isEmpty() -> {
                            "XXXX XXXX XXXX XXXX"
                        }
                        digits.length < 4 -> {
                            val first = "XXXX"
                            "$first **** **** ****"
                        }
                        digits.length < 16 -> {
                            val first = digits.substring(0, 4)
                            "$first **** **** ****"
                        }
                        else -> {
                            val first = digits.substring(0, 4)
                            val last = digits.substring(12, 16)
                            "$first **** **** $last"
                        }
                    }
                owner.tvPreviewNumber.text = formatted
            }
            1 -> {
                owner.tvPreviewExpiry.text =
                    if (editable.length > 0) editable.toString() else "MM/YY"
            }
            else -> {
                owner.tvPreviewHolder.text =
                    if (editable.length > 0) editable.toString() else "ADY FAMILI\u00ddASY"
            }
        }
    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
    ) {
    }
}
