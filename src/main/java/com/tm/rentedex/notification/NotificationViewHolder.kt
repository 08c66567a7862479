package com.tm.rentedex.notification

import androidx.recyclerview.widget.RecyclerView
import binding.FormBinding

/**
 * isRead must return a Boolean for an item; onClick receives the tapped item.
 */
class NotificationViewHolder(
    val binding: FormBinding,
    val isRead: (NotificationItem) -> Any?,
    val onRead: (NotificationItem) -> Any?,
    val onClick: (NotificationItem) -> Any?
) : RecyclerView.ViewHolder(binding.root)
