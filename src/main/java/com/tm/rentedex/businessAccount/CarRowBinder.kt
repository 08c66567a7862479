/*
 * Fills one car row's views from a CarProductItem and attaches its tap and long-press handlers.
 * Every view is set or hidden on every call, so a recycled row keeps nothing from its previous
 * item.
 */
package com.tm.rentedex.businessAccount

import android.view.View
import com.bumptech.glide.Glide
import com.tm.rentedex.carProduct.CarProductItem
import com.tm.rentedex.databinding.CarProductLinearBinding
import com.tm.rentedex.R

/**
 * Binds a car listing row of the my-cars and business lists (BusinessAccountAdapter calls it as
 * `bindCarRow`): photo, title, city and time, price, note, flags and VIP mark. A tap hands the item to
 * [onClick], a long press to [onOptions] (the listing's option menu), when given.
 */
internal fun bindCarRow(binding: CarProductLinearBinding, item: CarProductItem, onClick: (Any?) -> Unit, onOptions: ((Any?) -> Unit)?) {
    val logo = binding.logo
    // Null or blank URLs skip Glide and show the placeholder directly.
    if (!item.imageUrl.isNullOrBlank()) {
        Glide.with(logo).load(item.imageUrl).placeholder(R.drawable.ic_image_placeholder).error(R.drawable.ic_image_placeholder).into(logo)
    } else {
        logo.setImageResource(R.drawable.ic_image_placeholder)
    }
    binding.title.text = item.title
    // Blank parts are dropped so the separator appears only between two values: city "Riga" with a
    // blank time gives "Riga".
    binding.subtitle.text = listOf(item.city, item.time).filter { it.isNotBlank() }.joinToString(" · ")
    val price = item.priceAmount
    binding.info.visibility = if (price.isNullOrBlank()) View.GONE else View.VISIBLE
    binding.info.text = price
    // ignoreReason wins over the note when both are set.
    val note = item.ignoreReason ?: item.note
    binding.badge.visibility = if (note.isNullOrBlank()) View.GONE else View.VISIBLE
    binding.badge.text = note
    binding.flags.setFlags(item.flags)
    binding.vipIcon.visibility = if (item.isVip) View.VISIBLE else View.INVISIBLE
    binding.highlightFrame.visibility = if (item.hasVideo) View.VISIBLE else View.GONE
    binding.container.setOnClickListener { onClick(item) }
    binding.container.setOnLongClickListener {
        onOptions?.invoke(item)
        // Returning false when there is no options handler leaves the long press unconsumed.
        onOptions != null
    }
}
