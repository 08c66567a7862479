package com.tm.rentedex.otherProduct

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import app.ui.Callback
import com.bumptech.glide.Glide
import com.tm.rentedex.R
import com.tm.rentedex.ad.AdImageLoader
import com.tm.rentedex.ui.FitLinesTextView
import app.rentedex.dispatch.DispatchHolder
import favorite.FavoriteBinder
import app.ui.binding.ItemCardBinding
import kotlinx.coroutines.launch
import com.tm.rentedex.databinding.ItemProfileCardBinding
import com.tm.rentedex.databinding.ItemListAdBinding

/**
 * Mixes regular rows from items with header rows placed at fixed layout positions taken from the
 * submitted profiles.
 */
class OtherProductAdapter(
    private val scope: LifecycleCoroutineScope,
    private val action: DispatchHolder,
    private val clickListener: OtherProductActionHandler,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<OtherProductItem2>()
    /** Layout positions reserved for header rows. */
    private val headerPositions = LinkedHashSet<Int>()
    /** Header positions whose profile has a banner id; they are shown with the ad layout. */
    private val newBadgePositions = LinkedHashSet<Int>()
    private var lastPosition: Int = 0
    private val profileItems = ArrayList<BusinessProfileListAd>()

    /**
     * Header positions at or before this value render as VIEW_TYPE_HEADER. Header positions after
     * it render as VIP or NEW.
     */
    private var dividerPosition: Int = 0
    private var scrollObserver : Callback? = null
    private var selectedCode: String? = null

    /**
     * Append parsed [BusinessProfileListAd]s to the adapter and reserve the corresponding layout
     * positions as header slots.
     */
    fun submitProfiles(profiles: List<BusinessProfileListAd>) {
        // An empty list returns early and skips a full rebind.
        if (profiles.isEmpty()) return
        for (profile in profiles) {
            // A position is stored once, but every profile is kept, so several profiles can share
            // one slot. findEarliestInGroup picks which one is shown.
            headerPositions.add(profile.position)
            profileItems.add(profile)
            if (!profile.bannerId.isNullOrBlank()) {
                newBadgePositions.add(profile.position)
            }
        }
        lastPosition = headerPositions.maxOrNull() ?: dividerPosition
        // A full refresh is needed because each new header shifts every later regular row.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // Checked first: once the regular rows run out, a position is treated as ITEM even if
            // it is a header slot. With 2 items and headers {1}, position 3 gives 3-1=2, which is
            // ITEM.
            position - countHeadersUpTo(position) >= items.size -> VIEW_TYPE_ITEM
            position in headerPositions -> {
                when {
                    position > dividerPosition && position in newBadgePositions -> VIEW_TYPE_NEW
                    position > dividerPosition -> VIEW_TYPE_VIP
                    else -> VIEW_TYPE_HEADER
                }
            }
            else -> VIEW_TYPE_ITEM
        }
    }

    /** Number of header slots at or before [position]. Subtracted from a layout position
     *  to index into [items] for regular rows. */
    private fun countHeadersUpTo(position: Int): Int =
        headerPositions.count { it <= position }

    /**
     * The callback returned by FavoriteBinder.attach is invoked before it is replaced or dropped,
     * so the adapter holds only one.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        scrollObserver?.invoke()
        scrollObserver = FavoriteBinder.attach(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        scrollObserver?.invoke()
        scrollObserver = null
    }

    /**
     * Cancels the pending ad load and image request so a reused holder cannot show an earlier
     * row's result.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is ProductViewHolder) {
            holder.job?.cancel()
            holder.job = null
            AdImageLoader.cancel(holder.binding.adImage)
        }
    }

    override fun getItemCount(): Int {
        val regCount = items.size
        if (regCount == 0) return 0
        // Headers never appear without regular rows. With 3 items and headers {0,2,10}: 2+3=5,
        // headers up to 5 give 2, total 5. The header at 10 lies past the end and is not counted.
        return countHeadersUpTo(countHeadersUpTo(regCount) + regCount) + regCount
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ProductViewHolder2 -> {
                // With headers {0,2}, position 3 maps to items[1].
                val item = items[position - countHeadersUpTo(position)]
                val binding = holder.binding
                val context = (binding.rootLayout as FrameLayout).context
                val card = binding.card as LinearLayout
                card.setOnClickListener { clickListener.invoke(item.id) }
                val date = OtherProductHelper.formatDate(context, item.date)
                val photo = binding.photo as ImageView
                val imageUrl = item.imageUrl
                if (!imageUrl.isNullOrBlank()) {
                    Glide.with(photo).load(imageUrl).o(2131231604).i(2131231604).into(photo)
                } else {
                    photo.setImageResource(2131231604)
                }
                (binding.title as TextView).text = item.title
                (binding.description as FitLinesTextView).text = item.description
                val favorite = binding.favorite as ImageView
                val id = item.id
                FavoriteBinder.bind(favorite, "OTHER", id)
                val currency = item.currency
                var price = item.price
                // A blank currency leaves the raw price text unformatted.
                if (!currency.isBlank()) {
                    price = context.getString(2131952219, price, currency)
                }
                (binding.price as TextView).text = price
                val label = binding.label as TextView
                val labelText = item.label
                label.visibility = if (!labelText.isNullOrBlank()) View.VISIBLE else View.GONE
                label.text = labelText
                (binding.featuredFrame as FrameLayout).visibility = if (item.isFeatured) View.VISIBLE else View.GONE
                (binding.icon as ImageView).visibility = if (item.hasIcon) View.VISIBLE else View.INVISIBLE
                // A null selectedCode selects nothing. The four backgrounds cover the four
                // combinations of selected and highlighted.
                val selected = selectedCode != null && id == selectedCode
                val highlighted = item.isHighlighted
                card.setBackgroundResource(
                    when {
                        selected && highlighted -> 2131230952
                        selected -> 2131230950
                        highlighted -> 2131230951
                        else -> 2131230949
                    }
                )
                val dateView = binding.date as TextView
                if (date != null) {
                    dateView.visibility = View.VISIBLE
                    dateView.text = date
                } else {
                    dateView.visibility = View.GONE
                }
            }
            is ProductViewHolder -> {
                // The token changes on every bind. A load that finishes after the holder is
                // rebound fails the token check and leaves the row hidden.
                val token = ++holder.boundPosition
                holder.job?.let { j -> j.cancel(); 0 }
                holder.job = null
                AdImageLoader.cancel(holder.binding.adImage)

                val root = holder.binding.root as FrameLayout
                // The row stays GONE, taking no space, until AdImageLoader reports the ad as
                // shown.
                root.visibility = View.GONE
                val viewOverflowBtn = holder.binding.adImage
                viewOverflowBtn.setOnClickListener(null)
                viewOverflowBtn.setImageDrawable(null)
                val proUiName: String = (holder.binding.root as FrameLayout).context
                    .getString(R.string.loading)
                holder.binding.adLabel.text = proUiName
                holder.job = scope.launch {
                    val shown = AdImageLoader.load(viewOverflowBtn, position)
                    if (shown && token == holder.boundPosition) {
                        root.visibility = View.VISIBLE
                    }
                }
            }
            is OtherProductViewHolder2 -> {
                // When no profile matches this position, the holder keeps whatever it showed
                // before.
                val profile = findEarliestInGroup(this, position)
                if (profile != null) {
                    val binding = holder.binding
                    binding.name.text = profile.name
                    binding.subtitle.text = profile.subtitle
                    val logo = binding.logo
                    val logoUrl = profile.logoUrl
                    if (!logoUrl.isNullOrBlank()) {
                        Glide.with(logo).load(logoUrl).c().into(logo)
                    } else {
                        logo.setImageResource(2131231519)
                    }
                    // The impression is sent on every bind of this row, including rebinds after
                    // scrolling.
                    scope.launch { action.trackImpression(profile) }
                    binding.container.setOnClickListener { action.openProfile(profile) }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // HEADER and NEW share the ad layout. Only VIP uses the profile layout.
            VIEW_TYPE_HEADER, VIEW_TYPE_NEW -> ProductViewHolder(ItemListAdBinding.inflate(inflater, parent, false))
            VIEW_TYPE_VIP -> OtherProductViewHolder2(ItemProfileCardBinding.inflate(inflater, parent, false))
            else -> ProductViewHolder2(ItemCardBinding.inflate(inflater, parent))
        }
    }

    companion object {
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_HEADER = 1
        private const val VIEW_TYPE_VIP = 2
        private const val VIEW_TYPE_NEW = 3

        /**
         * Among the profiles at [position], pick the one with the smallest view count.
         */
        private fun findEarliestInGroup(adapter: OtherProductAdapter, position: Int): BusinessProfileListAd? =
            adapter.profileItems
                .filter { item -> item.position == position }
                .minByOrNull { item -> item.viewCount }
    }
}
