package com.tm.rentedex.chat;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CarDriveBinding;

public final class ChatMessageViewHolder extends RecyclerView.ViewHolder {
    public final CarDriveBinding binding;

    /**
     * binding.root must be a LinearLayout, or this cast throws.
     */
    public ChatMessageViewHolder(CarDriveBinding binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
