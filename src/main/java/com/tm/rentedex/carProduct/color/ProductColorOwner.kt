/*
 * Shows one of six row kinds in a RecyclerView, fixed by sourceType at construction, over the list
 * colors. The constructor overload picks the kind: a DispatchingFunction alone or a (CarColorRow)
 * -> Unit gives 0; a DispatchingFunction plus a Byte, Char, Int or Short gives 1, 2, 3 or 4; a
 * ReviewInboxFragment gives 5. onCreateViewHolder inflates that kind's layout, checks each
 * required child by id and wraps them in a binding and holder given this adapter. onBindViewHolder
 * casts each item to the kind's row class, fills the views and wires taps. For review rows,
 * onViewRecycled undoes tap bindings made while binding.
 */
package com.tm.rentedex.carProduct.color

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tm.rentedex.databinding.ItemColorRowBinding
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.databinding.ItemReviewVoteRowBinding
import app.ui.binding.DualImageBinding
import app.ui.binding.ImageTextBinding
import callbacks.DispatchingFunction
import com.tm.rentedex.databinding.ReviewAnswerBinding
import com.tm.rentedex.review.ReviewMessageClicks
import com.tm.rentedex.ClickDispatcher
import com.tm.rentedex.carProduct.search.CarDriveRow
import com.tm.rentedex.carProduct.search.CarEngineRow
import com.tm.rentedex.carProduct.search.CarTransmissionRow
import com.tm.rentedex.carProduct.search.ColorChipHolder
import com.tm.rentedex.carProduct.search.ColorPickerHolder
import com.tm.rentedex.carProduct.search.ColorRowHolder
import com.tm.rentedex.carProduct.search.ColorRowItem
import com.tm.rentedex.carProduct.search.ColorSwatchHolder
import com.tm.rentedex.otherProduct.detail.OtherProductReview
import com.tm.rentedex.review.ReviewInboxFragment
import com.tm.rentedex.review.ReviewItemAction
import com.tm.rentedex.review.ReviewMenuClickListener
import com.tm.rentedex.review.ReviewVoteHolder
import androidx.viewbinding.ViewBindings
import com.tm.rentedex.R

