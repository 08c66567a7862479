package com.tm.rentedex.otherProduct

import com.tm.rentedex.ad.AdImageLoader

class BindFilterItemSuspendLambda(
    private val adapter: OtherProductAdapter2,
    private val adapterPosition: Int,
    private val holder: OtherProductViewHolder22
) {
    suspend fun invoke() {
        // The host cast is unchecked and throws for another host type. A null ad ends binding and
        // leaves the row's views as they were.
        val advRow = (adapter.sourceProvider.host as CarProductDetailViewModel).adRepository
            .loadPageAdvs(adapterPosition, "PRODUCTFILTERS") ?: return
        AdImageLoader.showSlide(holder.binding.leftImage, advRow, true, null, null) { adapter.onAdActionCallback?.invoke(it) }
        // Fall back to the default label when the ad has no usable title
        holder.binding.rightImage.text = advRow.title?.takeIf { !it.isBlank() } ?: holder.binding.rowLayout.context.getString(2131951653)
        // A tap passes the same row as the slide callback; nothing happens while
        // onAdActionCallback is null.
        holder.binding.leftImage.setOnClickListener { adapter.onAdActionCallback?.invoke(advRow) }
    }
}
