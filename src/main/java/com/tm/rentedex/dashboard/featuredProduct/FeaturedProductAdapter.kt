/*
 * Backs the featured-product RecyclerView with its own copy of the items, drawn with one of two
 * row layouts chosen by the compact flag. Full-size rows also show a selection, kept as a
 * normalized product id and type pair. setSelection changes that pair and redraws only the rows
 * affected, and findSelectedPosition lets callers scroll to the selected row. While attached, the
 * adapter keeps the function returned by AnalyticsLogger.attach and runs it when it is detached or
 * attached again.
 */
package com.tm.rentedex.dashboard.featuredProduct

import products.ViewedProductsStore as AnalyticsLogger
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.databinding.ItemFeaturedProduct2Binding
import com.tm.rentedex.R
import com.tm.rentedex.databinding.ItemFeaturedProductBinding
import java.util.Locale
import app.ui.Callback
import app.util.AppHelpers
import android.view.View
import androidx.viewbinding.ViewBindings

class FeaturedProductAdapter(
    items: List<FeaturedProductItem>,
    val onClick: (FeaturedProductItem) -> Unit,
    var compact: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Copied into a new list, so later appends made through this list do not touch the caller's
     * list; notify calls must follow any such change.
     */
    val items: ArrayList<FeaturedProductItem> = ArrayList(items)

    var selectedId: String? = null

    var selectedType: String? = null

    /**
     * Function returned by AnalyticsLogger.attach; it is non-null only while the adapter is
     * attached to a RecyclerView.
     */
    var detachAction: (() -> Unit)? = null

    /**
     * Every row shares the same view type, so switching compact only takes effect for holders
     * created afterwards.
     */
    override fun getItemViewType(position: Int): Int = if (compact) 0 else 1

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {

        // Runs any earlier registration first, so at most one is live when the adapter moves to
        // another RecyclerView.
        detachAction?.invoke()

        detachAction = AnalyticsLogger.attach(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {

        detachAction?.invoke()

        detachAction = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        if (viewType == 0) {

            return FeaturedProductViewHolder(ItemFeaturedProductBinding.inflate(inflater, parent, false))
        }

        // The full-size layout is bound by hand: each required child is looked up in turn, and
        // missingId is updated before each lookup.
        val view = inflater.inflate(R.layout.item_featured_product_2, parent, false)

        // Id of the first required child that is missing, for the error message.
        var missingId = R.id.product_item_account

        // A missing child leaves the block early, with missingId still naming that view, so the
        // exception after the block reports the first absent id.
        run {
            val firstText = ViewBindings.findChildViewById<View>(view, R.id.product_item_account) as TextView? ?: return@run
            missingId = R.id.product_item_container
            val container = ViewBindings.findChildViewById<View>(view, R.id.product_item_container) as LinearLayout? ?: return@run
            missingId = R.id.product_item_description
            val titleText = ViewBindings.findChildViewById<View>(view, R.id.product_item_description) as TextView? ?: return@run
            missingId = R.id.product_item_image
            val firstImage = ViewBindings.findChildViewById<View>(view, R.id.product_item_image) as ImageView? ?: return@run
            missingId = R.id.product_item_info
            val secondText = ViewBindings.findChildViewById<View>(view, R.id.product_item_info) as TextView? ?: return@run
            missingId = R.id.product_item_overlay
            val frame = ViewBindings.findChildViewById<View>(view, R.id.product_item_overlay) as FrameLayout? ?: return@run
            missingId = R.id.product_item_price
            val thirdText = ViewBindings.findChildViewById<View>(view, R.id.product_item_price) as TextView? ?: return@run
            missingId = R.id.product_item_thumb
            val productImage = ViewBindings.findChildViewById<View>(view, R.id.product_item_thumb) as ImageView? ?: return@run
            missingId = R.id.product_item_title
            val fourthText = ViewBindings.findChildViewById<View>(view, R.id.product_item_title) as TextView? ?: return@run
            missingId = R.id.product_item_check
            val secondImage = ViewBindings.findChildViewById<View>(view, R.id.product_item_check) as ImageView? ?: return@run

            val root = view as FrameLayout

            // Arguments are positional and must stay in the constructor's order; swapping two
            // views of the same type would still compile.
            return FeaturedProductViewHolder2(
                ItemFeaturedProduct2Binding(
                    root, firstText, container, titleText, firstImage, secondText, frame,
                    thirdText, productImage, fourthText, secondImage
                )
            )
        }

        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = items[position]

        when (holder) {

            is FeaturedProductViewHolder -> holder.bind(item, onClick, false)

            is FeaturedProductViewHolder2 -> {

                val selected = isSelected(item, selectedId, selectedType)

                val hasPrice = AppHelpers.isNonZeroNumber(item.priceAmount)

                val b = holder.binding

                AppHelpers.bindFeaturedProduct(
                    b.image, b.titleText, b.descriptionText, b.locationText, b.accountText, b.videoBadge,
                    b.vipBadge, b.priceText, item, hasPrice
                )

                AnalyticsLogger.loadImage(b.trackedImage, item.type, item.productId)

                // One description line is given up when a price is shown; otherwise the
                // description gets 3 lines.
                b.descriptionText.maxLines = if (hasPrice) 2 else 3

                // Order matters: a selected VIP item takes featured_product_bg_selected_vip rather
                // than either single-state background.
                val bg = when {

                    selected && item.isVip -> R.drawable.featured_product_bg_selected_vip

                    selected -> R.drawable.featured_product_bg_selected

                    item.isVip -> R.drawable.featured_product_bg_vip

                    else -> R.drawable.bg_rect_rounded2dp_stroked
                }
                val row = b.container

                row.setBackgroundResource(bg)

                // The listener is replaced on every bind, so a recycled row always reports the
                // item it currently shows.
                row.setOnClickListener { onClick(item) }
            }
        }
    }

    fun setSelection(productId: String?, type: String?) {

        // Blank or whitespace-only input clears the value to null, which means nothing can be
        // selected.
        val newId = productId?.trim()?.takeIf { it.isNotEmpty() }

        // The type is compared in upper case, so " car " and "CAR" select the same row.
        val newType = type?.trim()?.uppercase(Locale.ROOT)?.takeIf { it.isNotEmpty() }

        // An unchanged pair returns without notifying, so repeated calls cost no redraw.
        if (selectedId == newId && selectedType == newType) return

        // The old row has to be found before the fields change; afterwards it would no longer
        // match.
        val oldPos = findSelectedPosition()

        selectedId = newId

        selectedType = newType

        val newPos = findSelectedPosition()

        if (oldPos >= 0) notifyItemChanged(oldPos)

        // The new row is skipped when it is the old row, so a single row is not notified twice.
        if (newPos >= 0 && newPos != oldPos) notifyItemChanged(newPos)
    }

    fun findSelectedPosition(): Int {

        val id = selectedId ?: return -1

        val type = selectedType ?: return -1

        // Returns -1 when no row matches, for example after the selected item has been removed
        // from the list.
        return items.indexOfFirst { isSelected(it, id, type) }
    }

    companion object {
        /** Whether this item is the currently-selected one (identity = id + type). */
        fun isSelected(item: FeaturedProductItem, selectedId: String?, selectedType: String?): Boolean {
            // An empty or null id or type matches nothing.
            if (selectedId.isNullOrEmpty() || selectedType.isNullOrEmpty()) return false
            val id = item.productId?.trim()
            // The item's type is only trimmed, not upper-cased, so it matches only if it is
            // already upper case like the type stored by setSelection.
            val type = item.type?.trim()
            return id.equals(selectedId) && type.equals(selectedType)
        }
    }
}
