package com.tm.rentedex.otherProduct

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tm.rentedex.R
import kotlinx.coroutines.launch

/**
 * Mixes regular product rows from items with business profile rows placed at fixed layout
 * positions taken from the submitted profiles.
 */
class OtherProductAdapter(
    val scope: LifecycleCoroutineScope,
    val onProfileClick: (BusinessProfileListAd) -> Unit,
    val clickListener: OtherProductActionHandler,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<OtherProductItem2>()
    /** Layout positions reserved for profile rows. */
    val headerPositions = LinkedHashSet<Int>()
    /** Profile positions whose profile shows a banner. */
    val newBadgePositions = LinkedHashSet<Int>()
    var lastPosition: Int = 0
    val profileItems = ArrayList<BusinessProfileListAd>()

    /** Profile positions up to this one were loaded with the statistics. */
    var dividerPosition: Int = 0
    /** The product shown in the embedded detail, drawn as selected. */
    var selectedCode: String? = null

    class ProductHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.otherProductRowImage)
        val title: TextView = view.findViewById(R.id.otherProductRowTitle)
        val price: TextView = view.findViewById(R.id.otherProductRowPrice)
        val meta: TextView = view.findViewById(R.id.otherProductRowMeta)
        val description: TextView = view.findViewById(R.id.otherProductRowDescription)
    }

    class ProfileHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.otherProductRowImage)
        val title: TextView = view.findViewById(R.id.otherProductRowTitle)
        val description: TextView = view.findViewById(R.id.otherProductRowDescription)
    }

    /** Replaces the product rows. */
    fun submitItems(products: List<OtherProductItem2>) {
        items.clear()
        items.addAll(products)
        notifyDataSetChanged()
    }

    /**
     * Appends the profiles and reserves their layout positions; several profiles can share one
     * slot, and the least viewed one is shown.
     */
    fun submitProfiles(profiles: List<BusinessProfileListAd>) {
        if (profiles.isEmpty()) return
        for (profile in profiles) {
            headerPositions.add(profile.position)
            profileItems.add(profile)
        }
        lastPosition = headerPositions.maxOrNull() ?: dividerPosition
        notifyDataSetChanged()
    }

    /** Drops the profiles past the divider, as a new search starts over. */
    fun resetPositions() {
        headerPositions.removeAll { it > dividerPosition }
        newBadgePositions.removeAll { it > dividerPosition }
        profileItems.removeAll { it.position > dividerPosition }
        lastPosition = headerPositions.maxOrNull() ?: dividerPosition
        notifyDataSetChanged()
    }

    /** Number of profile slots at or before [position]. */
    private fun countHeadersUpTo(position: Int): Int = headerPositions.count { it <= position }

    override fun getItemViewType(position: Int): Int = when {
        // Once the product rows run out, a profile slot is not shown.
        position - countHeadersUpTo(position) >= items.size -> VIEW_TYPE_ITEM
        position in headerPositions && findEarliestInGroup(position) != null -> VIEW_TYPE_PROFILE
        else -> VIEW_TYPE_ITEM
    }

    override fun getItemCount(): Int {
        val regCount = items.size
        if (regCount == 0) return 0
        // With 3 items and slots {0, 2, 10}: the slots up to 5 are 2, so 5 rows; 10 lies past the end.
        return countHeadersUpTo(countHeadersUpTo(regCount) + regCount) + regCount
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_other_product_row, parent, false)
        return if (viewType == VIEW_TYPE_PROFILE) ProfileHolder(view) else ProductHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ProfileHolder -> {
                val profile = findEarliestInGroup(position) ?: return
                holder.title.text = profile.name
                holder.description.text = profile.description
                loadImage(holder.image, profile.smallImageUrl ?: profile.imageUrl)
                holder.itemView.setOnClickListener {
                    scope.launch { OtherProductRepository2.hideFilter(profile, "PRODUCTS") }
                    onProfileClick(profile)
                }
                // A shown profile counts as one view.
                scope.launch { OtherProductRepository2.showFilter(profile, "PRODUCTS") }
            }
            is ProductHolder -> {
                val item = items.getOrNull(position - countHeadersUpTo(position)) ?: return
                val context = holder.itemView.context
                holder.title.text = item.title
                val price = OtherProductHelper.formatPrice(context, item.priceAmount)
                holder.price.visibility = if (price != null) View.VISIBLE else View.GONE
                holder.price.text = price
                holder.meta.text = listOf(item.city, item.time).filter { it.isNotBlank() }.joinToString(" · ")
                holder.description.text = item.description
                loadImage(holder.image, item.imageUrl)
                holder.itemView.isSelected = item.id == selectedCode
                holder.itemView.setBackgroundResource(
                    if (item.id == selectedCode) R.drawable.other_row_selected else R.drawable.other_row_default
                )
                holder.itemView.setOnClickListener { clickListener(item.id) }
            }
        }
    }

    private fun loadImage(view: ImageView, url: String?) {
        if (url.isNullOrBlank()) {
            view.setImageResource(R.drawable.other_row_no_photo)
        } else {
            Glide.with(view).load(url).placeholder(R.drawable.other_row_no_photo).into(view)
        }
    }

    /** Among the profiles at [position], the one with the fewest views. */
    fun findEarliestInGroup(position: Int): BusinessProfileListAd? =
        profileItems.filter { it.position == position }.minByOrNull { it.viewCount }

    companion object {
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_PROFILE = 1
    }
}
