/*
 * Backs six kinds of RecyclerView list from one adapter, choosing layout, binding and item count
 * by the viewType fixed at construction rather than by RecyclerView's per-position viewType. Each
 * constructor fixes the type and fills three untyped slots, items, content and selectedKey, which
 * are cast wherever they are read, so replaceItems, selectFacelet, submit and countNotChecked only
 * work for types whose slots match those casts. For types 1 to 3 selectedKey is a string compared
 * with each row while binding, and replaceItems, selectFacelet and submit redraw the whole list.
 * Taps go to listener objects built from the adapter or holder, an integer code and the row.
 */
package com.tm.rentedex.common.bankCard

import products.ViewedProductsStore as AnalyticsLogger
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LabelBinding
import app.ui.binding.TwoLineRowBinding
import com.bumptech.glide.Glide
import com.tm.rentedex.R
import com.tm.rentedex.carProductPart.PartClickListener
import com.tm.rentedex.dashboard.featuredProduct.FeaturedProductItem
import com.tm.rentedex.myProducts.MyProductFacelet
import com.tm.rentedex.myProducts.cars.detail.ItemViewHolder
import com.tm.rentedex.myProducts.common.detail.DispatchLambda
import com.tm.rentedex.myProducts.other.OtherProductClickListener2
import com.tm.rentedex.notification.NotificationChip
import com.tm.rentedex.notification.BankCardViewHolder as NotificationChipViewHolder
import com.tm.rentedex.review.ReviewClickHandler
import com.tm.rentedex.review.ReviewInboxChip
import com.tm.rentedex.review.ReviewItemViewHolder
import com.tm.rentedex.search.GroupedCard
import com.tm.rentedex.search.SearchCardViewHolder
import com.tm.rentedex.story.edit.BankCardViewHolder
import com.tm.rentedex.story.edit.EditStoryMedia
import com.tm.rentedex.story.edit.EditTouchListener
import com.tm.rentedex.databinding.ItemFeaturedProductBinding
import kotlin.jvm.functions.Function1
import com.tm.rentedex.databinding.SelectedImageItemViewBinding
import app.sync.CaseDispatchFunction
import app.ui.Callback
import androidx.viewbinding.ViewBindings

/**
 * Adapter shared by several lists; [viewType] selects which list it backs:
 * 0 bank cards, 1 product facelets, 2 notification chips, 3 review chips,
 * 4 search cards, 5 story media.
 */
