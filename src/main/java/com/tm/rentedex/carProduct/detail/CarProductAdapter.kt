/*
 * Binds one of three card layouts into a RecyclerView list, chosen once for the whole adapter by
 * the constructor's kind rather than per row: 0 for car products, 1 for car parts, any other value
 * for other products. onCreateViewHolder builds the holder type that matches kind and hands it
 * this adapter, and onBindViewHolder casts the holder and item back to that type and reads
 * showFavorite and selectedCode through the holder. While attached to a RecyclerView, the adapter
 * keeps a closure in pendingJob that invokes what the analytics attach and the note watcher
 * returned. The companion object also picks the list's diff callback from kind.
 */
package com.tm.rentedex.carProduct.detail

import products.ViewedProductsStore as AnalyticsLogger
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.databinding.HeaderBinding
import com.tm.rentedex.databinding.CarProductCardBinding
import com.tm.rentedex.databinding.OtherProductCardBinding
import com.bumptech.glide.Glide
import com.tm.rentedex.businessAccount.ListingRows
import com.tm.rentedex.ClickDispatcher
import com.tm.rentedex.R
import com.tm.rentedex.carProduct.CarProductFlagsLayout
import com.tm.rentedex.carProduct.CarProductItem
import com.tm.rentedex.carProductPart.CarProductPartItem
import com.tm.rentedex.carProductPart.PartClickListener
import com.tm.rentedex.carProductPart.detail.CarProductDetailViewHolder
import com.tm.rentedex.carProductPart.detail.PartDiffCallback
import com.tm.rentedex.favorite.NoteHelper
import com.tm.rentedex.myProducts.other.OtherProductClickListener2
import com.tm.rentedex.otherProduct.OtherProductHelper
import com.tm.rentedex.otherProduct.OtherProductItem2
import com.tm.rentedex.otherProduct.detail.OtherDetailViewHolder
import com.tm.rentedex.otherProduct.detail.ReviewDiffCallback
import com.tm.rentedex.ui.FitLinesTextView

