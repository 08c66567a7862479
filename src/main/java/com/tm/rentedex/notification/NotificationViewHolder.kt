/*
 * Keeps a bound notification row together with the read-state, read and click functions that the
 * adapter passes in when it creates the holder.
 */
package com.tm.rentedex.notification

import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.databinding.ItemNotificationRowBinding

class NotificationViewHolder(
    val binding: ItemNotificationRowBinding,
    val isRead: (NotificationItem) -> Any?,
    val onRead: (NotificationItem) -> Any?,
    val onClick: (NotificationItem) -> Any?
) : RecyclerView.ViewHolder(binding.root)
