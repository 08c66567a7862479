/*
 * Drives one RecyclerView in one of three modes, chosen by which constructor runs: mode 0 shows
 * business profile listings, mode 1 a car-part category tree of ParentTreeItem and ParentChild
 * rows, and mode 2 an other-product category tree of Parent and Child rows. The caller fills the
 * shared items list with entries of the mode's classes. getItemViewType splits the tree modes into
 * parent (0) and child (1) rows, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder fills it and wires click or touch listeners that receive the adapter. In the
 * tree modes, selectionMode is read when a holder is created and decides whether a parent row
 * carries an inline container listing its children beneath it.
 */
package com.tm.rentedex.businessAccount

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tm.rentedex.databinding.ItemBusinessProductBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import callbacks.DispatchingFunction
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.tm.rentedex.R
import com.tm.rentedex.carProduct.brand.CarBrandModelDispatcher
import com.tm.rentedex.carProductPart.CarPartViewHolder2
import com.tm.rentedex.carProductPart.CarProductPartBase
import com.tm.rentedex.carProductPart.CarProductPartBusinessViewHolder
import com.tm.rentedex.carProductPart.ParentChild
import com.tm.rentedex.carProductPart.ParentTreeItem
import com.tm.rentedex.carProductPart.PartClickListener
import com.tm.rentedex.myProducts.common.detail.DispatchLambda
import com.tm.rentedex.myProducts.other.OtherProductClickListener2
import com.tm.rentedex.otherProduct.CardViewHolder
import com.tm.rentedex.otherProduct.Child
import com.tm.rentedex.otherProduct.OtherProductHelper
import com.tm.rentedex.otherProduct.OtherProductItem
import com.tm.rentedex.otherProduct.OtherProductViewHolder2
import com.tm.rentedex.otherProduct.Parent
import app.ui.binding.DualImageBinding
import app.ui.binding.FrameLabelBinding
import app.dispatch.TaskRunnable

class ProductListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Adapter mode (0, 1 or 2), set once by the constructor; it is separate from the per-row view
     * type that RecyclerView passes to onCreateViewHolder.
     */
    val viewType: Int
    /**
     * Backing rows in adapter order, filled by the caller. Each entry must match the mode
     * (BusinessProfileListingItem, CarProductPartBase or OtherProductItem); otherwise the casts in
     * getItemViewType and onBindViewHolder throw, and a null entry fails the same way.
     */
    val items: ArrayList<Any?> = ArrayList()

    override fun getItemCount(): Int {
        // Every mode gives one position per entry in items, so an empty list shows no rows.
        when (this.viewType) {
            0 -> {
                return this.items.size
            }

            1 -> {
                return this.items.size
            }

            else -> {
                return this.items.size
            }
        }
    }


    /**
     * In mode 0 this is switched later through setMultiSelect; in the tree modes it comes from the
     * constructor and shapes the parent holders built by onCreateViewHolder.
     */
    var selectionMode: Boolean = false
    /**
     * Kept as erased function types so one field serves all three constructors; which argument
     * types a caller can rely on depends on the constructor that stored them.
     */
    val callback: Function1<*, *>
    val listener: Function<*>

    constructor(callback: ProfileItemHandler, listener: ProfileItemHandler) {
        // Mode 0 leaves selectionMode false until setMultiSelect turns it on.
        this.viewType = 0
        this.callback = callback
        this.listener = listener
    }

    constructor(selectionMode: Boolean, callback: (com.tm.rentedex.carProductPart.PartCategoryItem) -> Unit, listener: (com.tm.rentedex.carProductPart.PartCategoryItem, com.tm.rentedex.carProductPart.PartCategoryItem) -> Unit) {
        this.viewType = 1
        this.selectionMode = selectionMode
        this.callback = callback
        this.listener = listener
    }

    constructor(callback: (com.tm.rentedex.otherProduct.OtherProductCategoryItem) -> Unit, listener: (com.tm.rentedex.otherProduct.OtherProductCategoryItem, com.tm.rentedex.otherProduct.OtherProductCategoryItem) -> Unit, selectionMode: Boolean) {
        this.viewType = 2
        this.selectionMode = selectionMode
        this.callback = callback
        this.listener = listener
    }

    /** Turns the profile listings' reorder mode on or off and redraws the rows. */
    fun setMultiSelect(enabled: Boolean) {
        selectionMode = enabled
        // Every row must be rebound because the handle, check mark, card background and touch or
        // click listeners are all chosen in onBindViewHolder from selectionMode.
        notifyDataSetChanged()
    }

    /**
     * Mode 0 has one row type, so it falls back to the base class's value. The tree modes return 0
     * for parent rows and 1 for child rows, and any other subclass throws IllegalStateException
     * rather than drawing a wrong layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (viewType) {
            1 -> {
                when (items[position] as CarProductPartBase) {
                    is ParentTreeItem -> 0
                    is ParentChild -> 1
                    else -> throw IllegalStateException("Unknown part tree row: ${items[position]}")
                }
            }

            2 -> {
                when (items[position] as OtherProductItem) {
                    is Parent -> 0
                    is Child -> 1
                    else -> throw IllegalStateException("Unknown category tree row: ${items[position]}")
                }
            }

            else -> {
                super.getItemViewType(position)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Here the parameter viewType is the row type from getItemViewType and shadows the field,
        // so the mode is read as this.viewType.
        when (this.viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_business_product, parent, false)
                // missingId is advanced before each lookup, so when a lookup returns null the
                // exception names that view. For example, if product_item_image is absent, the
                // nesting stops there and the message names product_item_image. The root must be a
                // FrameLayout for the cast in the binding call.
                var missingId = R.id.business_product_badge
                val badgeView = ViewBindings.findChildViewById<TextView>(view, R.id.business_product_badge)
                if (badgeView != null) {
                    missingId = R.id.product_item_container
                    val cardView = ViewBindings.findChildViewById<LinearLayout>(view, R.id.product_item_container)
                    if (cardView != null) {
                        missingId = R.id.product_item_description
                        val descriptionView = ViewBindings.findChildViewById<TextView>(view, R.id.product_item_description)
                        if (descriptionView != null) {
                            missingId = R.id.product_item_image
                            val imageView = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.product_item_image)
                            if (imageView != null) {
                                missingId = R.id.product_item_info
                                val infoView = ViewBindings.findChildViewById<TextView>(view, R.id.product_item_info)
                                if (infoView != null) {
                                    missingId = R.id.product_item_handle
                                    val handleView = ViewBindings.findChildViewById<ImageView>(view, R.id.product_item_handle)
                                    if (handleView != null) {
                                        missingId = R.id.product_item_overlay
                                        val overlayView = ViewBindings.findChildViewById<FrameLayout>(view, R.id.product_item_overlay)
                                        if (overlayView != null) {
                                            missingId = R.id.product_item_title
                                            val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.product_item_title)
                                            if (titleView != null) {
                                                missingId = R.id.product_item_check
                                                val checkView = ViewBindings.findChildViewById<ImageView>(view, R.id.product_item_check)
                                                if (checkView != null) {
                                                    val binding = ItemBusinessProductBinding(
                                                        view as FrameLayout,
                                                        badgeView, cardView, descriptionView, imageView, infoView,
                                                        handleView, overlayView, titleView, checkView
                                                    )
                                                    return SelectableViewHolder(this, binding)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            1 -> {
                val inflater = LayoutInflater.from(parent.context)
                // Row type 0 is a parent row; anything else gets a plain label holder for a child
                // row.
                return if (viewType == 0) {
                    val binding = DualImageBinding.inflate(
                        inflater,
                        parent
                    )
                    // Without selection mode the holder has no container, and the bare binding
                    // root is the row.
                    if (!selectionMode) {
                        CarPartViewHolder2(this, binding, null, binding.root)
                    } else {
                        // In selection mode the parent row is wrapped in a vertical card. The
                        // background moves from the inner row to this wrapper, and clipToOutline
                        // clips the content to the card outline.
                        val root = LinearLayout(parent.context).apply {
                            orientation = LinearLayout.VERTICAL
                            layoutParams = RecyclerView.LayoutParams(
                                RecyclerView.LayoutParams.MATCH_PARENT,
                                RecyclerView.LayoutParams.WRAP_CONTENT
                            )
                            setBackgroundResource(R.drawable.bg_category_card)
                            clipToOutline = true
                        }

                        binding.root.background = null
                        root.addView(binding.root)

                        // Hidden container for inline child rows under the parent;
                        // onBindViewHolder fills and shows it only when the category is expanded
                        // and has children.
                        val container: LinearLayout = LinearLayout(parent.context).apply {
                            orientation = LinearLayout.VERTICAL
                            layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                            visibility = View.GONE
                        }
                        root.addView(container)
                        CarPartViewHolder2(this, binding, container, root)
                    }
                } else CarProductPartBusinessViewHolder(this, FrameLabelBinding.inflate(inflater, parent))
            }


            else -> {
                val inflater = LayoutInflater.from(parent.context)
                // Same layout rules as mode 1, built with the other-product holder classes.
                return if (viewType == 0) {
                    val binding = DualImageBinding.inflate(
                        inflater,
                        parent
                    )
                    if (!selectionMode) {
                        OtherProductViewHolder2(this, binding, null, binding.root)
                    } else {
                        val root = LinearLayout(parent.context).apply {
                            orientation = LinearLayout.VERTICAL
                            layoutParams = RecyclerView.LayoutParams(
                                RecyclerView.LayoutParams.MATCH_PARENT,
                                RecyclerView.LayoutParams.WRAP_CONTENT
                            )
                            setBackgroundResource(R.drawable.bg_category_card)
                            clipToOutline = true
                        }
                        binding.root.background = null
                        root.addView(binding.root)
                        val container: LinearLayout = LinearLayout(parent.context).apply {
                            orientation = LinearLayout.VERTICAL
                            layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                            visibility = View.GONE
                        }
                        root.addView(container)
                        OtherProductViewHolder2(this, binding, container, root)
                    }
                } else CardViewHolder(this, FrameLabelBinding.inflate(inflater, parent))
            }
        }
    }


    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        when (viewType) {
            0 -> {
                holder as SelectableViewHolder
                val item = items[position] as BusinessProfileListingItem
                // Mode 0 entries must be BusinessProfileListingItem. The increment gives this bind
                // a fresh number on the holder, and the TaskRunnable posted below receives that
                // number.
                val bindGeneration = ++holder.position
                val binding = holder.binding
                val context = binding.root.context
                // Profile listings carry no status, so they show no badge.
                val badgeText: String? = null
                val imageView = binding.imageView
                val imageUrl = item.imageUrl
                // A null or blank URL sets the placeholder, so a recycled holder does not keep the
                // previous row's image.
                if (imageUrl != null && !imageUrl.isBlank()) {
                    Glide.with(imageView).load(imageUrl).centerCrop().into(imageView)
                } else {
                    imageView.setImageResource(R.drawable.ic_image_placeholder)
                }
                val titleView = binding.titleView
                titleView.text = item.title
                val descriptionView = binding.descriptionView
                val description = item.description
                descriptionView.text = description
                // The info line merges city and time: a blank city shows the time alone, a blank
                // time shows the city alone, and when both are present the two-value format is
                // used. For example, city "A" with time "" gives "A", and city "" with time "B"
                // gives "B".
                var info = item.city
                val secondaryInfo = item.time
                if (info.isBlank()) {
                    info = secondaryInfo
                } else if (!secondaryInfo.isBlank()) {
                    info = context.getString(R.string.two_values_with_separator, info, secondaryInfo)
                }
                binding.infoView.text = info
                val handleView = binding.handleView
                val adapter = holder.owner
                // Outside selection mode the handle is GONE and takes no space, while the check
                // mark below is INVISIBLE and keeps its space.
                handleView.visibility = if (adapter.selectionMode) View.VISIBLE else View.GONE
                binding.overlayView.visibility = if (item.isVip) View.VISIBLE else View.GONE
                val selected = adapter.selectionMode
                binding.checkView.visibility = if (selected) View.VISIBLE else View.INVISIBLE
                val badgeView = binding.badgeView
                if (badgeText != null) {
                    badgeView.visibility = View.VISIBLE
                    badgeView.text = badgeText
                } else {
                    badgeView.visibility = View.GONE
                }
                val cardView = binding.cardView
                // The selected and plain card backgrounds follow selectionMode, not a per-item
                // flag, so all rows change together.
                cardView.setBackgroundResource(if (selected) R.drawable.bg_listing_card_selected else R.drawable.bg_listing_card)
                // Only a productType of exactly "CAR" gets the two-line title with no description.
                // Other types show the description when it is not blank and post a TaskRunnable on
                // the title view.
                val isCar = item.productType == "CAR"
                titleView.maxLines = 2
                if (isCar) {
                    titleView.minLines = 2
                    descriptionView.visibility = View.GONE
                } else {
                    titleView.minLines = 1
                    descriptionView.visibility = if (!description.isBlank()) View.VISIBLE else View.GONE
                    descriptionView.maxLines = 2
                    titleView.post(TaskRunnable(bindGeneration, holder, 5))
                }
                // In selection mode the row reacts to touches instead of clicks
                val touchListener = if (adapter.selectionMode) TouchDispatchListener(adapter, 0, holder) else null
                // Listeners are set or cleared on every bind because holders are recycled; a row
                // last bound in the other mode would otherwise keep the wrong touch or click
                // handler.
                handleView.setOnTouchListener(touchListener)
                cardView.setOnTouchListener(touchListener)
                // In selection mode the card loses its click listener and clickability; outside
                // it, the touch listener is null and ClickDispatcher takes the click.
                cardView.isClickable = !adapter.selectionMode
                cardView.isLongClickable = false
                cardView.setOnClickListener(if (adapter.selectionMode) null else com.tm.rentedex.ClickDispatcher(holder, 7, adapter))
            }

            1 -> {
                // Mode 1 entries must be CarProductPartBase; each subclass is matched against the
                // holder built for its row type.
                when (val item = items[position] as CarProductPartBase) {
                    is ParentTreeItem -> {
                        holder as CarPartViewHolder2
                        val binding = holder.binding
                        val category = item.item
                        binding.labelText.text = category.name
                        val arrow = binding.leftImage
                        val children = category.children
                        // The arrow shows only when there are children, and it is turned 180
                        // degrees while the category is expanded.
                        arrow.visibility = if (children.isNotEmpty()) View.VISIBLE else View.GONE
                        val expanded = item.expanded
                        arrow.rotation = if (expanded) 180.0f else 0.0f
                        val icon = binding.rightImage
                        val iconUrl = category.imageUrl
                        if (iconUrl != null && !iconUrl.isBlank()) {
                            Glide.with(icon).load(iconUrl).fitCenter().into(icon)
                        } else {
                            icon.setImageResource(R.drawable.ic_business_placeholder)
                        }
                        val adapter = holder.owner
                        // A click on the parent row passes the category itself, not the
                        // ParentTreeItem wrapper.
                        binding.root.setOnClickListener(PartClickListener(adapter, 5, category))
                        // Only selection-mode holders have a container. It is emptied on every
                        // bind so a recycled row does not keep another category's children.
                        val container = holder.container
                        if (container != null) {
                            container.removeAllViews()
                            val showChildren = expanded && children.isNotEmpty()
                            container.visibility = if (showChildren) View.VISIBLE else View.GONE
                            if (showChildren) {
                                val inflater = LayoutInflater.from(container.context)
                                // Converts 14 dp to pixels and truncates the result; for example,
                                // a density of 2.625 gives 36.75, which is stored as 36.
                                val startPadding = (14 * container.resources.displayMetrics.density).toInt()
                                for (child in children) {
                                    // One label row is built per child and added to the container
                                    // below; its background is removed and its label is indented
                                    // by startPadding.
                                    val childBinding = FrameLabelBinding.inflate(inflater, container)
                                    val childView = childBinding.root
                                    childView.background = null
                                    val label = childBinding.label
                                    label.text = child.name
                                    label.setPaddingRelative(
                                        startPadding, label.paddingTop, label.paddingEnd,
                                        label.paddingBottom
                                    )
                                    // Clicks on inline child rows carry both the parent category
                                    // and the child.
                                    childView.setOnClickListener(ChildRowClickListener(adapter, category, child, 3))
                                    container.addView(childView)
                                }
                            }
                        }
                    }

                    is ParentChild -> {
                        holder as CarProductPartBusinessViewHolder
                        val binding = holder.binding
                        // A stand-alone child row shows the child's name and passes the whole
                        // ParentChild item, not just the child, to PartClickListener.
                        binding.label.text = item.child.name
                        binding.root.setOnClickListener(PartClickListener(holder.owner, 4, item))
                    }
                }
            }

            else -> {
                // Mode 2 mirrors mode 1 with OtherProductItem rows; the parent holder exposes the
                // adapter as listener, and child holders expose it as adapter.
                when (val item = items[position] as OtherProductItem) {
                    is Parent -> {
                        holder as OtherProductViewHolder2
                        val binding = holder.binding
                        val category = item.item
                        binding.labelText.text = category.name
                        val arrow = binding.leftImage
                        arrow.visibility = if (category.children.isNotEmpty()) View.VISIBLE else View.GONE
                        val expanded = item.expanded
                        arrow.rotation = if (expanded) 180.0f else 0.0f
                        val iconUrl = category.imageUrl
                        val icon = binding.rightImage
                        if (iconUrl != null && !iconUrl.isBlank()) {
                            Glide.with(icon).load(iconUrl).fitCenter().into(icon)
                        } else {
                            icon.setImageResource(R.drawable.ic_business_placeholder)
                        }
                        val adapter = holder.listener
                        binding.root.setOnClickListener(OtherProductClickListener2(adapter, 15, category))
                        val container = holder.container
                        if (container != null) {
                            container.removeAllViews()
                            // Same container rules as mode 1: cleared on every bind and filled
                            // only when the category is expanded and has children.
                            val showChildren = expanded && category.children.isNotEmpty()
                            container.visibility = if (showChildren) View.VISIBLE else View.GONE
                            if (showChildren) {
                                val inflater = LayoutInflater.from(container.context)
                                val startPadding = (14 * container.resources.displayMetrics.density).toInt()
                                for (child in category.children) {
                                    val childBinding = FrameLabelBinding.inflate(inflater, container)
                                    val childView = childBinding.root
                                    childView.background = null
                                    val label = childBinding.label
                                    label.text = child.name
                                    label.setPaddingRelative(
                                        startPadding, label.paddingTop, label.paddingEnd,
                                        label.paddingBottom
                                    )
                                    childView.setOnClickListener(ChildRowClickListener(adapter, category, child, 14))
                                    container.addView(childView)
                                }
                            }
                        }
                    }

                    is Child -> {
                        holder as CardViewHolder
                        val binding = holder.binding
                        binding.label.text = item.child.name
                        // Stand-alone child rows use the same ChildRowClickListener code as the
                        // inline children above, with the parent taken from the Child item.
                        binding.root.setOnClickListener(ChildRowClickListener(holder.adapter, item.parent, item.child, 14))
                    }
                }
            }
        }
    }
}