// kind: 0 = car products, 1 = car parts, anything else = other products
internal class CarProductAdapter(
    val showFavorite: Boolean,
    val onItemClick: (Any) -> Unit,
    val kind: Int
) : ListAdapter<Any, RecyclerView.ViewHolder>(diffCallbackFor(kind)) {
    /**
     * Compared against each item's id during bind to choose the selected background. Setting it
     * does not refresh any row, so rows pick up a new value only when they are next bound.
     */
    var selectedCode: String? = null
        set(value) {
            field = value
        }

    /**
     * Holds the closure built on attach. It is run and replaced on each re-attach, and run and
     * cleared on detach, so at most one attachment's results are held at a time.
     */
    private var pendingJob: (() -> Unit)? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Runs any closure left from an earlier attachment before the new analytics and note hooks
        // are created.
        pendingJob?.invoke()
        val analytics = AnalyticsLogger.attach(recyclerView)
        // The note watcher exists only when favorites are shown, so note stays null otherwise and
        // the closure below skips it.
        val note = if (showFavorite) {
            ListingRows.watchNoteChanges(recyclerView, @Suppress("UNCHECKED_CAST") (NoteHelper.pendingKeys as MutableCollection<(String, Boolean) -> Any?>)) { key ->
                val position = currentList.indexOfFirst {
                    when (it) {
                        is CarProductItem -> it.id == key
                        is CarProductPartItem -> it.id == key
                        is OtherProductItem2 -> it.id == key
                        else -> false
                    }
                }
                // A key for an item not in the current list gives -1 and is ignored. This avoids
                // calling notifyItemChanged with an invalid position.
                if (position != -1) {
                    notifyItemChanged(position)
                }
            }
        } else null
        // Captures both returned functions so that the next attach or the detach can invoke them
        // together.
        pendingJob = {
            analytics()
            note?.invoke()
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Runs the hooks from the matching attach once, then drops them so a later detach does not
        // run them again.
        pendingJob?.invoke()
        pendingJob = null
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Branches on the adapter's kind, not on the row, and the casts below assume
        // onCreateViewHolder built the matching holder and that every list item has the matching
        // type. A mismatch throws ClassCastException.
        when (kind) {
            0 -> {
                holder as DetailImageViewHolder
                val item = getItem(position) as CarProductItem
                val b = holder.binding
                val ctx = b.root.context
                val adapter = holder.adapter

                // The listener gets the holder's adapter and the bound item, so a click reports
                // this row's CarProductItem.
                b.itemLayout.setOnClickListener(ClickDispatcher(adapter, 20, item))

                val imageUrl = item.imageUrl
                // Without a URL the placeholder drawable is set directly, so a recycled view does
                // not keep the previous row's image.
                if (!imageUrl.isNullOrBlank()) {
                    Glide.with(b.image).load(imageUrl)
                        .placeholder(R.drawable.chat_type_message)
                        .error(R.drawable.chat_type_message)
                        .into(b.image)
                } else {
                    b.image.setImageResource(R.drawable.chat_type_message)
                }
                b.title.text = item.title
                (b.infoView as CarProductFlagsLayout).setFlags(item.flags)

                // Registers the tracked view under this item's id. The kind string here, "" for
                // car products, matches the one given to the note binding below.
                AnalyticsLogger.logEvent(b.clickView, "", item.id)
                // When favorites are hidden, the button is forced to GONE, since a recycled view
                // may still be visible from an earlier bind.
                if (adapter.showFavorite) {
                    NoteHelper.bindNoteVisibility(
                        view = b.favoriteButton,
                        kind = "",
                        id = item.id,
                        note = item.note
                    )
                } else {
                    b.favoriteButton.visibility = View.GONE
                }

                val city = item.city
                val time = item.time
                // Joins location and time only when both are present. For example, city "A" and
                // time "" shows "A", while city "" shows the time alone, even if that time is
                // blank.
                b.cityTime.text = if (city.isBlank()) {
                    time
                } else {
                    if (time.isBlank()) city
                    else ctx.getString(R.string.location_date_format, city, time)
                }

                val author = item.accountName
                // A blank or null author collapses the label, and its text is still set, so
                // recycled rows never show a stale name.
                b.accountText.visibility = if (author.isNullOrBlank()) View.GONE else View.VISIBLE
                b.accountText.text = author

                b.videoBadge.visibility = if (item.hasVideo) View.VISIBLE else View.GONE

                val isVip = item.isVip
                // INVISIBLE rather than GONE keeps the icon's space, so the card layout does not
                // shift between VIP and plain rows.
                b.vipIcon.visibility = if (isVip) View.VISIBLE else View.INVISIBLE

                // False when selectedCode is null or the item id is null. Otherwise it is true
                // only for an exact string match.
                val selected =
                    adapter.selectedCode?.let { sel -> item.id?.let { it != null && it == sel } } ?: false
                // Selection and VIP combine into four backgrounds: selected VIP gets the gold
                // selected card, then plain selected, then gold, then simple.
                val backgroundRes = if (selected && isVip) {
                    R.drawable.bg_card_selected_gold
                } else if (selected) {
                    R.drawable.bg_card_selected
                } else if (isVip) {
                    R.drawable.bg_card_gold
                } else {
                    R.drawable.bg_card_simple
                }
                b.itemLayout.setBackgroundResource(backgroundRes)

                // A null result from formatPrice means no price to show, so the price view is
                // collapsed.
                val priceText = OtherProductHelper.formatPrice(ctx, item.priceAmount)
                if (priceText != null) {
                    b.priceText.visibility = View.VISIBLE
                    b.priceText.text = priceText
                } else {
                    b.priceText.visibility = View.GONE
                }
            }
            1 -> {
                // The part branch reaches its adapter through holder.owner. Its layout is inflated
                // from HeaderBinding in onCreateViewHolder.
                holder as CarProductDetailViewHolder
                val item = getItem(position) as CarProductPartItem
                val b = holder.binding
                val ctx = b.root.context
                val adapter = holder.owner

                val itemLayout = b.itemLayout
                itemLayout.setOnClickListener(PartClickListener(adapter, 8, item))

                val image = b.imageView
                val imageUrl = item.imageUrl
                if (!imageUrl.isNullOrBlank()) {
                    Glide.with(image).load(imageUrl)
                        .placeholder(R.drawable.chat_type_message)
                        .error(R.drawable.chat_type_message)
                        .into(image)
                } else {
                    image.setImageResource(R.drawable.chat_type_message)
                }
                b.titleText.text = item.title
                b.descriptionText.text = item.description

                val brand = item.brandModel
                // The brand row is hidden as a whole layout when the brand model is null or blank.
                b.brandLayout.visibility = if (brand.isNullOrBlank()) View.GONE else View.VISIBLE
                b.brandText.text = brand

                // Parts are tracked and favorited under the "PART" kind string, so note keys and
                // analytics stay distinct from the other two kinds.
                AnalyticsLogger.logEvent(b.trackedImage, "PART", item.id)
                val favoriteButton = b.favoriteButton
                if (adapter.showFavorite) {
                    NoteHelper.bindNoteVisibility(
                        view = favoriteButton,
                        kind = "PART",
                        id = item.id,
                        note = item.note
                    )
                } else {
                    favoriteButton.visibility = View.GONE
                }

                val city = item.city
                val time = item.time
                b.cityText.text = if (city.isBlank()) {
                    time
                } else {
                    if (time.isBlank()) city
                    else ctx.getString(R.string.location_date_format, city, time)
                }

                val accountText = b.accountText
                val author = item.accountName
                accountText.visibility = if (author.isNullOrBlank()) View.GONE else View.VISIBLE
                accountText.text = author

                b.videoBadge.visibility = if (item.hasVideo) View.VISIBLE else View.GONE

                val isVip = item.isVip
                b.vipIcon.visibility = if (isVip) View.VISIBLE else View.INVISIBLE

                // Unlike the car branch, the item id is compared directly with selectedCode, so
                // only a null selectedCode short-circuits to false.
                val selected =
                    adapter.selectedCode?.let { sel -> item.id == sel } ?: false
                val backgroundRes = if (selected && isVip) {
                    R.drawable.bg_card_selected_gold
                } else if (selected) {
                    R.drawable.bg_card_selected
                } else if (isVip) {
                    R.drawable.bg_card_gold
                } else {
                    R.drawable.bg_card_simple
                }
                itemLayout.setBackgroundResource(backgroundRes)

                val priceView = b.priceText
                val priceText = OtherProductHelper.formatPrice(ctx, item.priceAmount)
                if (priceText != null) {
                    priceView.visibility = View.VISIBLE
                    priceView.text = priceText
                } else {
                    priceView.visibility = View.GONE
                }
            }
            else -> {
                // This branch covers every kind other than 0 and 1. It uses OtherDetailViewHolder
                // and the "OTHER" kind string.
                holder as OtherDetailViewHolder
                val item = getItem(position) as OtherProductItem2
                val b = holder.binding
                val ctx = b.root.context
                val adapter = holder.owner

                b.itemLayout.setOnClickListener(OtherProductClickListener2(adapter, 26, item))

                // The price is formatted before the other views are bound, and the result is
                // applied at the end of the branch.
                val priceText = OtherProductHelper.formatPrice(ctx, item.priceAmount)
                val hasPrice = priceText != null

                val imageUrl = item.imageUrl
                if (!imageUrl.isNullOrBlank()) {
                    Glide.with(b.image).load(imageUrl)
                        .placeholder(R.drawable.chat_type_message)
                        .error(R.drawable.chat_type_message)
                        .into(b.image)
                } else {
                    b.image.setImageResource(R.drawable.chat_type_message)
                }
                b.title.text = item.title
                (b.infoView as FitLinesTextView).text = item.description

                AnalyticsLogger.logEvent(b.clickView, "OTHER", item.id)
                if (adapter.showFavorite) {
                    NoteHelper.bindNoteVisibility(
                        view = b.favoriteButton,
                        kind = "OTHER",
                        id = item.id,
                        note = item.note
                    )
                } else {
                    b.favoriteButton.visibility = View.GONE
                }

                val date = item.time
                val city = item.city
                // This branch checks only the date. With a date present, the city goes into the
                // format string even when it is blank.
                b.cityTime.text = if (date.isBlank()) {
                    city
                } else {
                    ctx.getString(R.string.location_date_format, city, date)
                }

                val author = item.accountName
                b.accountText.visibility = if (author.isNullOrBlank()) View.GONE else View.VISIBLE
                b.accountText.text = author

                val hasVideo = item.hasVideo
                b.videoBadge.visibility = if (hasVideo) View.VISIBLE else View.GONE

                // The badge follows showVipBadge, while the background below follows isVip, so the
                // two can disagree for the same item.
                b.vipIcon.visibility = if (item.showVipBadge) View.VISIBLE else View.INVISIBLE

                // Same selection test as the part branch: exact match of the item id with a
                // non-null selectedCode.
                val selected = adapter.selectedCode?.let { sel -> item.id == sel } ?: false
                val isVip = item.isVip
                val bgRes = when {
                    selected && isVip -> R.drawable.bg_card_selected_gold
                    selected -> R.drawable.bg_card_selected
                    isVip -> R.drawable.bg_card_gold
                    else -> R.drawable.bg_card_simple
                }
                b.itemLayout.setBackgroundResource(bgRes)

                if (hasPrice) {
                    b.priceText.visibility = View.VISIBLE
                    b.priceText.text = priceText
                } else {
                    b.priceText.visibility = View.GONE
                }
            }
        }
    }

    /**
     * viewType is not used, and every holder is built from kind, which keeps it consistent with
     * the casts in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (kind) {
            // Each holder receives this adapter, which is how bind reaches showFavorite,
            // selectedCode and the click target.
            0 -> DetailImageViewHolder(
                this,
                CarProductCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            1 -> CarProductDetailViewHolder(
                this,
                HeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            else -> OtherDetailViewHolder(
                this,
                OtherProductCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }

    companion object {
        // Picks the item callback matching the kind of rows this adapter shows.
        @Suppress("UNCHECKED_CAST")
        private fun diffCallbackFor(kind: Int): DiffUtil.ItemCallback<Any> = when (kind) {
            // Kind 1 uses the part callback, kind 2 uses ReviewDiffCallback, and every other kind,
            // including 0, uses CarProductDiffCallback. The unchecked cast lets each typed
            // callback serve the ListAdapter of Any.
            1 -> PartDiffCallback
            2 -> ReviewDiffCallback.DIFF_CALLBACK
            else -> CarProductDiffCallback
        } as DiffUtil.ItemCallback<Any>
    }
}
