/*
 * Keeps a chat message row's binding so the adapter can reach its views; the binding root becomes
 * the holder's itemView.
 */
package com.tm.rentedex.chat;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.databinding.ItemChatMessageBinding;

public final class ChatMessageViewHolder extends RecyclerView.ViewHolder {
    public final ItemChatMessageBinding binding;

    public ChatMessageViewHolder(ItemChatMessageBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
