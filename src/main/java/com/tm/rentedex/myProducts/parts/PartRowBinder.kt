/*
 * Binds one part row in the header layout: draws the item, hands the row's image, the "PART" kind
 * and the item id to ViewedProductsStore, then sets or clears the row's and the options button's
 * listeners according to the callbacks passed.
 */
package com.tm.rentedex.myProducts.parts

import android.view.View
import androidx.core.view.isVisible
import com.tm.rentedex.carProductPart.CarProductPartItem
import com.tm.rentedex.carProductPart.showPart
import com.tm.rentedex.databinding.HeaderBinding
import com.tm.rentedex.myProducts.parts.PartsActionHandler
import products.ViewedProductsStore

/** Binds one row of the user's parts (layout header). */
object PartRowBinder {

    /**
     * Shows [item] in [binding] (a [HeaderBinding]). A click on the row hands the item to
     * [clickHandler], a click on the options button to [listener]; without them (a row shown
     * alone) the row takes no clicks and the options button is hidden.
     */
    @JvmStatic
    fun bind(binding: Any, item: CarProductPartItem, clickHandler: ((Any?) -> Unit)?, listener: PartsActionHandler?) {
        // binding is typed Any; anything but a HeaderBinding fails here with a ClassCastException.
        val b = binding as HeaderBinding
        b.showPart(item)
        ViewedProductsStore.logEvent(b.trackedImage, "PART", item.id)
        // Setting null when there is no clickHandler removes a listener left by an earlier bind of
        // the same views.
        b.itemLayout.setOnClickListener(clickHandler?.let { handler -> View.OnClickListener { handler(item) } })
        // setOnClickListener with a listener makes the view clickable, but null does not undo
        // that, so clickability is set here.
        b.itemLayout.isClickable = clickHandler != null
        // An item with an empty options list keeps the button hidden even when a listener is
        // given.
        b.favoriteButton.isVisible = listener != null && item.options.isNotEmpty()
        b.favoriteButton.setOnClickListener(listener?.let { action -> View.OnClickListener { action(item) } })
    }
}
