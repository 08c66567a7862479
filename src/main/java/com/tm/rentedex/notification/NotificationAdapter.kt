/*
 * Renders a list of header rows and notification rows in a RecyclerView, choosing the row kind by
 * the item's class. Rows are built from inflated layouts and bound from each NotificationItem:
 * read state comes from the isRead function, dates are formatted with month names chosen from a
 * stored language setting, icons load through Glide, and taps go to onClick. When a notification
 * row is recycled, its Glide request is cleared so a reused view does not show an earlier image.
 */
package com.tm.rentedex.notification

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.tm.rentedex.databinding.ItemNotificationRowBinding
import com.bumptech.glide.Glide
import com.tm.rentedex.R
import app.ui.binding.LabelBinding
import language.AppLanguage
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * The three functions are passed on unchanged to every NotificationViewHolder; isRead must return
 * a Boolean, because binding casts its result to one.
 */
class NotificationAdapter(
    private val isRead: (NotificationItem) -> Any?,
    private val onRead: (NotificationItem) -> Any?,
    private val onClick: (NotificationItem) -> Any?
) : ListAdapter<ListItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        @JvmField
        val DIFF_CALLBACK = ListItemDiffCallback() as DiffUtil.ItemCallback<ListItem>
    }

    /**
     * View type 0 marks HeaderItem rows and 1 marks every other row; onCreateViewHolder branches
     * on these same two values.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is HeaderItem -> 0
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder casts below rely on onCreateViewHolder having built the holder from
        // getItemViewType for this same position; header rows only get their title text.
        when (val row = getItem(position)) {
            is HeaderItem -> {
                (holder as ItemViewHolder).binding.labelText.setText(row.titleRes)
            }
            is ItemWithDivider -> {
                holder as NotificationViewHolder
                val binding = holder.binding
                val item = row.item
                // Divider visibility comes from the row itself, so the code that builds the rows
                // decides where lines are drawn.
                binding.divider.visibility = if (row.showDivider) View.VISIBLE else View.GONE
                // The dot is shown only while isRead reports false for this item.
                binding.unreadDot.visibility =
                    if (holder.isRead.invoke(item) as Boolean) View.GONE else View.VISIBLE
                binding.titleText.text = item.title
                binding.bodyText.text = item.body

                val createdAt = item.createdAtMillis
                // With no timestamp the date view is hidden and no formatting is done.
                binding.dateText.visibility = if (createdAt != null) View.VISIBLE else View.GONE
                if (createdAt != null) {
                    val context = binding.root.context
                    // The pattern below uses only the short month names from these symbols, and
                    // those names are replaced next.
                    val symbols = DateFormatSymbols(Locale.ENGLISH)
                    // The language is read from preferences on every bind, so a change to
                    // "app_language" appears on rows bound after the change.
                    val prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
                    val code = prefs.getString("app_language", null)
                    // Any stored code other than Russian falls back to Turkmen
                    val language =
                        if (code == AppLanguage.RUSSIAN.code) AppLanguage.RUSSIAN else AppLanguage.TURKMEN
                    // Each array lists twelve names, January first, matching the month index that
                    // SimpleDateFormat uses.
                    symbols.shortMonths =
                        if (language == AppLanguage.RUSSIAN) {
                            arrayOf(
                                "янв",
                                "фев",
                                "мар",
                                "апр",
                                "мая",
                                "июн",
                                "июл",
                                "авг",
                                "сен",
                                "окт",
                                "ноя",
                                "дек"
                            )
                        } else {
                            arrayOf(
                                "Ýan.",
                                "Few.",
                                "Mart",
                                "Apr.",
                                "Maý",
                                "Iýun",
                                "Iýul",
                                "Awg.",
                                "Sen.",
                                "Okt.",
                                "Noý.",
                                "Dek."
                            )
                        }
                    // With the Turkmen names, a timestamp on the 5th of March formats as "05 Mart"
                    // followed by the four-digit year; with the Russian names the same timestamp
                    // gives "05 мар" and the year.
                    val sdf = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
                    sdf.dateFormatSymbols = symbols
                    // SimpleDateFormat uses the device's default time zone, so the displayed day
                    // follows local time.
                    binding.dateText.text = sdf.format(Date(createdAt))
                }

                val icon = binding.icon
                val iconUrl = item.iconUrl
                // A null or blank URL skips the network load and shows the placeholder drawable
                // through Glide. A request made this way still replaces any earlier request on the
                // reused view. The same drawable serves as the placeholder and the error image, so
                // a failed load looks like a missing icon.
                if (!iconUrl.isNullOrBlank()) {
                    Glide.with(icon)
                        .load(iconUrl)
                        .circleCrop()
                        .placeholder(R.drawable.no_image_placeholder2)
                        .error(R.drawable.no_image_placeholder2)
                        .into(icon)
                } else {
                    // Glide keys a resource load by the app version and the night mode, so day and
                    // night themes get separate cache entries.
                    Glide.with(icon)
                        .load(R.drawable.no_image_placeholder2)
                        .circleCrop()
                        .into(icon)
                }

                // The listener is set again on every bind, so a recycled holder reports the item
                // it currently shows.
                binding.content.setOnClickListener { holder.onClick.invoke(item) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The header layout's root must be a TextView; that one view serves as both the root and
        // the label in LabelBinding.
        if (viewType == 0) {
            val view = inflater.inflate(R.layout.item_notification_row_header, parent, false) ?: throw NullPointerException("rootView")
            val label = view as TextView
            return ItemViewHolder(LabelBinding(label, label))
        }
        val view = inflater.inflate(R.layout.item_notification_row, parent, false)
        // missingId is moved on before each lookup, so when a lookup returns null, the exception
        // names that child's id. The checks run in order: body, content, date, divider, icon,
        // title, unread dot.
        var missingId = R.id.notification_body
        val bodyText = ViewBindings.findChildViewById<TextView>(view, R.id.notification_body)
        if (bodyText != null) {
            missingId = R.id.notification_content
            val content = ViewBindings.findChildViewById<LinearLayout>(view, R.id.notification_content)
            if (content != null) {
                missingId = R.id.notification_date
                val dateText = ViewBindings.findChildViewById<TextView>(view, R.id.notification_date)
                if (dateText != null) {
                    missingId = R.id.notification_divider
                    val divider = ViewBindings.findChildViewById<View>(view, R.id.notification_divider)
                    if (divider != null) {
                        missingId = R.id.notification_icon
                        val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.notification_icon)
                        if (icon != null) {
                            missingId = R.id.notification_title
                            val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.notification_title)
                            if (titleText != null) {
                                missingId = R.id.notification_unread_dot
                                val unreadDot = ViewBindings.findChildViewById<View>(view, R.id.notification_unread_dot)
                                if (unreadDot != null) {
                                    // The root view is cast to LinearLayout, so the row layout's
                                    // root has to be one.
                                    val binding = ItemNotificationRowBinding(
                                        view as LinearLayout,
                                        bodyText,
                                        content,
                                        dateText,
                                        divider,
                                        icon,
                                        titleText,
                                        unreadDot
                                    )
                                    return NotificationViewHolder(binding, isRead, onRead, onClick)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the child lookups above returned null.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is NotificationViewHolder) {
            // Clearing cancels any pending load into this icon and releases its image before the
            // holder is bound to another item.
            Glide.with(holder.binding.icon.context.applicationContext).clear(holder.binding.icon)
        }
    }
}
