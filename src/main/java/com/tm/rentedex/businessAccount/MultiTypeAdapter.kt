/*
 * Drives one RecyclerView list whose kind of rows is fixed for its whole life by a mode number
 * chosen by the public constructor used. A caller fills it through setItems, submitAppend or
 * setReviews. onCreateViewHolder then inflates the mode's layout, builds a binding, and throws
 * NullPointerException naming the first view id it cannot find. onBindViewHolder casts
 * items[position] to the mode's row class, fills the views and attaches click objects that carry
 * the adapter or holder, a numeric code and the row. Mode 0 alone mixes four row kinds: setItems
 * flattens contact groups into header, description, contact and map rows, and getItemViewType
 * tells them apart. The callback stored in owner is cast back to the type that mode's constructor
 * accepted wherever a row needs it.
 */
package com.tm.rentedex.businessAccount

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.tm.rentedex.databinding.ItemNewsRowBinding
import app.ui.binding.IconRowBinding
import app.ui.binding.DualImageBinding
import app.ui.binding.ImageTextBinding
import app.ui.binding.RowBinding
import app.ui.binding.LabelBinding
import com.tm.rentedex.databinding.ItemBusinessMediaBinding
import app.ui.binding.TwoLineRowBinding
import callbacks.DispatchingFunction as RowCallback
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.tm.rentedex.utils.BrandLogoAndHintHelper
import com.tm.rentedex.review.ReviewMessageClicks
import com.google.android.material.imageview.ShapeableImageView
import com.tm.rentedex.ClickDispatcher
import com.tm.rentedex.carProduct.brand.BrandViewHolder
import com.tm.rentedex.carProduct.brand.CarBrandModelBrandRow
import com.tm.rentedex.carProduct.search.BusinessAccountHolder
import com.tm.rentedex.carProduct.search.CarYearRow
import com.tm.rentedex.carProduct.trim.CarTrimRow
import com.tm.rentedex.carProduct.trim.CarTrimViewHolder
import com.tm.rentedex.carProductPart.PartCategoryItem as PartCategory
import com.tm.rentedex.carProductPart.PartClickListener
import com.tm.rentedex.carProductPart.search.CarPartItemViewHolder
import com.tm.rentedex.carProductPart.search.CarPartViewHolder
import com.tm.rentedex.common.city.CardViewHolder
import com.tm.rentedex.common.city.SelectCityRow
import com.tm.rentedex.dashboard.DashboardItemClickHandler
import com.tm.rentedex.dashboard.stories.StoryGroupItem
import com.tm.rentedex.dashboard.stories.StoryGroupViewHolder
import com.tm.rentedex.story.edit.MediaAdapterDispatcher as CommonDetailCallback
import com.tm.rentedex.myProducts.other.OtherProductClickListener2
import com.tm.rentedex.myProducts.parts.detail.PartsDetailCallback
import com.tm.rentedex.news.NewsItem
import com.tm.rentedex.news.detail.DetailCallback
import com.tm.rentedex.news.detail.NewsItemViewHolder
import com.tm.rentedex.otherProduct.OtherProductCategoryItem
import com.tm.rentedex.otherProduct.OtherProductCategoryViewHolder
import com.tm.rentedex.otherProduct.detail.OtherProductReview
import com.tm.rentedex.otherProduct.detail.ReviewActionListener
import com.tm.rentedex.otherProduct.detail.ReviewViewHolder
import com.tm.rentedex.otherProduct.search.CategoryOptionUiState
import com.tm.rentedex.otherProduct.search.SearchResultViewHolder
import com.tm.rentedex.payment.PaymentItemViewHolder
import com.tm.rentedex.payment.PaymentOrder
import com.tm.rentedex.review.ReviewItemClickListener
import com.tm.rentedex.story.StoryTrack
import com.tm.rentedex.story.edit.StoryTrackViewHolder
import com.tm.rentedex.databinding.ItemGalleryPhotoBinding
import kotlin.Function1
import com.tm.rentedex.databinding.ItemBusinessContactBinding
import java.util.Locale
import com.tm.rentedex.R

/**
 * Every override branches on the mode in viewType, so adding a row kind means adding matching
 * branches in onCreateViewHolder, onBindViewHolder and, if it needs cleanup, onViewRecycled.
 */
class MultiTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Mode number set once by a constructor. It is not the per-row view type RecyclerView passes
     * to onCreateViewHolder; that one only matters in mode 0.
     */
    val viewType: Int
    /**
     * Backing rows read by getItemCount and onBindViewHolder. The list object itself is never
     * replaced, only cleared and refilled, so the caller's list given to the mode-14 constructor
     * is the very list the adapter edits.
     */
    val items: ArrayList<Any>
    /**
     * The callback given to the public constructor. listener and onAudioClick both return it
     * unchanged, and the mode-8 holder, mode-9 holder and mode-0 contact rows cast it back to the
     * type their constructor took.
     */
    @JvmField val owner: Any?

    constructor(owner: Function1<*, *>, variant: Char) : this(6, owner)

    /**
     * Mode 8, story group rings. Across these constructors, where several take the same callback
     * type, the extra variant argument only selects the overload; its value is never read.
     */
    constructor(owner: DashboardItemClickHandler) : this(8, owner)

    /**
     * Mode 12, search option rows showing a title and the current selection.
     */
    constructor(owner: Function1<Int, Unit>) : this(12, owner)

    /**
     * Mode 1, business media gallery tiles.
     */
    constructor(owner: RowCallback, variant: Byte) : this(1, owner)

    /**
     * Mode 10, other-product category rows.
     */
    constructor(owner: PartsDetailCallback) : this(10, owner)

    /**
     * Mode 13, the payment order layout, the same mode the payments constructor below selects.
     */
    constructor(owner: PartsDetailCallback, variant: Byte) : this(13, owner)

    /**
     * Mode 5, car part category rows with an image.
     */
    constructor(owner: Function1<*, *>, variant: Byte) : this(5, owner)

    /**
     * Mode 14, which onCreateViewHolder and onBindViewHolder reach through their else branches,
     * story audio tracks. Only this constructor keeps the caller's list instead of creating one.
     */
    constructor(items: ArrayList<Any>, owner: CommonDetailCallback) : this(14, owner, items)

    /**
     * Mode 9, news rows bound by NewsItemViewHolder itself.
     */
    constructor(owner: DetailCallback) : this(9, owner)

    /**
     * Mode 7, city rows with selection and child markers.
     */
    constructor(owner: Function1<*, *>, variant: Int) : this(7, owner)

    /**
     * Mode 2, car brand rows with logo and selected check.
     */
    constructor(owner: Function1<*, *>, variant: Long) : this(2, owner)

    /**
     * Mode 0, business contact groups flattened by setItems.
     */
    constructor(owner: RowCallback) : this(0, owner)

    /**
     * Mode 3, year cells coloured by range state.
     */
    constructor(owner: RowCallback, variant: Char) : this(3, owner)

    /**
     * Mode 4, car trim rows where header rows are not clickable.
     */
    constructor(owner: RowCallback, variant: Int) : this(4, owner)

    /**
     * Mode 11, other-product reviews with reactions, status badge and an optional answer.
     */
    constructor(owner: ReviewActionListener) : this(11, owner)

    /** The payments list: a tap on an order's delete icon hands the order to [onDeleteClick]. */
    constructor(onDeleteClick: (PaymentOrder) -> Unit, payments: Boolean = true) : this(13, onDeleteClick)

    /** What the rows' click listeners call: the callback the constructor was given. */
    val listener: Any? get() = owner

    /** The story audio rows' click callback: the callback the constructor was given. */
    val onAudioClick: Any? get() = owner

    /**
     * Used by most public constructors: the adapter starts with its own empty list.
     */
    private constructor(viewType: Int, owner: Any?) {
        this.viewType = viewType
        items = ArrayList()
        this.owner = owner
    }

    /**
     * Used only by the mode-14 constructor: the adapter adopts the list passed in, so later
     * refills through setItems change that caller-held object too.
     */
    private constructor(viewType: Int, owner: Any?, items: ArrayList<Any>) {
        this.viewType = viewType
        this.items = items
        this.owner = owner
    }

    /**
     * Only mode 0 needs more than one view type. Every other mode returns the default from super,
     * so onCreateViewHolder's viewType argument is 0 for them and ignored.
     */
    override fun getItemViewType(position: Int): Int {
        return when (viewType) {
            // The when has no else branch, so these four classes cover every Subscriber2. Each
            // maps to the code that onCreateViewHolder's nested checks expect: header 0,
            // description 1, contact 2, map 3.
            0 -> when (items[position] as Subscriber2) {
                is HeaderItem -> 0
                is DescriptionItem -> 1
                is ContactItem -> 2
                is MapItem -> 3
            }
            else -> super.getItemViewType(position)
        }
    }

    /**
     * The outer switch is on this.viewType, the adapter's mode. The parameter viewType is the row
     * code from getItemViewType and is only examined inside mode 0.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (this.viewType) {
            0 -> {
                val inflater = LayoutInflater.from(parent.context)
                val holder: RecyclerView.ViewHolder
                // Nested tests resolve the mode-0 row code: 0 gives the header label, 1 the
                // description text, 3 the map photo, and any other value (2 in practice) the
                // contact row.
                if (viewType != 0) {
                    if (viewType != 1) {
                        if (viewType != 3) {
                            val view = inflater.inflate(R.layout.item_business_contact, parent, false)
                            // missingId is moved forward before each lookup, so the exception
                            // names the first absent view. For example, if the icon is found but
                            // the subtitle is not, the message names business_contact_subtitle.
                            var missingId = R.id.business_contact_icon
                            val leadingIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.business_contact_icon)
                            if (leadingIcon != null) {
                                missingId = R.id.business_contact_subtitle
                                val subtitleText = ViewBindings.findChildViewById<TextView>(view, R.id.business_contact_subtitle)
                                if (subtitleText != null) {
                                    val layout = view as LinearLayout
                                    missingId = R.id.business_contact_text
                                    val rowText = ViewBindings.findChildViewById<TextView>(view, R.id.business_contact_text)
                                    if (rowText != null) {
                                        val binding = ItemBusinessContactBinding(layout, leadingIcon, subtitleText, rowText)
                                        // The contact holder gets the adapter as well as the
                                        // binding, because its click lambda reaches the callback
                                        // through holder.adapter.listener.
                                        return GroupItemViewHolder(this, binding)
                                    }
                                }
                            }
                            throw NullPointerException(
                                "Missing required view with ID: " + view.resources.getResourceName(missingId)
                            )
                        }
                        // Map rows hold a zoomable PhotoView inside a FrameLayout, whose
                        // background later receives the corner shape.
                        val view = inflater.inflate(R.layout.item_gallery_photo, parent, false)
                        val photoView = ViewBindings.findChildViewById<PhotoView>(view, R.id.gallery_photo)
                        if (photoView == null) {
                            throw NullPointerException(
                                "Missing required view with ID: " + view.resources.getResourceName(R.id.gallery_photo)
                            )
                        }
                        val layout = view as FrameLayout
                        val binding = ItemGalleryPhotoBinding(layout, photoView)
                        holder = FrameItemViewHolder(this, binding)
                    } else {
                        // Description rows need only the text view; the holder takes no adapter
                        // because these rows have no click action.
                        val view = inflater.inflate(R.layout.item_business_description, parent, false)
                        val labelText = ViewBindings.findChildViewById<TextView>(view, R.id.business_description_text)
                        if (labelText == null) {
                            throw NullPointerException(
                                "Missing required view with ID: " + view.resources.getResourceName(R.id.business_description_text)
                            )
                        }
                        val layout = view as LinearLayout
                        val binding = RowBinding(layout, labelText)
                        holder = SimpleItemViewHolder(binding)
                    }
                } else {
                    // The header layout's root is the TextView itself, so the binding is given
                    // that view both as root and as its label.
                    val view = inflater.inflate(R.layout.item_business_label, parent, false)
                    if (view == null) {
                        throw NullPointerException("rootView")
                    }
                    val labelText = view as TextView
                    val binding = LabelBinding(labelText, labelText)
                    holder = CompactItemViewHolder(binding)
                }
                holder
            }

            // Gallery tile: the image plus a FrameLayout used as a video badge, both required.
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_business_media, parent, false)
                val layout = view as ConstraintLayout
                var missingId = R.id.business_media_image
                val image = ViewBindings.findChildViewById<ImageView>(view, R.id.business_media_image)
                if (image != null) {
                    missingId = R.id.business_media_video
                    val videoBadge = ViewBindings.findChildViewById<FrameLayout>(view, R.id.business_media_video)
                    if (videoBadge != null) {
                        val binding = ItemBusinessMediaBinding(layout, image, videoBadge)
                        return ConstraintItemViewHolder(this, binding)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_brand_row, parent, false)
                var missingId = R.id.brand_row_trailing
                val trailingIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.brand_row_trailing)
                if (trailingIcon != null) {
                    missingId = R.id.brand_row_check
                    // brand_row_check must exist for the row to be created, but it is not passed
                    // into the binding.
                    if (ViewBindings.findChildViewById<ImageView>(view, R.id.brand_row_check) != null) {
                        missingId = R.id.brand_row_leading
                        val leadingIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.brand_row_leading)
                        if (leadingIcon != null) {
                            missingId = R.id.brand_row_subtitle
                            val subtitleText = ViewBindings.findChildViewById<TextView>(view, R.id.brand_row_subtitle)
                            if (subtitleText != null) {
                                missingId = R.id.brand_row_title
                                val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.brand_row_title)
                                if (titleText != null) {
                                    val layout = view as LinearLayout
                                    val binding = IconRowBinding(layout, leadingIcon, trailingIcon, titleText, subtitleText)
                                    return BrandViewHolder(this, binding)
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            3 -> {
                // Year cell: like the header label, the root view is the TextView, and its
                // background and colour are changed per state on bind.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_account_label, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                val labelText = view as TextView
                val binding = LabelBinding(labelText, labelText)
                BusinessAccountHolder(this, binding)
            }

            4 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_car_trim_row, parent, false)
                var missingId = R.id.car_trim_row_check
                val trailingIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.car_trim_row_check)
                if (trailingIcon != null) {
                    missingId = R.id.car_trim_row_label
                    val labelText = ViewBindings.findChildViewById<TextView>(view, R.id.car_trim_row_label)
                    if (labelText != null) {
                        val layout = view as LinearLayout
                        val binding = ImageTextBinding(layout, trailingIcon, labelText)
                        return CarTrimViewHolder(this, binding)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            5 -> {
                // Modes 5, 6 and 10 use the bindings' own inflate helpers instead of the manual
                // lookups used elsewhere.
                val binding = DualImageBinding.inflate(LayoutInflater.from(parent.context), parent)
                CarPartViewHolder(this, binding)
            }

            6 -> {
                val binding = ImageTextBinding.inflate(LayoutInflater.from(parent.context), parent)
                CarPartItemViewHolder(this, binding)
            }

            7 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_category_card, parent, false)
                var missingId = R.id.category_card_trailing
                val trailingIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.category_card_trailing)
                if (trailingIcon != null) {
                    missingId = R.id.category_card_image
                    val image = ViewBindings.findChildViewById<ImageView>(view, R.id.category_card_image)
                    if (image != null) {
                        missingId = R.id.category_card_title
                        val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.category_card_title)
                        if (titleText != null) {
                            val layout = view as LinearLayout
                            val binding = DualImageBinding(layout, trailingIcon, image, titleText)
                            return CardViewHolder(this, binding)
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            8 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_story_group_ring, parent, false)
                var missingId = R.id.story_group_ring_image
                val image = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.story_group_ring_image)
                if (image != null) {
                    missingId = R.id.story_group_ring
                    val ring = ViewBindings.findChildViewById<View>(view, R.id.story_group_ring)
                    if (ring != null) {
                        val layout = view as FrameLayout
                        // Story ring binding: the ring view's background marks new or seen stories
                        // on bind.
                        val binding = com.tm.rentedex.databinding.ItemStoryGroupRingBinding(layout, image, ring)
                        // The cast holds only because mode 8 is reachable solely through the
                        // DashboardItemClickHandler constructor.
                        val callback = owner as DashboardItemClickHandler
                        return StoryGroupViewHolder(binding, callback)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            9 -> {
                val binding = ItemNewsRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // Mode 9 is reached only through the DetailCallback constructor, so this cast
                // matches what was stored.
                val callback = owner as DetailCallback
                NewsItemViewHolder(binding, callback)
            }

            10 -> {
                val binding = DualImageBinding.inflate(LayoutInflater.from(parent.context), parent)
                OtherProductCategoryViewHolder(this, binding)
            }

            11 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_other_product_review, parent, false)
                // The review holder takes the raw view and exposes its child views as fields,
                // which onBindViewHolder and onViewRecycled read.
                ReviewViewHolder(this, view)
            }

            12 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_search_option, parent, false)
                var missingId = R.id.search_option_title
                val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.search_option_title)
                if (titleText != null) {
                    missingId = R.id.search_option_label
                    val labelText = ViewBindings.findChildViewById<TextView>(view, R.id.search_option_label)
                    if (labelText != null) {
                        val layout = view as LinearLayout
                        val binding = TwoLineRowBinding(layout, titleText, labelText)
                        return SearchResultViewHolder(this, binding)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            13 -> {
                // Payment row: date, delete icon, description, status and amount are all required
                // before the holder is made.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_payment_order, parent, false)
                var missingId = R.id.payment_order_date
                val dateText = ViewBindings.findChildViewById<TextView>(view, R.id.payment_order_date)
                if (dateText != null) {
                    missingId = R.id.payment_order_icon
                    val iconView = ViewBindings.findChildViewById<ImageView>(view, R.id.payment_order_icon)
                    if (iconView != null) {
                        missingId = R.id.payment_order_description
                        val descriptionText = ViewBindings.findChildViewById<TextView>(view, R.id.payment_order_description)
                        if (descriptionText != null) {
                            missingId = R.id.payment_order_status
                            val statusText = ViewBindings.findChildViewById<TextView>(view, R.id.payment_order_status)
                            if (statusText != null) {
                                missingId = R.id.payment_order_amount
                                val amountText = ViewBindings.findChildViewById<TextView>(view, R.id.payment_order_amount)
                                if (amountText != null) {
                                    val layout = view as LinearLayout
                                    val binding = com.tm.rentedex.databinding.ItemPaymentOrderBinding(
                                        layout,
                                        dateText,
                                        iconView,
                                        descriptionText,
                                        statusText,
                                        amountText
                                    )
                                    return PaymentItemViewHolder(this, binding)
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            else -> {
                // Reached by mode 14, the story track constructor, and by any mode number not
                // listed above.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_story_track, parent, false)
                var missingId = R.id.story_track_subtitle
                val subtitleText = ViewBindings.findChildViewById<TextView>(view, R.id.story_track_subtitle)
                if (subtitleText != null) {
                    missingId = R.id.story_track_cover
                    val cover = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.story_track_cover)
                    if (cover != null) {
                        missingId = R.id.story_track_title
                        val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.story_track_title)
                        if (titleText != null) {
                            val layout = view as LinearLayout
                            val binding = com.tm.rentedex.databinding.ItemStoryTrackBinding(layout, cover, titleText, subtitleText)
                            return StoryTrackViewHolder(this, binding)
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }

    /**
     * Every branch sets both the shown and the hidden state of its views, because a recycled
     * holder arrives with whatever the previous row left behind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                // In mode 0 the row's class, not the mode, picks the holder type. It always
                // matches, because getItemViewType derived the holder from the same item.
                val item = items[position] as Subscriber2
                when (item) {
                    is HeaderItem -> {
                        val binding = (holder as CompactItemViewHolder).binding
                        binding.labelText.apply {
                            text = item.title
                            // The first header gets no top padding so the list does not open with
                            // a gap; each later header is pushed down by
                            // business_contact_group_gap to separate groups.
                            setPadding(
                                paddingLeft,
                                if (item.isFirst) 0 else binding.root.resources.getDimensionPixelSize(R.dimen.business_contact_group_gap),
                                paddingRight,
                                paddingBottom
                            )
                        }
                    }

                    is DescriptionItem -> {
                        holder as SimpleItemViewHolder
                        val binding = holder.binding
                        // The two-argument Html.fromHtml exists from API 24; older devices use the
                        // one-argument form. Either way the description may contain HTML markup.
                        binding.rowText.text = if (Build.VERSION.SDK_INT >= 24) {
                            Html.fromHtml(item.text, Html.FROM_HTML_MODE_LEGACY)
                        } else Html.fromHtml(item.text)
                    }

                    is ContactItem -> {
                        holder as GroupItemViewHolder
                        val binding = holder.binding
                        val rowLayout = binding.root
                        // The background drawable comes from the row's RowPosition, and
                        // clipToOutline clips the row's content to that background's outline so
                        // rounded corners show.
                        rowLayout.setBackgroundResource(item.corner.backgroundRes())
                        rowLayout.clipToOutline = true
                        val contactItem = item.item
                        val raw = contactItem.displayVal
                        binding.rowText.text =
                            if (Build.VERSION.SDK_INT >= 24) Html.fromHtml(raw, Html.FROM_HTML_MODE_LEGACY)
                            else Html.fromHtml(raw)

                        // A null or blank name is treated the same way: the subtitle is hidden and
                        // its text cleared.
                        val cleanSubtitle = contactItem.name?.takeIf { it.isNotBlank() }
                        binding.subtitleText.apply {
                            isVisible = cleanSubtitle != null
                            text = cleanSubtitle
                        }

                        val type = contactItem.type
                        // Types are compared ignoring case, so "phone" and "PHONE" get the same
                        // icon; unrecognised types get the generic icon.
                        binding.leadingIcon.setImageResource(
                            when {
                                type.equals("PHONE", ignoreCase = true) -> R.drawable.ic_contact_phone
                                type.equals("EMAIL", ignoreCase = true) -> R.drawable.ic_contact_email
                                type.equals("WEB", ignoreCase = true) -> R.drawable.ic_contact_web
                                type.equals("ADDRESS", ignoreCase = true) -> R.drawable.ic_contact_address
                                type.equals("IMO", ignoreCase = true) -> R.drawable.ic_contact_imo
                                type.equals("SKYPE", ignoreCase = true) -> R.drawable.ic_contact_skype
                                else -> R.drawable.ic_contact_other
                            }
                        )

                        // IMO and Skype entries are informational only and have no click action
                        if (!type.equals("IMO", ignoreCase = true) && !type.equals("SKYPE", ignoreCase = true)) {
                            // The lambda checks bindingAdapterPosition so a tap that lands while
                            // the holder is being removed or rebound does nothing. Otherwise the
                            // raw contact item goes to the owner callback.
                            rowLayout.isClickable = true
                            rowLayout.setOnClickListener(
                                { if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) (holder.adapter.listener as RowCallback).invoke(contactItem) }
                            )
                        } else {
                            // The listener must be cleared here, or a recycled row that last
                            // showed a phone would keep firing for an IMO or Skype entry.
                            rowLayout.setOnClickListener(null)
                            rowLayout.isClickable = false
                        }
                    }

                    is MapItem -> {
                        holder as FrameItemViewHolder
                        val binding = holder.binding
                        binding.root.setBackgroundResource(item.corner.backgroundRes())
                        binding.root.clipToOutline = true
                        val photoView = binding.photoView
                        // Zoom is reset to 1x on every bind because a recycled PhotoView keeps the
                        // previous map's scale; pinch zoom is capped at 5x.
                        photoView.scale = 1.0f
                        photoView.maximumScale = 5.0f
                        Glide.with(photoView)
                            .load(item.item.img)
                            .fitCenter()
                            .into(photoView)
                        // Taps on the map go to ContactMapTapListener with the holder, adapter and
                        // row, so the map row reacts apart from its contact row.
                        photoView.setOnViewTapListener(ContactMapTapListener(holder, holder.adapter, item))
                    }
                }
            }

            1 -> {
                holder as ConstraintItemViewHolder
                val item = items[position] as BusinessProfileGalleryItem
                holder.binding.apply {
                    root.clipToOutline = true
                    // The badge shows when the media type string contains the lowercase text
                    // "video"; the test is case-sensitive.
                    videoBadge.isVisible = item.type.contains("video")
                    val image = this.image
                    val requests = Glide.with(image)

                    // URL fallback: thumbnail, then small, then original. For example, thumbnail
                    // "" and small "s.jpg" loads s.jpg; if both are blank, original is loaded.
                    val thumbnail = item.thumbnail.ifBlank { item.small }
                    val url = thumbnail.ifBlank { item.original }

                    requests.load(url)
                        .centerCrop()
                        .into(image)

                    // Tile clicks go through ClickDispatcher with code 5, carrying the holder and
                    // adapter instead of the item; the position is presumably resolved at tap
                    // time.
                    root.setOnClickListener(
                        ClickDispatcher(holder, 5, holder.adapter)
                    )
                }
            }

            2 -> {
                holder as BrandViewHolder
                val row = items[position] as CarBrandModelBrandRow
                holder.binding.apply {
                    val brand = row.brand
                    titleText.text = brand.name
                    trailingIcon.isVisible = row.selected
                    // Brand clicks use ClickDispatcher code 16 with the row itself, so the tapped
                    // brand does not depend on the holder's current position.
                    rowLayout.setOnClickListener(ClickDispatcher(holder.adapter, 16, row))
                    // The shared helper decides between showing the brand logo image and the
                    // subtitle text for this brand name and image URL.
                    BrandLogoAndHintHelper.showBrandLogo(subtitleText, leadingIcon, brand.name, brand.imageUrl)
                }
            }

            3 -> {
                holder as BusinessAccountHolder
                val row = items[position] as CarYearRow
                holder.binding.apply {
                    val context: Context = root.context
                    val s = row.year.toString()
                    labelText.text = s
                    // The cell's look is chosen by the state enum's ordinal: 0 normal, 1 a range
                    // edge, 2 inside the range. Any further enum value throws, so a new state
                    // needs a branch here.
                    when (row.state.ordinal) {
                        0 -> {
                            labelText.setBackgroundResource(R.drawable.bg_year_cell_normal)
                            labelText.setTextColor(ContextCompat.getColor(context, R.color.label_unselected))
                        }

                        1 -> {
                            labelText.setBackgroundResource(R.drawable.bg_year_cell_edge)
                            labelText.setTextColor(ContextCompat.getColor(context, R.color.selected_text))
                        }

                        2 -> {
                            labelText.setBackgroundResource(R.drawable.bg_year_cell_in_range)
                            labelText.setTextColor(ContextCompat.getColor(context, R.color.reaction_active))
                        }

                        else -> throw NoWhenBranchMatchedException()
                    }
                    // The year row's click carries the holder's business field and code 26 rather
                    // than the adapter.
                    root.setOnClickListener(ClickDispatcher(holder.business, 26, row))
                }
            }

            4 -> {
                holder as CarTrimViewHolder
                val row = items[position] as CarTrimRow
                holder.binding.apply {
                    val context = rowLayout.context
                    labelText.text = row.label
                    // Header rows are shown in bold and cannot be selected
                    if (row.trim.isHeader()) {
                        labelText.apply {
                            // Both branches set size, weight and colour. Without this, a recycled
                            // header's bold 15sp text would leak into a selectable 13sp row, and
                            // the reverse.
                            textSize = 15f
                            setTypeface(null, Typeface.BOLD)
                            setTextColor(ContextCompat.getColor(context, R.color.selected_text))
                        }
                        iconImage.isVisible = false
                        rowLayout.apply {
                            isClickable = false
                            isFocusable = false
                            setOnClickListener(null)
                        }
                    } else {
                        labelText.apply {
                            textSize = 13f
                            setTypeface(null, Typeface.NORMAL)
                            setTextColor(ContextCompat.getColor(context, R.color.label_unselected))
                        }
                        iconImage.apply {
                            isVisible = true
                            // Selectable trims show a check-on or check-off icon from
                            // row.selected; header rows hide the icon entirely.
                            setImageResource(if (row.selected) R.drawable.ic_check_on else R.drawable.ic_check_off)
                        }
                        rowLayout.apply {
                            isClickable = true
                            isFocusable = true
                            // Code 28 with the trim row. The same code number is used by the
                            // payment delete click below, but through a different listener class.
                            setOnClickListener(ClickDispatcher(holder.adapter, 28, row))
                        }
                    }
                }
            }

            5 -> {
                holder as CarPartViewHolder
                val category = items[position] as PartCategory
                holder.item.apply {
                    labelText.text = category.name
                    // The left marker appears only when the category has child categories, hinting
                    // that a tap opens a deeper level.
                    leftImage.isVisible = category.children.isNotEmpty()
                    val imageUrl = category.imageUrl
                    // A null or blank image URL shows the placeholder drawable instead of starting
                    // a Glide load, which also replaces any image left by a recycled row.
                    if (!imageUrl.isNullOrBlank()) {
                        Glide.with(rightImage).load(imageUrl).fitCenter().into(rightImage)
                    } else {
                        rightImage.setImageResource(R.drawable.ic_business_placeholder)
                    }
                    // Part category clicks use PartClickListener code 9 here and code 10 for mode
                    // 6, which lets the receiver tell the two lists apart.
                    rowLayout.setOnClickListener(PartClickListener(holder.accountAdapter, 9, category))
                }
            }

            6 -> {
                holder as CarPartItemViewHolder
                val category = items[position] as PartCategory
                holder.item.apply {
                    labelText.text = category.name
                    // Mode-6 rows always hide the icon, so this list shows names only.
                    iconImage.isVisible = false
                    rowLayout.setOnClickListener(PartClickListener(holder.accountAdapter, 10, category))
                }
            }

            7 -> {
                holder as CardViewHolder
                val row = items[position] as SelectCityRow
                holder.item.apply {
                    val city = row.city
                    labelText.text = city.name
                    // leftImage marks the selected city and rightImage marks a city with children;
                    // the two are independent, so both can show.
                    leftImage.isVisible = row.selected
                    rightImage.isVisible = city.children.isNotEmpty()
                    // City clicks carry the holder's card field, code 15 and the row.
                    rowLayout.setOnClickListener(PartClickListener(holder.card, 15, row))
                }
            }

            8 -> {
                holder as StoryGroupViewHolder
                val item = items[position] as StoryGroupItem
                holder.binding.apply {
                    // The ring drawable tells unseen stories (hasNewStory) from seen ones.
                    ring.setBackgroundResource(
                        if (item.hasNewStory) R.drawable.bg_story_ring_new else R.drawable.bg_story_ring_seen
                    )
                    val image = this.image
                    Glide.with(image).load(item.imageUrl)
                        .centerCrop()
                        .into(image)
                    // Story group taps pass the holder itself with code 20; the holder carries the
                    // DashboardItemClickHandler given at creation.
                    root.setOnClickListener(PartClickListener(holder, 20, item))
                }
            }

            // News rows are the only mode whose filling is done entirely by the holder.
            9 -> {
                (holder as NewsItemViewHolder).bind(
                    items[position] as NewsItem
                )
            }

            10 -> {
                holder as OtherProductCategoryViewHolder
                val category = items[position] as OtherProductCategoryItem
                holder.binding.apply {
                    labelText.text = category.name
                    leftImage.isVisible = category.children.isNotEmpty()
                    val imageUrl = category.imageUrl
                    if (!imageUrl.isNullOrBlank()) {
                        Glide.with(rightImage).load(imageUrl).fitCenter().into(rightImage)
                    } else {
                        rightImage.setImageResource(R.drawable.ic_business_placeholder)
                    }
                    rowLayout.setOnClickListener(OtherProductClickListener2(holder.adapter, 21, category))
                }
            }

            11 -> {
                holder as ReviewViewHolder
                val review = items[position] as OtherProductReview
                // A null sender nick or date shows as empty text so the previous review's text is
                // not left behind.
                holder.nameView.text = review.senderNick ?: ""
                // toMe marks the user's own review (edited or deleted from the menu), forMe one on
                // the user's listing (answered or reported).
                val isMine = review.toMe
                holder.messageView.text = review.message
                holder.dateView.text = review.reviewDateFormat ?: ""
                val actionButton = holder.menuButton
                // The menu button is hidden only when the review is neither the user's own nor on
                // the user's listing; otherwise the button opens the menu through code 25.
                actionButton.visibility = if (!isMine && !review.forMe) View.GONE else View.VISIBLE
                actionButton.setOnClickListener(OtherProductClickListener2(holder.callback, 25, review))
                // Both reaction calls pass the parent review as the third argument. The flag is
                // false here for the review's own counters and true for the answer's.
                holder.bindReaction(
                    review,
                    false,
                    review,
                    holder.dislikeLayout,
                    holder.dislikeIcon,
                    holder.dislikeCountView,
                    holder.likeLayout,
                    holder.likeIcon,
                    holder.likeCountView
                )
                val context = holder.itemView.context
                // Locale.ROOT keeps upper-casing independent of the device language, so "created"
                // always becomes "CREATED". A null status gives null and hides the badge.
                val status = review.status?.uppercase(Locale.ROOT)
                val stateBadge = holder.statusView
                if (status == "CREATED") {
                    stateBadge.visibility = View.VISIBLE
                    stateBadge.setBackgroundResource(R.drawable.bg_badge_status)
                    stateBadge.text = context.getString(R.string.status_sold)
                } else if (status == "CANCELED") {
                    stateBadge.visibility = View.VISIBLE
                    stateBadge.setBackgroundResource(R.drawable.bg_badge_canceled)
                    stateBadge.text = context.getString(R.string.status_canceled)
                } else {
                    stateBadge.visibility = View.GONE
                }
                val answer = review.answer
                // The answer block's views share one visibility, so a review without an answer
                // collapses all six, including the divider.
                listOf(holder.divider, holder.answerNameView, holder.answerDateView, holder.answerMessageView, holder.answerLayout, holder.replyLayout)
                    .forEach { it.visibility = if (answer != null) View.VISIBLE else View.GONE }
                if (answer != null) {
                    holder.answerNameView.text = answer.senderNick ?: ""
                    holder.answerMessageView.text = answer.message
                    holder.answerDateView.text = answer.reviewDateFormat ?: ""
                    holder.bindReaction(
                        answer,
                        true,
                        review,
                        holder.replyLayout,
                        holder.replyIcon,
                        holder.replyView,
                        holder.answerLayout,
                        holder.answerIcon,
                        holder.answerCountView
                    )
                }
            }

            12 -> {
                holder as SearchResultViewHolder
                val option = items[position] as CategoryOptionUiState
                holder.binding.apply {
                    title.text = option.name
                    val selectedLabel = option.selectedLabel
                    // A null or blank selection counts as none: the subtitle then shows the
                    // not_selected string in the hint colour instead of the label in the selected
                    // colour.
                    val hasSelection = selectedLabel != null && !selectedLabel.isBlank()
                    val label = if (hasSelection) {
                        option.selectedLabel
                    } else {
                        rootView.context.getString(R.string.not_selected)
                    }
                    subtitle.text = label
                    subtitle.setTextColor(
                        ContextCompat.getColor(
                            rootView.context,
                            if (hasSelection) R.color.selected_text else R.color.hint_unselected
                        )
                    )
                    // Option taps go through OtherProductClickListener2 code 27 with the option's
                    // UI state.
                    rootView.setOnClickListener(OtherProductClickListener2(holder.adapter, 27, option))
                }
            }

            13 -> {
                holder as PaymentItemViewHolder
                val order = items[position] as PaymentOrder
                val binding = holder.binding
                val titleText = binding.descriptionText
                val description = order.description
                titleText.text = description ?: ""
                // Description, amount and date each collapse when null or blank; the text is still
                // set to "" so recycled values do not show through.
                titleText.isVisible = !description.isNullOrBlank()

                val amount = order.amount
                val amountText = binding.amountText
                amountText.text = amount ?: ""
                amountText.isVisible = !amount.isNullOrBlank()

                val date = order.orderDate
                val dateText = binding.dateText
                dateText.text = date ?: ""
                dateText.isVisible = !date.isNullOrBlank()

                val context = binding.root.context
                val statusText = binding.statusText
                // The status line shows only two outcomes, from the success flag: paid in the
                // muted accent colour or failed in the danger colour.
                if (order.success) {
                    statusText.setText(R.string.payment_order_paid)
                    statusText.setTextColor(ContextCompat.getColor(context, R.color.muted_accent))
                } else {
                    statusText.setText(R.string.payment_order_failed)
                    statusText.setTextColor(ContextCompat.getColor(context, R.color.danger_text))
                }

                val iconView = binding.iconView
                // The delete icon is hidden for orders without an id, which removeById could not
                // match anyway. The click listener is attached either way.
                iconView.isVisible = !order.id.isNullOrBlank()
                iconView.setOnClickListener(OtherProductClickListener2(holder.adapter, 28, order))
            }

            else -> {
                holder as StoryTrackViewHolder
                val item = items[position] as StoryTrack
                holder.binding.apply {
                    titleText.text = item.title ?: ""
                    subtitleText.text = item.artist ?: ""
                    val cover = this.cover
                    Glide.with(cover)
                        .load(item.coverUrl)
                        .centerCrop()
                        .placeholder(R.color.screen_background)
                        .error(R.color.screen_background)
                        .into(cover)
                    // Track taps go through ReviewItemClickListener code 4 with the track; the
                    // Glide placeholder and error colour keep the cover area filled while loading
                    // or when the URL fails.
                    root.setOnClickListener(
                        ReviewItemClickListener(holder.adapter, 4, item)
                    )
                }
            }
        }
    }

    /**
     * Only review rows need cleanup: tap handling set on the review and answer message views is
     * unbound before the holder is reused.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (viewType) {
            11 -> {
                holder as ReviewViewHolder
                ReviewMessageClicks.unbindTap(holder.messageView)
                ReviewMessageClicks.unbindTap(holder.answerMessageView)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Replaces all rows and redraws the whole list. Mode 0 rebuilds flattened rows from contact
     * groups, and every other mode stores the list's elements as they are.
     */
    fun setItems(list: List<*>) {
        when (viewType) {
            0 -> {
                items.clear()
                // Each group yields, in order: an optional header, its big description rows, then
                // its contact rows with a map row right after any address that has an image.
                for (group in list as List<BusinessProfileContactGroup>) {
                    if (!group.name.isBlank()) {
                        // isFirst is true only if nothing has been added yet. For groups "A" and
                        // "B", A's header gets true and B's gets false; if an unnamed first group
                        // already added rows, no header gets true.
                        items.add(HeaderItem(group.name, items.isEmpty()))
                    }
                    val contactItems = group.items as List<BusinessProfileContactItem>
                    val regularItems = contactItems.filter {
                        !it.type.equals("BIG_DESCRIPTION", ignoreCase = true)
                    }
                    val bigDescItems = contactItems.filter {
                        it.type.equals("BIG_DESCRIPTION", ignoreCase = true)
                    }
                    // Big descriptions are shown as plain text rows before the grouped contact rows
                    for (item in bigDescItems) {
                        items.add(DescriptionItem(item.displayVal))
                    }
                    // Corner example: regular rows [phone, address with image]. The phone is
                    // FIRST; the address is not last because its map follows, so it is MIDDLE; the
                    // map takes LAST. A lone phone is SINGLE.
                    regularItems.forEachIndexed { i, contactItem ->
                        // An address with an image is followed by a map row
                        val hasMap =
                            contactItem.type.equals("ADDRESS", ignoreCase = true) &&
                                    !contactItem.img.isNullOrBlank()
                        val isFirst = i == 0
                        val isLast = i == regularItems.lastIndex && !hasMap
                        val corner = when {
                            isFirst && isLast -> RowPosition.SINGLE
                            isFirst -> RowPosition.FIRST
                            isLast -> RowPosition.LAST
                            else -> RowPosition.MIDDLE
                        }
                        items.add(ContactItem(contactItem, corner))
                        if (hasMap) {
                            // A map row closes the group's rounded block only when its address is
                            // the last regular item; otherwise more contact rows follow it.
                            val mapCorner = if (i == regularItems.lastIndex) RowPosition.LAST
                            else RowPosition.MIDDLE

                            items.add(MapItem(contactItem, mapCorner))
                        }
                    }
                }
                notifyDataSetChanged()
                return
            }

            8 -> {
                items.clear()
                // Mode 8 empties items and then adds the list's elements straight in.
                items.addAll(list as Collection<Any>)
                notifyDataSetChanged()
                return
            }

            else -> {
                // The incoming list is copied before clearing. If the caller passes this adapter's
                // own items list, as can happen with the list shared by the mode-14 constructor,
                // clearing first would empty the source and leave no rows.
                val copy = ArrayList<Any>(list as Collection<Any>)
                items.clear()
                items.addAll(copy)
                notifyDataSetChanged()
                return
            }
        }
    }

    /** Replaces the rows with [list]. */
    fun submitItems(list: List<*>) = setItems(list)

    /** Adds the rows of [list] after the current ones. */
    fun submitAppend(list: List<*>) {
        // The start index is read before adding, so the insert notice covers exactly the new rows.
        // For example, 10 rows plus 5 new ones gives notifyItemRangeInserted(10, 5).
        val start = items.size
        items.addAll(list as Collection<Any>)
        notifyItemRangeInserted(start, list.size)
    }

    /** Removes the payment order [id], if shown. */
    fun removeById(id: String) {
        // Rows that are not PaymentOrder give null and never match the id. Only the first match is
        // removed, and a missing id changes nothing.
        val index = items.indexOfFirst { (it as? PaymentOrder)?.id == id }
        if (index >= 0) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * Same copy-then-replace as setItems' default branch, whatever the mode, so even mode 0 would
     * take the rows unflattened here.
     */
    fun setReviews(list: List<*>) {
        val copy = ArrayList<Any>(list as Collection<Any>)
        items.clear()
        items.addAll(copy)
        notifyDataSetChanged()
    }
}
