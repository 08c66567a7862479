/*
 * Each view is looked up once, when the holder is created, and kept in a field, so binding a row
 * only sets its contents. cardPosition reads the position each time it is asked, so a row moved
 * since binding reports where it is now.
 */
package com.tm.rentedex.common.bankCard

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.R

/** A saved card's row in the card list. */
class CardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val cardHolderText: TextView = view.findViewById(R.id.cardRowBank)
    val expiryText: TextView = view.findViewById(R.id.cardRowHolder)
    val statusText: TextView = view.findViewById(R.id.cardRowExpiry)
    val cardNumberText: TextView = view.findViewById(R.id.cardRowNumber)
    val bankLogo: View = view.findViewById(R.id.cardRowBankColor)
    val deleteButton: ImageButton = view.findViewById(R.id.cardRowDelete)

    /** The row's position in the list, or -1 while it is not bound. */
    val cardPosition: Int get() = bindingAdapterPosition
}
