/*
 * Picks a card colour from the bank's name by hashing the name into a fixed palette, so no table
 * of banks is needed.
 */
package com.tm.rentedex.common.bankCard

import android.view.View
import androidx.core.content.ContextCompat
import com.tm.rentedex.R

/** The colour a bank's cards are drawn in. */
object BankCardColors {

    private val COLORS = intArrayOf(
        R.color.bank_card_blue,
        R.color.bank_card_green,
        R.color.bank_card_red,
        R.color.bank_card_purple,
    )

    /** Paints [view] in the colour of [bankName]. */
    @JvmStatic
    fun paint(view: View, bankName: String) {
        view.setBackgroundColor(ContextCompat.getColor(view.context, colorRes(bankName)))
    }

    /**
     * The colour resource of [bank]: the same name (in any case, around blanks) always gets the
     * same colour, and an empty name the neutral one.
     */
    @JvmStatic
    fun colorRes(bank: String): Int {
        val key = bank.trim().lowercase()
        if (key.isEmpty()) return R.color.bank_card_default
        // floorMod keeps the index in 0 to 3 even for a negative hash: a hash of -7 gives 1 and so
        // green, where % would give -3 and fail.
        return COLORS[Math.floorMod(key.hashCode(), COLORS.size)]
    }
}