class ProductColorOwner : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @JvmField val source: Any // Can be DispatchingFunction or ReviewInboxFragment
    /**
     * Set once by each constructor and never reassigned, so every holder and item in one adapter
     * is of the same kind; getItemCount, onCreateViewHolder, onBindViewHolder and onViewRecycled
     * all branch on it. Kinds: 0 CarColorRow, 1 ColorRowItem, 2 CarDriveRow, 3 CarEngineRow, 4
     * CarTransmissionRow, 5 OtherProductReview; any value outside 0 to 4 takes the review branch
     * in the else cases.
     */
    val sourceType: Int // Selects the row kind, 0 to 5

    /**
     * Read by position in onBindViewHolder; each element must be an instance of the current kind's
     * row class, or the cast there throws ClassCastException. Nothing in this adapter calls notify
     * methods, so code that changes the list has to notify the adapter itself.
     */
    val colors = ArrayList<Any>()
    /**
     * Read only while binding: kind 0 shows its check icon only when true, and kinds 1 to 4 pass
     * it to OptionRowSelection.show through the holder's adapter. Changing it does not redraw rows
     * already on screen until they are bound again.
     */
    var editMode = false

    // Constructor for DispatchingFunction, row kind 3
    constructor(context: DispatchingFunction, type: Int) : super() {
        // Row kind 3 is set whatever Int is passed; the Int only makes this overload distinct from
        // the one-parameter DispatchingFunction constructor, which gives kind 0.
        source = context
        sourceType = 3
    }

    // Constructor for ReviewInboxFragment
    constructor(activity: ReviewInboxFragment) : super() {
        // Kind 5 shows review rows; their owner badge is driven by reviewHolder.host.editMode in
        // onBindViewHolder.
        source = activity
        sourceType = 5
        editMode = true // This is hardcoded to true
    }

    // Constructor for DispatchingFunction, row kind 0
    constructor(context: DispatchingFunction) : super() {
        // Same kind 0 as the callback constructor, but a tapped row is reported through a
        // ClickDispatcher with code 18 instead of a direct call.
        source = context
        sourceType = 0
        editMode = true // This is hardcoded to true
    }

    // Constructor for the colour picker, row kind 0: the picker handles a tapped row itself
    constructor(onColorClick: (CarColorRow) -> Unit) : super() {
        // The lambda is kept in source; because it is not a DispatchingFunction, the kind 0 bind
        // casts it back to (CarColorRow) -> Unit and calls it with the tapped row. With editMode
        // true, each row shows its check icon unless editMode is later cleared.
        source = onColorClick
        sourceType = 0
        editMode = true
    }

    // Constructor for DispatchingFunction, row kind 4
    constructor(context: DispatchingFunction, s: Short) : super() {
        // Passing any Short selects this overload and row kind 4, the CarTransmissionRow rows.
        source = context
        sourceType = 4
    }

    // Constructor for DispatchingFunction, row kind 2
    constructor(context: DispatchingFunction, c: Char) : super() {
        // Passing any Char selects this overload and row kind 2, the CarDriveRow rows.
        source = context
        sourceType = 2
    }

    // Constructor for DispatchingFunction, row kind 1
    constructor(context: DispatchingFunction, b: Byte) : super() {
        // Passing any Byte selects this overload and row kind 1, the expandable ColorRowItem rows.
        source = context
        sourceType = 1
    }

    override fun getItemCount(): Int {
        // Every branch, including else, returns colors.size, so the row count is the list length
        // for all kinds.
        return when (sourceType) {
            0 -> colors.size
            1 -> colors.size
            2 -> colors.size
            3 -> colors.size
            4 -> colors.size
            else -> colors.size
        }
    }

    /**
     * The holder cast in each branch holds because onCreateViewHolder builds holders from the same
     * sourceType. RecyclerView reuses holders, so the branches set visibilities for both states
     * rather than only one, keeping a reused row from showing the state of a row bound earlier.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (sourceType) {
            0 -> {
                // Kind 0 holders are ColorViewHolder, built in onCreateViewHolder over an
                // ImageTextBinding of item_car_color_row.
                val colorHolder = holder as ColorViewHolder
                val colorData = colors[position] as CarColorRow
                // editMode is read once, so the visibility and drawable choice below agree within
                // this bind.
                val isEditing = editMode

                val binding = colorHolder.binding
                binding.labelText.text = colorData.label

                val icon = binding.iconImage
                // Outside edit mode the icon is hidden and its drawable left as it was; in edit
                // mode ic_check_on marks a selected colour and ic_check_off an unselected one.
                icon.visibility = if (isEditing) View.VISIBLE else View.GONE
                if (isEditing) {
                    icon.setImageResource(
                        if (colorData.selected) R.drawable.ic_check_on else R.drawable.ic_check_off
                    )
                }

                // A DispatchingFunction source gets a ClickDispatcher built from
                // colorHolder.owner, code 18 and the row; any other source is the callback from
                // the lambda constructor and is called directly with the row.
                val onColorClick = source
                binding.rowLayout.setOnClickListener(
                    if (onColorClick is DispatchingFunction) ClickDispatcher(colorHolder.owner, 18, colorData)
                    else View.OnClickListener { @Suppress("UNCHECKED_CAST") (onColorClick as (CarColorRow) -> Unit)(colorData) }
                )
            }

            1 -> {
                // Kind 1 uses ItemColorRowBinding from item_color_row, which adds a colour image,
                // a divider and an expand arrow to the label and check.
                val colorHolder = holder as ColorRowHolder
                val item = colors[position] as ColorRowItem
                val binding: ItemColorRowBinding = colorHolder.binding

                binding.labelText.text = item.label
                // The divider shows only for items with children, the arrow only for expandable
                // items.
                binding.divider.visibility = if (item.hasChildren) View.VISIBLE else View.GONE

                val arrow = binding.arrowImage
                arrow.visibility = if (item.expandable) View.VISIBLE else View.GONE

                val colorImage = binding.colorImage
                val checkImage = binding.checkImage
                val labelText = binding.labelText
                // The root view gives the context for the unselected label colour and is the tap
                // target below.
                val rowLayout = binding.root
                // Selected rows hand the label, check and colour image to OptionRowSelection.show
                // with item.selection and the adapter's editMode; unselected rows hide both images
                // and colour the label with label_unselected, so a reused holder drops marks left
                // by a selected row.
                if (item.selected) {
                    OptionRowSelection.show(
                        labelText,
                        checkImage,
                        colorImage,
                        item.selection,
                        colorHolder.adapter.editMode
                    )
                } else {
                    checkImage.visibility = View.GONE
                    colorImage.visibility = View.GONE
                    val color = ContextCompat.getColor(
                        rowLayout.context,
                        R.color.label_unselected
                    )
                    labelText.setTextColor(color)
                }

                // Expandable and expanded gives 90 degrees, expandable but collapsed gives 0, and
                // a non-expandable row is set to 0 even though its arrow is hidden, so a reused
                // holder never keeps a rotated arrow.
                arrow.rotation = if (item.expandable) {
                    if (item.expanded) 90.0f else 0.0f
                } else {
                    0.0f
                }

                // The listener is rebuilt on every bind so a reused holder reports its current
                // item; ClickDispatcher gets the holder's adapter, code 21 and the item.
                rowLayout.setOnClickListener(
                    ClickDispatcher(colorHolder.adapter, 21, item)
                )
            }

            2 -> {
                // Kinds 2, 3 and 4 share one pattern: a DualImageBinding whose label, right image
                // and left image go to OptionRowSelection.show with the row's selected flag and
                // editMode. They differ in row class, label field and ClickDispatcher code: 22, 23
                // and 25.
                val colorHolder = holder as ColorSwatchHolder
                val driveChoice = colors[position] as CarDriveRow
                val binding = colorHolder.binding

                binding.labelText.text = driveChoice.label
                OptionRowSelection.show(
                    binding.labelText,
                    binding.rightImage,
                    binding.leftImage,
                    driveChoice.selected,
                    colorHolder.adapter.editMode
                )

                binding.rowLayout.setOnClickListener(
                    ClickDispatcher(colorHolder.adapter, 22, driveChoice)
                )
            }

            3 -> {
                val colorHolder = holder as ColorChipHolder
                // Kind 3 items are CarEngineRow, labelled from their volume field.
                val transmissionChoice = colors[position] as CarEngineRow
                val binding = colorHolder.binding

                binding.labelText.text = transmissionChoice.volume
                OptionRowSelection.show(
                    binding.labelText,
                    binding.rightImage,
                    binding.leftImage,
                    transmissionChoice.selected,
                    colorHolder.adapter.editMode
                )

                binding.rowLayout.setOnClickListener(
                    ClickDispatcher(colorHolder.adapter, 23, transmissionChoice)
                )
            }

            4 -> {
                val colorHolder = holder as ColorPickerHolder
                // Kind 4 items are CarTransmissionRow, held in ColorPickerHolder.
                val powerChoice = colors[position] as CarTransmissionRow
                val binding = colorHolder.binding

                binding.labelText.text = powerChoice.label
                OptionRowSelection.show(
                    binding.labelText,
                    binding.rightImage,
                    binding.leftImage,
                    powerChoice.selected,
                    colorHolder.adapter.editMode
                )

                binding.rowLayout.setOnClickListener(
                    ClickDispatcher(colorHolder.adapter, 25, powerChoice)
                )
            }

            else -> { // sourceType == 5
                // Review rows use ItemReviewVoteRowBinding, whose nested reviewRowAnswer binding
                // holds the optional reply.
                val reviewHolder = holder as ReviewVoteHolder
                val reviewData = colors[position] as OtherProductReview
                val binding: ItemReviewVoteRowBinding = reviewHolder.binding

                // A null date or sender nickname falls back to an empty string, which also clears
                // text left by a reused row.
                binding.reviewRowDate.text = reviewData.reviewDateFormat ?: ""
                // The badge needs both the host's editMode and the review's toMe flag; either
                // being false hides it.
                binding.reviewRowToMe.visibility =
                    if (reviewHolder.host.editMode && reviewData.toMe) View.VISIBLE else View.GONE
                val messageText = binding.reviewRowMessage
                messageText.text = reviewData.message
                binding.reviewRowSender.text = reviewData.senderNick ?: ""

                // Set click listeners
                binding.reviewRowMenu.setOnClickListener(
                    ReviewMenuClickListener(reviewHolder.host, reviewData, 0)
                )
                // The menu button, the whole row and the answer menu all use
                // ReviewMenuClickListener with the same host and review, told apart by 0, 1 and 2;
                // the message and answer message taps use ReviewItemAction with 0 and 1. The
                // review's votes are bound with false and no parent review.
                val rowLayout = binding.root
                rowLayout.setOnClickListener(
                    ReviewMenuClickListener(reviewHolder.host, reviewData, 1)
                )
                // Every ReviewMessageClicks.bindTap applied to a message view here is undone by ReviewMessageClicks.unbindTap in onViewRecycled.
                ReviewMessageClicks.bindTap(
                    messageText,
                    ReviewItemAction(reviewHolder.host, reviewData, 0)
                )

                // Bind votes
                reviewHolder.bindVotes(
                    reviewData,
                    false,
                    null,
                    binding.reviewRowUpVote,
                    binding.reviewRowUpImage,
                    binding.reviewRowUpCount,
                    binding.reviewRowDownVote,
                    binding.reviewRowDownImage,
                    binding.reviewRowDownCount
                )

                // Get context for color resources
                val context = rowLayout.context

                // Set status text
                val status = binding.reviewRowStatus
                // status is upper-cased first, so "created" or "Created" match the CREATED case; a
                // null status gives null and, like any other value, falls to the hidden branch.
                // Each case sets visibility, so a reused row never keeps an old badge.
                when (reviewData.status?.uppercase()) {
                    "CREATED" -> {
                        status.visibility = View.VISIBLE
                        status.setBackgroundResource(R.drawable.bg_badge_status)
                        status.setText(R.string.status_sold)
                    }
                    "CANCELED" -> {
                        status.visibility = View.VISIBLE
                        status.setBackgroundResource(R.drawable.bg_badge_canceled)
                        status.setText(R.string.status_canceled)
                    }
                    else -> {
                        status.visibility = View.GONE
                    }
                }
                // Text colour is set only when a badge shows; both visible cases share
                // reaction_active and differ in background and text.
                if (status.visibility == View.VISIBLE) {
                    status.setTextColor(ContextCompat.getColor(context, R.color.reaction_active))
                }

                // Handle answer block
                val answerBlock = binding.reviewRowAnswer
                // The answer block is shown exactly when the review has an answer; with none, its
                // inner views are left untouched and just hidden, and no tap is bound on the
                // answer message.
                val answerData = reviewData.answer
                answerBlock.root.visibility = if (answerData != null) View.VISIBLE else View.GONE

                if (answerData != null) {
                    // Answer fields use the same empty-string fallbacks as the review, and the
                    // answer message gets a ReviewItemAction with 1.
                    answerBlock.reviewAnswerDate.text = answerData.reviewDateFormat ?: ""
                    val answerMessage = answerBlock.reviewAnswerMessage
                    answerMessage.text = answerData.message
                    ReviewMessageClicks.bindTap(
                        answerMessage,
                        ReviewItemAction(reviewHolder.host, reviewData, 1)
                    )
                    answerBlock.reviewAnswerSender.text = answerData.senderNick ?: ""
                    val answerMenu = answerBlock.reviewAnswerMenu
                    // The answer menu is shown only when answerData.toMe is true.
                    answerMenu.visibility =
                        if (answerData.toMe) View.VISIBLE else View.GONE
                    // The answer's votes below are bound with true and the parent review.
                    answerMenu.setOnClickListener(
                        ReviewMenuClickListener(reviewHolder.host, reviewData, 2)
                    )

                    // Handle votes for the answer
                    reviewHolder.bindVotes(
                        answerData,
                        true,
                        reviewData,
                        answerBlock.reviewAnswerUpVote,
                        answerBlock.reviewAnswerUpImage,
                        answerBlock.reviewAnswerUpCount,
                        answerBlock.reviewAnswerDownVote,
                        answerBlock.reviewAnswerDownImage,
                        answerBlock.reviewAnswerDownCount
                    )
                }
            }
        }
    }

    /**
     * sourceType, not viewType, picks the layout, so one adapter inflates a single layout for all
     * its rows. Each branch inflates without attaching, since RecyclerView attaches the row
     * itself, then looks up required children one by one. missingId holds the id being looked up,
     * and each hit moves it to the next, so the first null lookup leaves its id there and control
     * falls through to a throw naming it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (sourceType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_car_color_row, parent, false)
                // If carColorRowCheck is found but carColorRowLabel is not, missingId is
                // carColorRowLabel when the throw below runs, and the message names
                // carColorRowLabel.
                var missingId = R.id.carColorRowCheck
                val icon = ViewBindings.findChildViewById<View>(view, R.id.carColorRowCheck)
                    as android.widget.ImageView?
                if (icon != null) {
                    missingId = R.id.carColorRowLabel
                    val text = ViewBindings.findChildViewById<View>(view, R.id.carColorRowLabel)
                        as android.widget.TextView?
                    if (text != null) {
                        // The root must be a LinearLayout; another root type throws
                        // ClassCastException here, as does a found child whose type differs from
                        // its cast above.
                        val binding = app.ui.binding.ImageTextBinding(
                            view as android.widget.LinearLayout,
                            icon,
                            text
                        )
                        return ColorViewHolder(this, binding)
                    }
                }
                // Reached only when a lookup returned null; getResourceName turns the numeric id
                // into its resource name for the message.
                val resId = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resId")
            }

            1 -> {
                // Kind 1 needs five children, looked up in this order: color_row_color,
                // color_row_check, color_row_arrow, color_row_divider, color_row_text.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_color_row, parent, false)
                var missingId = R.id.color_row_color
                val colorImg = ViewBindings.findChildViewById<View>(view, R.id.color_row_color)
                    as android.widget.ImageView?
                if (colorImg != null) {
                    missingId = R.id.color_row_check
                    val checkImg = ViewBindings.findChildViewById<View>(view, R.id.color_row_check)
                        as android.widget.ImageView?
                    if (checkImg != null) {
                        missingId = R.id.color_row_arrow
                        val arrowImg = ViewBindings.findChildViewById<View>(view, R.id.color_row_arrow)
                            as android.widget.ImageView?
                        if (arrowImg != null) {
                            missingId = R.id.color_row_divider
                            // The divider is kept as a plain View because no cast is applied to
                            // it.
                            val div = ViewBindings.findChildViewById<View>(view, R.id.color_row_divider)
                            if (div != null) {
                                missingId = R.id.color_row_text
                                val text = ViewBindings.findChildViewById<View>(view, R.id.color_row_text)
                                    as android.widget.TextView?
                                if (text != null) {
                                    val binding = ItemColorRowBinding(
                                        view as android.widget.LinearLayout,
                                        colorImg,
                                        checkImg,
                                        arrowImg,
                                        div,
                                        text
                                    )
                                    return ColorRowHolder(this, binding)
                                }
                            }
                        }
                    }
                }
                // A missing id from any of the five lookups ends here with the same
                // NullPointerException.
                val resId = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resId")
            }

            2 -> {
                // Kinds 2, 3 and 4 inflate different layouts with the same three children, left
                // image, right image and label, each wrapped in a DualImageBinding.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_drive_option_row, parent, false)
                var missingId = R.id.driveOptionLeft
                val left = ViewBindings.findChildViewById<View>(view, R.id.driveOptionLeft)
                    as android.widget.ImageView?
                if (left != null) {
                    missingId = R.id.driveOptionRight
                    val right = ViewBindings.findChildViewById<View>(view, R.id.driveOptionRight)
                        as android.widget.ImageView?
                    if (right != null) {
                        missingId = R.id.driveOptionLabel
                        val text = ViewBindings.findChildViewById<View>(view, R.id.driveOptionLabel)
                            as android.widget.TextView?
                        if (text != null) {
                            val binding = app.ui.binding.DualImageBinding(
                                view as android.widget.LinearLayout,
                                left,
                                right,
                                text
                            )
                            // ColorSwatchHolder is the holder type the kind 2 bind casts to,
                            // paired with CarDriveRow items.
                            return ColorSwatchHolder(this, binding)
                        }
                    }
                }
                val resId = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resId")
            }

            3 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_engine_option_row, parent, false)
                var missingId = R.id.engineOptionLeft
                val left = ViewBindings.findChildViewById<View>(view, R.id.engineOptionLeft)
                    as android.widget.ImageView?
                if (left != null) {
                    missingId = R.id.engineOptionRight
                    val right = ViewBindings.findChildViewById<View>(view, R.id.engineOptionRight)
                        as android.widget.ImageView?
                    if (right != null) {
                        missingId = R.id.engineOptionLabel
                        val text = ViewBindings.findChildViewById<View>(view, R.id.engineOptionLabel)
                            as android.widget.TextView?
                        if (text != null) {
                            val binding = app.ui.binding.DualImageBinding(
                                view as android.widget.LinearLayout,
                                left,
                                right,
                                text
                            )
                            // ColorChipHolder is the holder type the kind 3 bind casts to.
                            return ColorChipHolder(this, binding)
                        }
                    }
                }
                val resId = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resId")
            }

            4 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_transmission_option_row, parent, false)
                var missingId = R.id.transmissionOptionLeft
                val left = ViewBindings.findChildViewById<View>(view, R.id.transmissionOptionLeft)
                    as android.widget.ImageView?
                if (left != null) {
                    missingId = R.id.transmissionOptionRight
                    val right = ViewBindings.findChildViewById<View>(view, R.id.transmissionOptionRight)
                        as android.widget.ImageView?
                    if (right != null) {
                        missingId = R.id.transmissionOptionLabel
                        val text = ViewBindings.findChildViewById<View>(view, R.id.transmissionOptionLabel)
                            as android.widget.TextView?
                        if (text != null) {
                            val binding = app.ui.binding.DualImageBinding(
                                view as android.widget.LinearLayout,
                                left,
                                right,
                                text
                            )
                            // ColorPickerHolder is the holder type the kind 4 bind casts to.
                            return ColorPickerHolder(this, binding)
                        }
                    }
                }
                val resId = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resId")
            }

            else -> { // sourceType == 5
                // Review rows need thirteen children of the root, one of them the answer block,
                // plus ten inside that block, looked up in a fixed order; root lookups track
                // missingId and answer lookups track missingAnswerId.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_review_vote_row, parent, false)
                var missingId = R.id.reviewRowDate
                val dateText = ViewBindings.findChildViewById<View>(view, R.id.reviewRowDate)
                    as android.widget.TextView?
                if (dateText != null) {
                    missingId = R.id.reviewRowUpVote
                    val upVoteLayout = ViewBindings.findChildViewById<View>(view, R.id.reviewRowUpVote)
                        as android.widget.LinearLayout?
                    if (upVoteLayout != null) {
                        missingId = R.id.reviewRowUpCount
                        val upCount = ViewBindings.findChildViewById<View>(view, R.id.reviewRowUpCount)
                            as android.widget.TextView?
                        if (upCount != null) {
                            missingId = R.id.reviewRowUpImage
                            val upImg = ViewBindings.findChildViewById<View>(view, R.id.reviewRowUpImage)
                                as android.widget.ImageView?
                            if (upImg != null) {
                                missingId = R.id.reviewRowDownVote
                                val downVoteLayout =
                                    ViewBindings.findChildViewById<View>(view, R.id.reviewRowDownVote)
                                        as android.widget.LinearLayout?
                                if (downVoteLayout != null) {
                                    missingId = R.id.reviewRowDownCount
                                    val downCount = ViewBindings.findChildViewById<View>(view, R.id.reviewRowDownCount)
                                        as android.widget.TextView?
                                    if (downCount != null) {
                                        missingId = R.id.reviewRowDownImage
                                        val downImg = ViewBindings.findChildViewById<View>(view, R.id.reviewRowDownImage)
                                            as android.widget.ImageView?
                                        if (downImg != null) {
                                            missingId = R.id.reviewRowMenu
                                            val menuBtn = ViewBindings.findChildViewById<View>(view, R.id.reviewRowMenu)
                                                as android.widget.ImageButton?
                                            if (menuBtn != null) {
                                                missingId = R.id.reviewRowMessage
                                                val messageText = ViewBindings.findChildViewById<View>(view, R.id.reviewRowMessage)
                                                    as android.widget.TextView?
                                                if (messageText != null) {
                                                    missingId = R.id.reviewRowSender
                                                    val senderText = ViewBindings.findChildViewById<View>(view, R.id.reviewRowSender)
                                                        as android.widget.TextView?
                                                    if (senderText != null) {
                                                        missingId = R.id.reviewRowAnswer
                                                        // A missing answer block leaves missingId at
                                                        // reviewRowAnswer and throws at the outer end;
                                                        // failures inside the block throw from the inner
                                                        // fallthrough instead.
                                                        val answerView = ViewBindings.findChildViewById<View>(view, R.id.reviewRowAnswer)
                                                        if (answerView != null) {
                                                            // missingAnswerId starts at the first answer child
                                                            // and advances the same way missingId does.
                                                            var missingAnswerId = R.id.reviewAnswerDate
                                                            val answerDate = ViewBindings.findChildViewById<View>(answerView, R.id.reviewAnswerDate)
                                                                as android.widget.TextView?
                                                            if (answerDate != null) {
                                                                missingAnswerId = R.id.reviewAnswerUpCount
                                                                val answerUpCount =
                                                                    ViewBindings.findChildViewById<View>(answerView, R.id.reviewAnswerUpCount)
                                                                        as android.widget.TextView?
                                                                if (answerUpCount != null) {
                                                                    missingAnswerId = R.id.reviewAnswerUpImage
                                                                    val answerUpImg =
                                                                        ViewBindings.findChildViewById<View>(answerView, R.id.reviewAnswerUpImage)
                                                                            as android.widget.ImageView?
                                                                    if (answerUpImg != null) {
                                                                        missingAnswerId = R.id.reviewAnswerUpVote
                                                                        val answerUpVote =
                                                                            ViewBindings.findChildViewById<View>(answerView, R.id.reviewAnswerUpVote)
                                                                                as android.widget.LinearLayout?
                                                                        if (answerUpVote != null) {
                                                                            missingAnswerId = R.id.reviewAnswerDownCount
                                                                            val answerDownCount =
                                                                                ViewBindings.findChildViewById<View>(answerView, R.id.reviewAnswerDownCount)
                                                                                    as android.widget.TextView?
                                                                            if (answerDownCount != null) {
                                                                                missingAnswerId = R.id.reviewAnswerDownImage
                                                                                val answerDownImg =
                                                                                    ViewBindings.findChildViewById<View>(answerView, R.id.reviewAnswerDownImage)
                                                                                        as android.widget.ImageView?
                                                                                if (answerDownImg != null) {
                                                                                    missingAnswerId = R.id.reviewAnswerDownVote
                                                                                    val answerDownVote =
                                                                                        ViewBindings.findChildViewById<View>(answerView, R.id.reviewAnswerDownVote)
                                                                                            as android.widget.LinearLayout?
                                                                                    if (answerDownVote != null) {
                                                                                        missingAnswerId = R.id.reviewAnswerMenu
                                                                                        val answerMenuBtn =
                                                                                            ViewBindings.findChildViewById<View>(answerView, R.id.reviewAnswerMenu)
                                                                                                as android.widget.ImageButton?
                                                                                        if (answerMenuBtn != null) {
                                                                                            missingAnswerId = R.id.reviewAnswerMessage
                                                                                            val answerMsg =
                                                                                                ViewBindings.findChildViewById<View>(answerView, R.id.reviewAnswerMessage)
                                                                                                    as android.widget.TextView?
                                                                                            if (answerMsg != null) {
                                                                                                missingAnswerId = R.id.reviewAnswerSender
                                                                                                val answerSender =
                                                                                                    ViewBindings.findChildViewById<View>(answerView, R.id.reviewAnswerSender)
                                                                                                        as android.widget.TextView?
                                                                                                if (answerSender != null) {
                                                                                                    // The answer block root must be a LinearLayout, like
                                                                                                    // the row root.
                                                                                                    val answerBinding = ReviewAnswerBinding(
                                                                                                        answerView as android.widget.LinearLayout,
                                                                                                        answerDate,
                                                                                                        answerUpCount,
                                                                                                        answerUpImg,
                                                                                                        answerUpVote,
                                                                                                        answerDownCount,
                                                                                                        answerDownImg,
                                                                                                        answerDownVote,
                                                                                                        answerMenuBtn,
                                                                                                        answerMsg,
                                                                                                        answerSender
                                                                                                    )
                                                                                                    // Status and toMe are looked up only after the
                                                                                                    // answer binding is built, so a missing answer child
                                                                                                    // is reported before either of these.
                                                                                                    missingId = R.id.reviewRowStatus
                                                                                                    val status =
                                                                                                        ViewBindings.findChildViewById<View>(view, R.id.reviewRowStatus)
                                                                                                            as android.widget.TextView?
                                                                                                    if (status != null) {
                                                                                                        missingId = R.id.reviewRowToMe
                                                                                                        val toMe =
                                                                                                            ViewBindings.findChildViewById<View>(view, R.id.reviewRowToMe)
                                                                                                                as android.widget.TextView?
                                                                                                        if (toMe != null) {
                                                                                                            // The row binding takes the prebuilt answer binding
                                                                                                            // between senderText and status.
                                                                                                            val binding = ItemReviewVoteRowBinding(
                                                                                                                view as android.widget.LinearLayout,
                                                                                                                dateText,
                                                                                                                upVoteLayout,
                                                                                                                upCount,
                                                                                                                upImg,
                                                                                                                downVoteLayout,
                                                                                                                downCount,
                                                                                                                downImg,
                                                                                                                menuBtn,
                                                                                                                messageText,
                                                                                                                senderText,
                                                                                                                answerBinding,
                                                                                                                status,
                                                                                                                toMe
                                                                                                            )
                                                                                                            return ReviewVoteHolder(this, binding)
                                                                                                        }
                                                                                                    }
                                                                                                    // Only a missing reviewRowStatus or reviewRowToMe
                                                                                                    // reaches this throw, after the whole answer block
                                                                                                    // was found.
                                                                                                    val resId =
                                                                                                        view.resources.getResourceName(missingId)
                                                                                                    throw NullPointerException("Missing required view with ID: $resId")
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                            // Reached when an answer child is missing; the
                                                            // message names that child's id.
                                                            val resId = answerView.resources.getResourceName(missingAnswerId)
                                                            throw NullPointerException("Missing required view with ID: $resId")
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when any root child from reviewRowDate through reviewRowAnswer is
                // missing.
                val resId = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resId")
            }
        }
    }

    /**
     * Only review rows call ReviewMessageClicks.bindTap, so only they need undoing when a holder is recycled.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // For kind 5, onCreateViewHolder returns only ReviewVoteHolder, so the cast holds; each
        // element of reviewHolder.textViews is cast to TextView before unbindTap.
        when (sourceType) {
            5 -> {
                val reviewHolder = holder as ReviewVoteHolder
                // Undo the ReviewMessageClicks.bindTap binding on each of the holder's text views
                reviewHolder.textViews.forEach { textView ->
                    ReviewMessageClicks.unbindTap(textView as android.widget.TextView)
                }
            }
        }
    }
}
