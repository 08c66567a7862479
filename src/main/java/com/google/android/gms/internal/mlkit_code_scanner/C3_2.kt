package com.google.android.gms.internal.mlkit_code_scanner

import android.view.View
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.tm.rentedex.R
import com.tm.rentedex.carProductPart.CarProductPartItem
import com.tm.rentedex.databinding.HeaderBinding
import com.tm.rentedex.myProducts.parts.PartsActionHandler
import com.tm.rentedex.otherProduct.OtherProductHelper
import products.ViewedProductsStore

/** Binds one row of the user's parts (layout header). */
object C3_2 {

    /**
     * Shows [item] in [binding] (a [HeaderBinding]). A click on the row hands the item to
     * [clickHandler], a click on the options button to [listener]; without them (a row shown
     * alone) the row takes no clicks and the options button is hidden.
     */
    @JvmStatic
    fun a(binding: Any, item: CarProductPartItem, clickHandler: ((Any?) -> Unit)?, listener: PartsActionHandler?) {
        val b = binding as HeaderBinding
        val context = b.root.context
        b.titleText.text = item.title
        b.descriptionText.text = item.description
        b.descriptionText.isVisible = item.description.isNotBlank()
        b.brandText.text = item.brandModel
        b.brandLayout.isVisible = !item.brandModel.isNullOrBlank()
        val price = OtherProductHelper.formatPrice(context, item.priceAmount)
        b.priceText.isVisible = price != null
        b.priceText.text = price
        b.cityText.text = listOf(item.city, item.time).filter { it.isNotBlank() }.joinToString(" · ")
        b.accountText.isVisible = !item.accountName.isNullOrBlank()
        b.accountText.text = item.accountName
        b.vipIcon.isVisible = item.isVip
        b.videoBadge.isVisible = item.hasVideo
        ViewedProductsStore.logEvent(b.trackedImage, "PART", item.id)
        val url = item.imageUrl
        if (url.isNullOrBlank()) {
            Glide.with(b.imageView).clear(b.imageView)
            b.imageView.setImageResource(R.drawable.no_img_part)
        } else {
            Glide.with(b.imageView).load(url).placeholder(R.drawable.no_img_part).error(R.drawable.no_img_part).into(b.imageView)
        }
        b.itemLayout.setOnClickListener(clickHandler?.let { handler -> View.OnClickListener { handler(item) } })
        b.itemLayout.isClickable = clickHandler != null
        b.favoriteButton.isVisible = listener != null && item.options.isNotEmpty()
        b.favoriteButton.setOnClickListener(listener?.let { action -> View.OnClickListener { action(item) } })
    }
}
