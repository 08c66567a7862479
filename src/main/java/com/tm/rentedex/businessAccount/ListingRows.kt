/*
 * Two helpers for business-profile listings. watchNoteChanges adds a listener to a shared
 * collection and hands back its remover, so the caller owns the subscription and must call that
 * function to end it. While the list is detached, the listener stays registered and just skips the
 * callback. toFeaturedRows maps listing items, in order, to featured rows whose ids come from
 * their positions.
 */
package com.tm.rentedex.businessAccount

import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.R
import com.tm.rentedex.businessAccount.BusinessProfileListingItem
import com.tm.rentedex.dashboard.featuredProduct.FeaturedProductItem

/** Business-profile listing rows in the featured list, and note updates of listing rows. */
object ListingRows {

    /**
     * Listens to note changes (the listeners that NoteHelper calls with a note key and whether
     * the note is set) while [recyclerView] is attached, and calls [onNoteChanged] with the key.
     * Returns the function that stops listening.
     */
    @JvmStatic
    fun watchNoteChanges(
        recyclerView: RecyclerView,
        noteListeners: MutableCollection<(String, Boolean) -> Any?>,
        onNoteChanged: (String) -> Unit,
    ): () -> Unit {
        // The set-or-cleared flag is ignored, so both kinds of change report the key.
        val listener: (String, Boolean) -> Any? = { key, _ ->
            if (recyclerView.isAttachedToWindow) onNoteChanged(key)
        }
        noteListeners.add(listener)
        // Removes the same lambda instance that was added, leaving other listeners in place.
        return { noteListeners.remove(listener) }
    }

    /** The business-profile [items] as featured-list rows, numbered from [offset]. */
    @JvmStatic
    fun toFeaturedRows(offset: Int, items: List<BusinessProfileListingItem>): ArrayList<FeaturedProductItem> {
        val rows = ArrayList<FeaturedProductItem>(items.size)
        // With offset 20 the third item gets id 22, so pages added with an offset equal to the
        // rows already shown get distinct ids.
        items.forEachIndexed { index, item ->
            rows.add(
                FeaturedProductItem(
                    id = (offset + index).toLong(),
                    imageRes = R.drawable.ic_image_placeholder,
                    title = item.title,
                    description = item.description,
                    city = item.city,
                    time = item.time,
                    imageUrl = item.imageUrl,
                    productId = item.id,
                    type = item.productType,
                    accountName = item.accountName,
                    priceAmount = item.priceAmount,
                    isVip = item.isVip,
                    hasVideo = item.hasVideo,
                    showVipBadge = item.isVip,
                )
            )
        }
        return rows
    }
}
