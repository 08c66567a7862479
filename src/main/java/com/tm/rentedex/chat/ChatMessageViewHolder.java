package com.tm.rentedex.chat;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ItemChatMessageBinding;

public final class ChatMessageViewHolder extends RecyclerView.ViewHolder {
    public final ItemChatMessageBinding binding;

    /**
     * binding.root must be a LinearLayout, or this cast throws.
     */
    public ChatMessageViewHolder(ItemChatMessageBinding binding) {
        super((LinearLayout) binding.getRoot());
        this.binding = binding;
    }
}
