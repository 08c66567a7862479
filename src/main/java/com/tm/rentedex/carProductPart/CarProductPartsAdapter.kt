/*
 * Shows car parts in a RecyclerView with business-profile ad rows placed at fixed adapter
 * positions. setProfiles records those positions in headerPositions, and also in
 * highlightedPositions when the profile has an image. Each position-to-item mapping subtracts the
 * header slots at or before a position to get an index into items. Ad rows get their coroutine job
 * and image load cancelled when recycled. Attaching to a RecyclerView hooks up AnalyticsLogger,
 * whose returned callback runs on detach or on re-attach.
 */
package com.tm.rentedex.carProductPart

import products.ViewedProductsStore as AnalyticsLogger
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.databinding.HeaderBinding
import com.tm.rentedex.ad.AdImageLoader
import com.tm.rentedex.ad.BannerSlide
import com.tm.rentedex.otherProduct.BusinessProfileListAd
import com.tm.rentedex.otherProduct.OtherProductRepository2
import app.ui.binding.ItemCardBinding
import app.rentedex.dispatch.DispatchHolder
import app.ui.Callback
import com.tm.rentedex.databinding.ItemListAdBinding

class CarProductPartsAdapter(
    val scope: LifecycleCoroutineScope,
    @JvmField val repository: DispatchHolder,
    val callbacks: CarProductPartsEventHandler,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<CarProductPartItem>()
    val headerPositions = LinkedHashSet<Int>()
    val highlightedPositions = LinkedHashSet<Int>()
    val profiles = ArrayList<BusinessProfileListAd>()
    var selectedPartId: String? = null
    var lastSectionIndex: Int = 0
    var lastKey: Int = 0
    var detachCallback: (() -> Unit)? = null

    // Number of profile slots placed at or before the given adapter position
    /** Opens the ad's link, as a tap on an ad row does. */
    fun openAd(ad: BannerSlide) {
        // Throws ClassCastException if repository.target is not a CarProductPartFragment.
        AdImageLoader.openSlide((repository.target as CarProductPartFragment).requireContext(), ad)
    }

    fun countHeadersUpTo(position: Int): Int {
        return headerPositions.count { it <= position }
    }

    override fun getItemViewType(pos: Int): Int {
        // The result is 0 unless pos is a header position whose item index is in range. Of those
        // positions, ones up to lastSectionIndex are type 1, highlighted ones type 3, and the rest
        // type 2. For example, with headers {2, 5}, lastSectionIndex 0 and at least four items,
        // position 5 maps to index 3 and gives 3 if highlighted, else 2.
        val indexHeaders = pos - countHeadersUpTo(pos)
        if (indexHeaders >= items.size || pos !in headerPositions) {
            return 0
        }
        return if (pos <= lastSectionIndex) 1 else if (pos in highlightedPositions) 3 else 2
    }

    override fun getItemCount(): Int {
        return if (items.isEmpty()) {
            0
        } else {
            // Two passes catch headers pushed into range by earlier ones. With 10 items and
            // headers {3, 10, 12}, the first pass counts 2 up to 10 and the second counts 3 up to
            // 12, giving 13. An empty item list shows no header rows either.
            items.size + countHeadersUpTo(items.size + countHeadersUpTo(items.size))
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setProfiles(profiles: List<BusinessProfileListAd>) {
        if (profiles.isEmpty()) {
            return
        }
        // Profiles accumulate across calls and nothing is cleared, so repeated positions leave
        // several profiles at one slot.
        for (profile in profiles) {
            headerPositions.add(profile.position)
            this.profiles.add(profile)
            if (!profile.imageUrl.isNullOrBlank()) {
                highlightedPositions.add(profile.position)
            }
        }
        // lastKey is the most recently inserted new header position, not the largest one; a
        // position already in the set keeps its earlier place.
        lastKey = headerPositions.lastOrNull() ?: lastSectionIndex
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1, 3 -> CarPartViewHolder(this, ItemListAdBinding.inflate(inflater, parent, false))
            2 -> CarProductPartItemViewHolder(this, ItemCardBinding.inflateAlternate(inflater, parent))
            else -> CarProductPartCardViewHolder(this, HeaderBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        pos: Int
    ) {
        if (holder is CarProductPartCardViewHolder) {
            holder.bind(items[pos - countHeadersUpTo(pos)])
        } else if (holder is CarPartViewHolder) {
            holder.bind(pos)
        } else if (holder is CarProductPartItemViewHolder) {
            holder.bind(pos)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Runs any previous detach callback first, so only the latest RecyclerView keeps the
        // logger attached.
        detachCallback?.invoke()
        detachCallback = AnalyticsLogger.attach(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        detachCallback?.invoke()
        detachCallback = null
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is CarPartViewHolder) {
            // Cancels the row's pending job and image load so late results never reach a reused
            // row.
            holder.job?.cancel(null)
            holder.job = null
            AdImageLoader.cancel(holder.binding.adImage)
        }
    }

    companion object {
        @JvmStatic
        fun CarProductPartsAdapter.findProfileByGroup(pos: Int): BusinessProfileListAd? {
            // Of the profiles sharing this position, returns the one with the fewest views, or
            // null if there are none.
            return profiles.filter { it.position == pos }.minByOrNull { it.viewCount }
        }
    }
}

/** The profile shown at adapter position [pos], as the adapter's companion picks it. */
fun findProfileByGroup(adapter: CarProductPartsAdapter, pos: Int): BusinessProfileListAd? =
    with(CarProductPartsAdapter) { adapter.findProfileByGroup(pos) }

/** Records that the business profile ad was shown in the parts list. */
suspend fun DispatchHolder.loadItems(profile: BusinessProfileListAd) {
    OtherProductRepository2.showFilter(profile, "PARTS")
}
