/*
 * Feeds a RecyclerView in one of two modes chosen by the constructor. Given a list, each item is a
 * prebuilt View: every position reports its own view type, onCreateViewHolder uses that type as an
 * index to detach and wrap the View, and binding does nothing. The no-arg form holds chat messages
 * in an ArrayList that replaceMessages refills. Binding groups neighbouring messages from the same
 * side with the same raw date, showing the sender label at a group's start and the wider spacing
 * and date at its end.
 */
package com.tm.rentedex.businessAccount.follows

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.R
import com.tm.rentedex.chat.ChatDateFormats
import com.tm.rentedex.chat.ChatMessage
import com.tm.rentedex.chat.ChatMessageViewHolder
import com.tm.rentedex.databinding.ItemChatMessageBinding
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale
import language.AppLanguage

class ChatMessageAdapter private constructor(
    private val viewType: Int,
    private val items: List<Any>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    constructor() : this(1, ArrayList<Any>())

    constructor(items: List<Any>) : this(
        0,
        items
    )

    override fun getItemCount(): Int {
        when (this.viewType) {
            0 -> return this.items.size
            else -> return this.items.size
        }
    }

    /**
     * Returning the position gives every item a distinct type, so a holder is only reused for its
     * own position and onCreateViewHolder receives the index it needs.
     */
    override fun getItemViewType(position: Int): Int {
        when (this.viewType) {
            0 -> return position
            else -> return super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (this.viewType) {
            // In view mode the holder already wraps the item's View, so there is nothing to bind.
            0 -> return
            else -> {
                holder as ChatMessageViewHolder
                val message = this.items.get(position) as ChatMessage
                var isFirstInGroup = false
                // A message starts a group at position 0 or when the one before differs in side or
                // date string.
                if (position != 0) {
                    if (!sameGroup(
                            this.items.get(
                                position - 1
                            ) as ChatMessage, message
                        )
                    ) {
                        isFirstInGroup = true
                    } else {
                        isFirstInGroup = false
                    }
                } else {
                    isFirstInGroup = true
                }
                val isLastInGroup: Boolean
                // A message ends a group at the last position or when the next message differs.
                if (position != this.items.lastIndex) {
                    if (!sameGroup(
                            message,
                            this.items.get(position + 1) as ChatMessage
                        )
                    ) {
                        isLastInGroup = true
                    } else {
                        isLastInGroup = false
                    }
                } else isLastInGroup = true
                val binding = holder.binding
                val context = binding.root.context
                val isClient = message.isClient
                val gravity = if (isClient) Gravity.END else Gravity.START
                // Bottom padding is in dp scaled by screen density. At density 2.0 a group's last
                // message gets 32 px and the others 4 px, so grouped bubbles sit close together.
                val margin =
                    ((if (isLastInGroup) 16 else 2) * context.getResources().getDisplayMetrics().density).toInt()
                binding.root
                    .setPadding(binding.root.paddingLeft, binding.root.paddingTop, binding.root.paddingRight, margin)

                binding.senderLabel.visibility = (if (isFirstInGroup) View.VISIBLE else View.GONE)
                binding.senderLabel
                    .text = context.getString(if (message.isClient) R.string.you else R.string.business)
                // Label, bubble and date all take the same gravity: END for the client's own
                // messages and START for the business.
                binding.senderLabel.layoutParams = (binding.senderLabel.layoutParams as LinearLayout.LayoutParams).apply {
                    this.gravity = gravity
                }

                binding.messageText.text = message.text
                binding.messageText
                    .setBackgroundResource(if (isClient) R.drawable.chat_bubble_outgoing else R.drawable.chat_bubble_incoming)
                val colorRes = if (isClient) R.color.white else R.color.text_primary
                binding.messageText.setTextColor(ContextCompat.getColor(context, colorRes))
                binding.messageText.layoutParams = (binding.messageText
                    .layoutParams as LinearLayout.LayoutParams).apply { this.gravity = gravity }

                // An unparsable date is kept as the trimmed raw string.
                var date = message.date.trim()
                if (date.isNotEmpty()) {
                    val parsed = runCatching { ChatDateFormats.parseFormat.parse(date) }.getOrNull()
                    if (parsed != null) {
                        // Both calendars use the default time zone, and "today" means the same
                        // year and the same day of year.
                        val calendar = Calendar.getInstance()
                        calendar.time = parsed
                        val now = Calendar.getInstance()
                        val sameYear = calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                        // Today's messages show only the time; older ones use localized month names
                        if (sameYear && calendar.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
                            date = ChatDateFormats.timeFormat.format(parsed)
                        } else {
                            val symbols = DateFormatSymbols(Locale.US)
                            // The language is read from settings on every bind. Only the stored
                            // Russian code selects Russian months; any other value, or none, gives
                            // Turkmen over otherwise US symbols.
                            val languageCode = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
                                .getString("app_language", null)
                            val language =
                                if (languageCode == AppLanguage.RUSSIAN.code) AppLanguage.RUSSIAN else AppLanguage.TURKMEN
                            symbols.months =
                                if (language == AppLanguage.TURKMEN) ChatDateFormats.turkmenMonths else ChatDateFormats.russianMonths
                            val format =
                                if (sameYear) ChatDateFormats.sameYearFormat else ChatDateFormats.otherYearFormat
                            // The chosen ChatDateFormats format object is shared, so its symbols
                            // are set again on each bind to match the current language.
                            format.dateFormatSymbols = symbols
                            date = format.format(parsed)
                        }
                    }
                }
                // The date shows once per group, under its last message, and only when there is
                // text to show.
                binding.dateText.visibility = (if (!isLastInGroup || date.isEmpty()) View.GONE else View.VISIBLE)
                binding.dateText.text = date
                binding.dateText.layoutParams = (binding.dateText
                    .layoutParams as LinearLayout.LayoutParams).apply { this.gravity = gravity }
                return
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (this.viewType) {
            0 -> {
                // Here viewType is the position from getItemViewType. The View is removed from any
                // previous parent because a View can have only one; -1 below is MATCH_PARENT.
                val currentItem = this.items.get(viewType) as View
                val viewGroup = currentItem.parent as? ViewGroup?
                viewGroup?.removeView(currentItem)
                currentItem.setLayoutParams(
                    ViewGroup.LayoutParams(
                        -1,
                        -1
                    )
                )
                return BusinessFollowsViewHolder(currentItem)
            }

            else -> {
                val binding =
                    ItemChatMessageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
                return ChatMessageViewHolder(binding)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun replaceMessages(messages: List<Any>) {
        // Relies on the ArrayList from the no-arg constructor. The whole list is replaced, so a
        // full notifyDataSetChanged redraws everything.
        val list = this.items as ArrayList<Any>
        list.clear()
        list.addAll(messages)
        notifyDataSetChanged()
    }

    companion object {
        private fun sameGroup(a: ChatMessage, b: ChatMessage): Boolean {
            // Grouping compares the raw date strings, not the formatted ones, so messages group
            // only when their stored dates match exactly.
            return a.isClient == b.isClient && a.date == b.date
        }
    }
}
