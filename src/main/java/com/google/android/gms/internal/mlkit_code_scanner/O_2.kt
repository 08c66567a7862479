package com.google.android.gms.internal.mlkit_code_scanner

import android.view.View
import androidx.core.content.ContextCompat
import com.tm.rentedex.R

/** The colour a bank's cards are drawn in. */
object O_2 {

    private val COLORS = intArrayOf(
        R.color.bank_card_blue,
        R.color.bank_card_green,
        R.color.bank_card_red,
        R.color.bank_card_purple,
    )

    /** Paints [view] in the colour of [bankName]. */
    @JvmStatic
    fun a(view: View, bankName: String) {
        view.setBackgroundColor(ContextCompat.getColor(view.context, b(bankName)))
    }

    /**
     * The colour resource of [bank]: the same name (in any case, around blanks) always gets the
     * same colour, and an empty name the neutral one.
     */
    @JvmStatic
    fun b(bank: String): Int {
        val key = bank.trim().lowercase()
        if (key.isEmpty()) return R.color.bank_card_default
        return COLORS[Math.floorMod(key.hashCode(), COLORS.size)]
    }
}
