package com.tm.rentedex.notification

import androidx.recyclerview.widget.RecyclerView
import binding.FormBinding
import com.tm.rentedex.myProducts.common.detail.DispatchLambda
import com.tm.rentedex.myProducts.parts.detail.ReceiverDispatcher

/**
 * isRead must return a Boolean for an item; onClick receives the tapped item.
 */
class NotificationViewHolder(
    val binding: FormBinding,
    val isRead: ReceiverDispatcher,
    val onRead: ReceiverDispatcher,
    val onClick: DispatchLambda
) : RecyclerView.ViewHolder(binding.root)
