/*
 * Shows car listings in a RecyclerView with business-profile rows inserted at fixed adapter
 * positions. Listings sit in items, profiles in profiles, and the positions that hold profiles in
 * groupKeys. Item counting, view typing and binding all turn an adapter position into a listing
 * index by subtracting the number of keys at or before it. Key positions at or below splitIndex,
 * and later keys whose profile has an image, use the asynchronously loaded ad row; later keys
 * without an image use a simple profile card, and every other position is a linear listing.
 * Analytics tracking is registered on attach and released on detach.
 */
package com.tm.rentedex.carProduct

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.databinding.ItemListAdBinding
import products.ViewedProductsStore as AnalyticsLogger
import app.dispatch3.ActionHandler
import com.tm.rentedex.databinding.CarProductLinearBinding
import app.ui.binding.ItemCardBinding
import com.bumptech.glide.Glide
import com.tm.rentedex.ClickDispatcher
import com.tm.rentedex.ad.AdImageLoader
import com.tm.rentedex.otherProduct.BusinessProfileListAd
import com.tm.rentedex.otherProduct.OtherProductHelper
import kotlinx.coroutines.launch
import com.tm.rentedex.R

class CarProductAdapter(
    val lifecycleOwner: LifecycleCoroutineScope,
    @JvmField val repository: ActionHandler,
    val actionListener: CarProductActionHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every profile passed to addProfiles is kept here, duplicates included; several may share one
     * position, and that row shows the one with the lowest viewCount.
     */
    val profiles = ArrayList<BusinessProfileListAd>()

    /**
     * Callers fill this list directly; while it is empty getItemCount reports zero rows, even if
     * profiles were added.
     */
    val items = ArrayList<CarProductItem>()
    /**
     * Absolute adapter positions that hold a profile row, in first-insertion order; being a set, a
     * position added twice counts once in the index arithmetic.
     */
    val groupKeys = LinkedHashSet<Int>()
    /**
     * Subset of groupKeys whose profiles have a non-blank imageUrl; past splitIndex these
     * positions get view type 3 instead of 2.
     */
    val nonEmptyKeys = LinkedHashSet<Int>()
    /**
     * Release callback returned by AnalyticsLogger.track for the currently attached RecyclerView.
     */
    private var cleanupAction: (() -> Unit)? = null

    /**
     * Key positions at or below this value use view type 1; higher ones use 2 or 3.
     */
    var splitIndex = 0
    var lastSplitIndex = 0

    // ── Visual selection (one category highlighted at a time) ────────────────────

    var selectedCode: String? = null

    // ── Public API ───────────────────────────────────────────────────────────────

    fun addProfiles(incoming: List<BusinessProfileListAd>) {
        if (incoming.isEmpty()) return
        for (item in incoming) {
            groupKeys.add(item.position)
            profiles.add(item)
            if (!item.imageUrl.isNullOrBlank()) {
                nonEmptyKeys.add(item.position)
            }
        }
        // Takes the last element in the set's insertion order, which is the most recently
        // first-added position and not necessarily the largest; a position already present keeps
        // its earlier place.
        lastSplitIndex = groupKeys.lastOrNull() ?: splitIndex
        notifyDataSetChanged()
    }

    // ── RecyclerView lifecycle ───────────────────────────────────────────────────

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Releasing any earlier registration first keeps at most one tracking registration alive
        // if the adapter is attached again without a detach.
        cleanupAction?.invoke()
        cleanupAction = AnalyticsLogger.track(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        cleanupAction?.invoke()
        cleanupAction = null
    }

    // ── ViewHolder factory ───────────────────────────────────────────────────────

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Types 1 and 3 build the same ad row; only getItemViewType's choice separates them.
            1 -> CarProductViewHolder(
                this,
                ItemListAdBinding.inflate(layoutInflater, parent, false)
            )
            2 -> CarProductSimpleViewHolder(
                this,
                ItemCardBinding.inflateAlternate(
                    layoutInflater,
                    parent
                )
            )
            3 -> CarProductViewHolder(
                this,
                ItemListAdBinding.inflate(layoutInflater, parent, false)
            )
            else -> CarProductLinearViewHolder(
                this,
                CarProductLinearBinding.inflate(layoutInflater, parent, false)
            )
        }
    }

    override fun getItemCount(): Int {
        if (items.isEmpty()) return 0
        val itemSize = items.size
        // Two passes let inserted rows extend the end of the list. With 5 items and keys {2, 6},
        // the first pass counts key 2 and reaches 6, and the second also counts key 6, giving 7
        // rows. Keys beyond the reach of the second pass add no rows.
        val totalItemCount =
            itemSize + countKeysUpTo(
                itemSize + countKeysUpTo(
                    itemSize
                )
            )
        return totalItemCount
    }

    override fun getItemViewType(position: Int): Int {
        // Despite its name this is the listing index: the position minus the keys at or before it.
        // For example, keys {2} and position 3 give index 2.
        val type = position - countKeysUpTo(position)
        // Any non-key position, and any key whose computed index falls past the listing count,
        // renders as a linear listing (type 0).
        if (type >= items.size || !groupKeys.contains(position)) return 0
        return when {
            // With splitIndex 4, a key at 3 gives type 1, while a key at 6 gives 3 when its
            // profile has an image and 2 otherwise.
            position > splitIndex -> {
                when {
                    nonEmptyKeys.contains(position) -> 3
                    else -> 2
                }
            }
            else -> 1
        }
    }

    // ── ViewHolder binding ───────────────────────────────────────────────────────

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        when {
            holder is CarProductLinearViewHolder -> {
                // Same index mapping as getItemViewType, so the positions between keys read
                // consecutive listings.
                val index = position - countKeysUpTo(position)
                val item = items[index]
                val binding = holder.binding
                val context = binding.root.context
                val adapter = holder.adapter
                val container = binding.container
                container.setOnClickListener(ClickDispatcher(adapter, 14, item))
                val logo = binding.logo
                val imageUrl = item.imageUrl
                // Blank or null URLs skip Glide and set the placeholder directly; otherwise the
                // placeholder also covers loading and failed loads.
                if (!imageUrl.isNullOrBlank()) {
                    Glide.with(logo)
                        .load(imageUrl)
                        .placeholder(R.drawable.ic_image_placeholder)
                        .error(R.drawable.ic_image_placeholder)
                        .into(logo)
                } else {
                    logo.setImageResource(R.drawable.ic_image_placeholder)
                }
                binding.title.text = item.title
                binding.flags.setFlags(item.flags)
                val code = item.id
                AnalyticsLogger.loadIcon(binding.typeIcon, "CAR", code)
                var subtitle = item.city
                val subtitleSuffix = item.time
                // If city is blank the time alone is shown, possibly blank; when both are present
                // they are joined with the separator string.
                if (subtitle.isBlank()) {
                    subtitle = subtitleSuffix
                } else if (!subtitleSuffix.isBlank()) {
                    subtitle = context.getString(R.string.two_values_with_separator, subtitle, subtitleSuffix)
                }
                binding.subtitle.text = subtitle
                val badge = binding.badge
                val badgeText = item.accountName
                badge.visibility = if (!badgeText.isNullOrBlank()) View.VISIBLE else View.GONE
                badge.text = badgeText
                binding.highlightFrame.visibility =
                    if (item.hasVideo) View.VISIBLE else View.GONE
                val isVip = item.isVip
                // INVISIBLE keeps the icon's space reserved in the layout on non-VIP rows.
                binding.vipIcon.visibility = if (isVip) View.VISIBLE else View.INVISIBLE
                val selected = adapter.selectedCode
                // A row counts as selected only when selectedCode is set and equals the listing's
                // id; together with isVip this picks one of four backgrounds.
                val isSelected = selected != null && code == selected
                container.setBackgroundResource(
                    when {
                        isSelected && isVip -> R.drawable.bg_card_selected_vip
                        isSelected -> R.drawable.bg_card_selected
                        isVip -> R.drawable.bg_card_vip
                        else -> R.drawable.bg_card_default
                    }
                )
                // The price line is hidden whenever formatPrice returns null.
                val info = OtherProductHelper.formatPrice(context, item.priceAmount)
                val infoView = binding.info
                if (info != null) {
                    infoView.visibility = View.VISIBLE
                    infoView.text = info
                } else {
                    infoView.visibility = View.GONE
                }
            }
            holder is CarProductViewHolder -> {
                // Each bind increments generation and hands the new value to the coroutine as
                // token, so a token from an earlier bind no longer equals holder.generation.
                val token = ++holder.generation
                // The previous load for this holder is cancelled and the row is reset to hidden
                // with no image or click handler, so a recycled holder shows nothing stale while
                // the new ad loads.
                holder.job?.cancel()
                holder.job = null
                val binding = holder.binding
                AdImageLoader.cancel(binding.adImage)
                binding.root.visibility = View.GONE
                val adImage = binding.adImage
                adImage.setOnClickListener(null)
                adImage.setImageDrawable(null)
                binding.adLabel.text = binding.root.context.getString(R.string.ad_label)
                val adapter = holder.adapter
                holder.job = adapter.lifecycleOwner.launch {
                    bindAdImage(position, adapter, holder, token, adImage)
                }
            }
            holder is CarProductSimpleViewHolder -> {
                val adapter = holder.adapter
                // Without a profile at this position the holder is left as it was.
                val profile = findFirstProfileInGroup(adapter, position)
                if (profile != null) {
                    val binding = holder.binding
                    binding.titleText.text = profile.name
                    binding.descriptionText.text = profile.description
                    val avatar = binding.imageView
                    val logoUrl = profile.smallImageUrl
                    if (!logoUrl.isNullOrBlank()) {
                        Glide.with(avatar).load(logoUrl).centerCrop().into(avatar)
                    } else {
                        Glide.with(avatar).clear(avatar)
                        avatar.setImageResource(R.drawable.ic_business_placeholder)
                    }
                    // Runs on every bind, so scrolling a card back into view submits its profile
                    // again.
                    adapter.lifecycleOwner.launch {
                        adapter.repository.submitCarsProduct(profile)
                    }
                    binding.root.setOnClickListener(CarProductClickListener(adapter, profile, 1))
                }
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // The job runs in lifecycleOwner's scope, so without this cancel it and the image request
        // would keep running against a holder that may be reused for another position.
        if (holder is CarProductViewHolder) {
            holder.job?.cancel()
            holder.job = null
            AdImageLoader.cancel(holder.binding.adImage)
        }
    }

    // ── Adapter helpers ──────────────────────────────────────────────────────────

    private fun countKeysUpTo(category: Int): Int =
        groupKeys.count { it <= category }

    /** The business row shown at [position]: the least viewed profile placed there. */
    fun profileAt(position: Int): BusinessProfileListAd? = findFirstProfileInGroup(this, position)

    /** Ad views count only while the list screen is resumed. */
    val isScreenVisible: Boolean
        get() = (repository.target as? androidx.fragment.app.Fragment)?.isResumed == true

    /** Redraws every row after the ad positions changed. */
    fun refresh() = notifyDataSetChanged()

    companion object {
        private fun findFirstProfileInGroup(
            adapter: CarProductAdapter,
            position: Int
        ): BusinessProfileListAd? {
            // Ties on viewCount resolve to the earliest added profile; a position with no profile
            // gives null.
            return adapter.profiles.filter { it.position == position }.minByOrNull { it.viewCount }
        }
    }
}
