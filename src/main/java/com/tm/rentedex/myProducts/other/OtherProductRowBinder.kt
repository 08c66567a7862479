/*
 * Fills a header_bar row from an other-product item and decides, from which callbacks are passed,
 * whether the row and its options button react to taps. Every view is set on every bind,
 * visibility and click listeners included, so a recycled row keeps nothing from the item it showed
 * before.
 */
package com.tm.rentedex.myProducts.other

import android.view.View
import android.widget.ImageView
import app.ui.binding.HeaderBarBinding
import com.bumptech.glide.Glide
import com.tm.rentedex.myProducts.other.OtherProductItemAction
import com.tm.rentedex.otherProduct.OtherProductHelper
import com.tm.rentedex.otherProduct.OtherProductItem2

/** Binds one row of the user's other products (layout header_bar). */
object OtherProductRowBinder {

    /**
     * Shows [item] in [binding] (a [HeaderBarBinding]): title, price, city and time, description,
     * image and VIP mark. A click on the row hands the item to [clickHandler], a click on the
     * options button to [listener]; without them (a row shown alone) the row takes no clicks.
     */
    @JvmStatic
    fun bind(binding: Any, item: OtherProductItem2, clickHandler: ((Any?) -> Unit)?, listener: OtherProductItemAction?) {
        // The binding must be a HeaderBarBinding; anything else throws ClassCastException.
        val b = binding as HeaderBarBinding
        b.titleText.text = item.title
        b.subtitleText.text = OtherProductHelper.formatPrice(b.root.context, item.priceAmount).orEmpty()
        // Blank parts are dropped before joining, so a blank time leaves just the city with no
        // trailing comma.
        b.labelText.text = listOf(item.city, item.time).filter { it.isNotBlank() }.joinToString(", ")
        b.valueText.text = item.description
        b.noteText.text = item.note.orEmpty()
        b.noteText.visibility = if (item.note.isNullOrBlank()) View.GONE else View.VISIBLE
        b.captionText.text = item.accountName.orEmpty()
        b.trailingView.visibility = if (item.isVip || item.showVipBadge) View.VISIBLE else View.GONE
        b.bottomView.visibility = if (item.hasVideo) View.VISIBLE else View.GONE
        (b.leadingView as? ImageView)?.let { image ->
            if (item.imageUrl.isNullOrBlank()) Glide.with(image).clear(image)
            else Glide.with(image).load(item.imageUrl).into(image)
        }
        // A null handler clears a listener left by an earlier bind. isClickable is set again on
        // the next line because setOnClickListener with a listener makes the view clickable, and
        // clearing the listener does not undo that.
        b.root.setOnClickListener(clickHandler?.let { handler -> View.OnClickListener { handler(item) } })
        b.root.isClickable = clickHandler != null
        b.closeButton.visibility = if (listener != null && item.options.isNotEmpty()) View.VISIBLE else View.GONE
        b.closeButton.setOnClickListener(listener?.let { action -> View.OnClickListener { action(item) } })
    }
}