class MultiTypeAdapter private constructor(
    viewType: Int,
    items: Any?,
    content: Any?,
    selectedKey: Any?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Type 1 only: swaps the facelet rows in place and keeps the current selection only if its
     * product id is still among them. With "p2" selected, new rows p1 and p3 reset the selection
     * to null, while rows p2 and p4 keep "p2".
     */
    @SuppressLint("NotifyDataSetChanged")
    fun replaceItems(facelets: List<MyProductFacelet>) {
        // items is a val, so the existing list object is cleared and refilled rather than
        // replaced; for a type whose items slot is not an ArrayList this cast throws.
        val list = items as ArrayList<MyProductFacelet>
        list.clear()
        list.addAll(facelets)
        val previous = selectedKey as String?
        selectedKey = if (previous != null && facelets.any { it.productId == previous }) {
            previous
        } else {
            null
        }
        // A full redraw is needed because both the rows and the highlighted row may have changed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Layout choice goes by the adapter's own viewType field, not the parameter, so every row
        // of one adapter gets the same kind of holder.
        if (this.viewType == 2) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_notification_chip, parent, false)
            // missingId always holds the id being looked up, so when a lookup returns null the
            // exception below names that child's resource name.
            var missingId = R.id.notification_chip_count
            val title = ViewBindings.findChildViewById<View>(view, R.id.notification_chip_count) as TextView?
            if (title != null) {
                missingId = R.id.notification_chip_title
                val subtitle = ViewBindings.findChildViewById<View>(view, R.id.notification_chip_title) as TextView?
                if (subtitle != null) {
                    // The count view fills the binding's title slot and the chip text view fills
                    // subtitle; onBindViewHolder writes the count to title and the chip text to
                    // subtitle to match.
                    return NotificationChipViewHolder(this, TwoLineRowBinding(view as LinearLayout, title, subtitle))
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        else if (this.viewType == 3) {
            // Same hand binding as type 2, on the review chip layout.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_review_chip, parent, false)
            var missingId = R.id.review_chip_count
            val title = ViewBindings.findChildViewById<View>(view, R.id.review_chip_count) as TextView?
            if (title != null) {
                missingId = R.id.review_chip_title
                val subtitle = ViewBindings.findChildViewById<View>(view, R.id.review_chip_title) as TextView?
                if (subtitle != null) {
                    return ReviewItemViewHolder(this, TwoLineRowBinding(view as LinearLayout, title, subtitle))
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        else if (this.viewType == 4) {
            // Search cards reuse the featured product layout but force the root width to the
            // search_card_width dimension, overriding the width the layout itself gives.
            val binding = ItemFeaturedProductBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            (binding.root as FrameLayout).layoutParams.width = parent.resources.getDimensionPixelSize(R.dimen.search_card_width)
            return SearchCardViewHolder(this, binding)
        }
        else if (this.viewType == 5) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.selected_image_item_view, parent, false)
            // Six children are required, checked in the order they are passed to
            // SelectedImageItemViewBinding; the first one not found aborts with its id.
            var missingId = R.id.selected_image_play
            val playButton = ViewBindings.findChildViewById<View>(view, R.id.selected_image_play) as ImageView?
            if (playButton != null) {
                missingId = R.id.selected_image_delete
                val deleteButton = ViewBindings.findChildViewById<View>(view, R.id.selected_image_delete) as ImageView?
                if (deleteButton != null) {
                    missingId = R.id.selected_image_duration
                    val durationText = ViewBindings.findChildViewById<View>(view, R.id.selected_image_duration) as TextView?
                    if (durationText != null) {
                        missingId = R.id.selected_image_thumbnail
                        val thumbnail = ViewBindings.findChildViewById<View>(view, R.id.selected_image_thumbnail) as ImageView?
                        if (thumbnail != null) {
                            missingId = R.id.selected_image_controls
                            val controls = ViewBindings.findChildViewById<View>(view, R.id.selected_image_controls) as LinearLayout?
                            if (controls != null) {
                                missingId = R.id.selected_image_frame
                                val frame = ViewBindings.findChildViewById<View>(view, R.id.selected_image_frame) as FrameLayout?
                                if (frame != null) {
                                    return BankCardViewHolder(
                                        this,
                                        SelectedImageItemViewBinding(
                                            view as ConstraintLayout,
                                            playButton,
                                            deleteButton,
                                            durationText,
                                            thumbnail,
                                            controls,
                                            frame
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        else if (this.viewType == 1) {
            // Type 1 rows wrap a LabelBinding whose labelText view is filled in onBindViewHolder.
            return ItemViewHolder(
                this,
                LabelBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
            )
        }
        else {
            // Type 0 and any viewType outside 1 to 5 fall through to the bank card layout.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_card, parent, false)
            return CardViewHolder(view)
        }
    }

    /**
     * Binding branches on the adapter's viewType like creation does and reads rows from the slot
     * that type uses: items for 0, 1 and 5, content for 2 and 3, selectedKey for 4.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (viewType == 1) {
            val viewHolder = holder as ItemViewHolder
            val facelet = (items as ArrayList<*>)[position] as MyProductFacelet
            // Selection is a string match of productId against selectedKey, so after replaceItems
            // drops the key no row is highlighted.
            val selected = facelet.productId == selectedKey as String?
            viewHolder.productItem.labelText.apply {
                // A positive docCount is appended in brackets: a facelet named Tires with 3
                // documents shows "Tires (3)", with 0 just "Tires".
                text = if (facelet.docCount > 0)
                    "${facelet.productName} (${facelet.docCount})"
                else
                    facelet.productName
                setBackgroundResource(
                    if (selected) R.drawable.facelet_background_selected else R.drawable.facelet_background
                )
                setTextColor(
                    ContextCompat.getColor(context, R.color.label_unselected)
                )
                setOnClickListener(PartClickListener(viewHolder, 25, viewHolder.bankCard))
            }
        }
        else if (viewType == 2) {
            val viewHolder = holder as NotificationChipViewHolder
            val notificationChip = (content as List<*>)[position] as NotificationChip
            val b = viewHolder.binding
            val context = b.root.context
            val adapter = viewHolder.bankCard
            // Notification chips are matched on eventType against the selectedKey of the holder's
            // adapter reference.
            val isSelected = notificationChip.eventType == adapter.selectedKey as String?
            b.subtitle.apply {
                // A chip without a title falls back to the general category string.
                text = notificationChip.title ?: context.getString(R.string.category_general)
                setTextColor(ContextCompat.getColor(context, if (isSelected) R.color.purple_500 else R.color.hint_unselected))
            }
            b.title.apply {
                // Text is written on every bind even when the count is hidden, so a recycled view
                // always holds this chip's number.
                visibility = if (notificationChip.showCount) View.VISIBLE else View.GONE
                text = notificationChip.count.toString()
                setBackgroundResource(if (isSelected) R.drawable.chip_count_background_selected else R.drawable.chip_count_background)
            }
            val backgroundRes = if (isSelected) R.drawable.layout_bg_normal_top else R.drawable.layout_bg_normal_middle
            b.root.apply {
                setBackgroundResource(backgroundRes)
                setOnClickListener(OtherProductClickListener2(adapter, 12, notificationChip))
            }
        }
        else if (viewType == 5) {
            val viewHolder = holder as BankCardViewHolder
            val image = (items as ArrayList<*>)[position] as EditStoryMedia
            viewHolder.binding.apply {
                // clipToOutline makes the frame clip its children, including the thumbnail, to the
                // frame's outline.
                frame.clipToOutline = true
                // The preview is center-cropped, and the subtle text colour fills the view both
                // while loading and when the load fails.
                Glide.with(thumbnail).load(image.previewUrl).centerCrop()
                    .placeholder(R.color.text_subtle)
                    .error(R.color.text_subtle)
                    .into(thumbnail)
                val adapter = viewHolder.adapter
                // Delete is offered only on non-video items and only while more than one non-video
                // item exists: with two images and a video both images show it, with one image it
                // is hidden, so the last one can't be removed from here.
                val showDelete = !image.isVideo && adapter.countNotChecked() > 1
                deleteButton.visibility = if (showDelete) View.VISIBLE else View.GONE
                // The touch listener is attached on every bind but is given showDelete, so it
                // receives the same decision that set the visibility.
                deleteButton.setOnTouchListener(
                    EditTouchListener(showDelete, adapter, viewHolder)
                )
                playButton.visibility = if (!image.isVideo) View.VISIBLE else View.GONE
                playButton.setOnClickListener(ReviewClickHandler(image, 3, adapter))
                controls.visibility = if (image.isVideo) View.VISIBLE else View.GONE
                val duration = image.durationMs
                // The length label needs a video with a known, positive durationMs; anything else
                // hides it and leaves its text as it was.
                val showLength = image.isVideo && duration != null && duration > 0
                durationText.visibility = if (showLength) View.VISIBLE else View.GONE
                if (showLength) {
                    // Milliseconds are cut to whole seconds and shown as minutes and zero-padded
                    // seconds: 65000 becomes "1:05", 600000 becomes "10:00".
                    val seconds = (duration!! / 1000L).toInt().coerceAtLeast(0)
                    durationText.text = String.format("%d:%02d", seconds / 60, seconds % 60)
                }
            }
        }
        else if (viewType == 4) {
            val viewHolder = holder as SearchCardViewHolder
            // Type 4 keeps its card list in selectedKey, not items; each card's value must be a
            // FeaturedProductItem or the cast throws.
            val card = (selectedKey as List<*>)[position] as GroupedCard
            // The holder keeps the bound card in its adapter property before the binding is
            // filled.
            viewHolder.adapter = card
            viewHolder.binding.bind(card.value as FeaturedProductItem, CaseDispatchFunction(viewHolder, 18, viewHolder.cardAdapter), true)
        }
        else if (viewType == 3) {
            val viewHolder = holder as ReviewItemViewHolder
            val reviewInboxChip = (content as List<*>)[position] as ReviewInboxChip
            val b = viewHolder.binding
            val context = b.root.context
            // Review chips are matched on page; the type 3 constructor starts the key at
            // "incoming", so the chip with that page is highlighted until submit changes it.
            val isSelected = reviewInboxChip.page == viewHolder.adapter.selectedKey as String?
            b.subtitle.apply {
                setText(reviewInboxChip.titleRes)
                setTextColor(ContextCompat.getColor(context, if (isSelected) R.color.purple_500 else R.color.hint_unselected))
            }
            b.title.apply {
                val count = reviewInboxChip.count
                // A null count hides the badge and leaves its old text untouched.
                visibility = if (count != null) View.VISIBLE else View.GONE
                if (count != null) {
                    text = count.toString()
                }
                setBackgroundResource(if (isSelected) R.drawable.chip_count_background_selected else R.drawable.chip_count_background)
            }
            val backgroundRes = if (isSelected) R.drawable.layout_bg_normal_top else R.drawable.layout_bg_normal_middle
            b.root.apply {
                setBackgroundResource(backgroundRes)
                setOnClickListener(ReviewClickHandler(viewHolder.adapter, 1, reviewInboxChip))
            }
        }
        else {
            val viewHolder = holder as CardViewHolder
            // Type 0 rows are BankCard objects from the list passed to the public constructor.
            val bankCard = (items as ArrayList<*>)[position] as BankCard
            viewHolder.cardHolderText.text = bankCard.bankName
            viewHolder.expiryText.text = bankCard.holderName
            viewHolder.statusText.text = bankCard.expiryDate
            // Numbers of at least 16 characters keep the first four and characters 13 to 16:
            // "1234567812345678" becomes "1234 **** **** 5678" and anything past the 16th
            // character is dropped; a shorter number is shown unmasked and a null one as empty
            // text.
            val masked = bankCard.cardNumber?.takeIf { it.length >= 16 }?.let {
                "${it.substring(0, 4)} **** **** ${it.substring(12, 16)}"
            } ?: bankCard.cardNumber ?: ""
            viewHolder.cardNumberText.text = masked
            BankCardColors.paint(viewHolder.bankLogo, bankCard.bankName)
            // Row and delete taps both go through PartClickListener, with codes 11 and 12; the row
            // listener gets the card itself, the delete listener the holder.
            viewHolder.itemView.setOnClickListener(PartClickListener(this, 11, bankCard))
            viewHolder.deleteButton.setOnClickListener(PartClickListener(this, 12, viewHolder))
        }
    }

    /**
     * Size comes from the same slot that binding reads for the type; types 0 and 1 and any unknown
     * type count items.
     */
    override fun getItemCount(): Int {
        val list = when (viewType) {
            5 -> items as List<EditStoryMedia>
            4 -> selectedKey as List<GroupedCard>
            3, 2 -> content as List<Any>
            else -> items as List<Any>
        }
        return list.size
    }

    /**
     * A tap on a type-1 row: the tapped facelet becomes the selection, or a tap on the selected
     * one clears it; the list is redrawn and the callback in content gets the new selection.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun selectFacelet(facelet: MyProductFacelet?) {
        // Passing null clears the selection; the redraw is requested before the callback in
        // content runs, and only type 1 holds a (MyProductFacelet?) function there.
        selectedKey = facelet?.productId
        notifyDataSetChanged()
        (content as ((MyProductFacelet?) -> Any?)?)?.invoke(facelet)
    }

    /** A chip list (types 2 and 3) gets new [chips] and the key of the selected one. */
    @SuppressLint("NotifyDataSetChanged")
    fun submit(chips: List<Any>, selected: String?) {
        // Types 2 and 3 keep their rows in content and the selected key in selectedKey; both are
        // replaced together before one full redraw.
        content = chips
        selectedKey = selected
        notifyDataSetChanged()
    }

    /** The review chips' click callback (type 3 keeps it in items). */
    val onChipClick: Any? get() = items

    /** The story media's image callback (type 5 keeps it in selectedKey). */
    val onImageClick: Any? get() = selectedKey

    /** Number of media items that are not videos. */
    fun countNotChecked(): Int = (items as ArrayList<*>).count { !(it as EditStoryMedia).isVideo }

    /**
     * The constructor values are stored untyped and each type gives them its own meaning: items
     * holds the rows for types 0, 1 and 5 and a DispatchLambda for 2 to 4; content holds the
     * fragment for 0, the selection callback for 1, the chip rows for 2 and 3, the logger value
     * for 4 and the listener for 5; selectedKey holds the context for 0, the selected string for 1
     * to 3, the card list for 4 and the receiver for 5.
     */
    val viewType = viewType
    val items = items
    var content = content
    var selectedKey = selectedKey

    /** The rows of a chip list (types 2 and 3), kept in [content]. */
    var dataList: List<Any>
        get() = content as List<Any>
        set(value) {
            // Unlike submit, this setter requests no redraw and leaves selectedKey as it is.
            content = value
        }

    /**
     * Type 1 starts with its own empty facelet list and no selection; onSelect becomes the content
     * callback that selectFacelet invokes.
     */
    constructor(onSelect: Function1<*, *>?) : this(1, ArrayList<MyProductFacelet>(), onSelect, null)

    /**
     * Type 0 backs the given card list directly, storing the fragment in content and the context
     * in selectedKey.
     */
    constructor(cardList: ArrayList<*>, fragment: BankCardFragment2?, context: Context) : this(0, cardList, fragment, context)

    /**
     * Type 5 stores listener in content and receiver in selectedKey, which onImageClick returns.
     */
    internal constructor(items: ArrayList<EditStoryMedia>, listener: DispatchLambda?, receiver: ((Any?) -> Unit)?) : this(5, items, listener, receiver)

    /**
     * Type 2 starts with no chips and no selection until submit is called.
     */
    constructor(parsedFacelets: DispatchLambda?) : this(2, parsedFacelets, emptyList<NotificationChip>(), null)

    // The extra parameter only keeps this constructor's signature distinct.
    constructor(cardAdapter: DispatchLambda?, marker: Byte) : this(3, cardAdapter, emptyList<ReviewInboxChip>(), "incoming")

    // The extra parameter only keeps this constructor's signature distinct.
    constructor(selectionPayload: DispatchLambda?, marker: Char) : this(4, selectionPayload, null, emptyList<GroupedCard>())

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Only type 4 tracks attachment: a function already held in content is invoked first, then
        // content keeps the value AnalyticsLogger.attach returns, which detaching invokes as a
        // function.
        if (viewType == 4) {
            (content as (() -> Unit)?)?.invoke()
            content = AnalyticsLogger.attach(recyclerView)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Detaching runs the stored function once and drops it, so the next attach finds content
        // null and calls nothing before attaching again.
        if (viewType == 4) {
            (content as (() -> Unit)?)?.invoke()
            content = null
        }
    }
}
