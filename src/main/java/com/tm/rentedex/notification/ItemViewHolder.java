/*
 * Row holder whose itemView is the binding's labelText view itself, keeping the LabelBinding for
 * later binding.
 */
package com.tm.rentedex.notification;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.LabelBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final LabelBinding binding;

    public ItemViewHolder(LabelBinding binding) {
        super(binding.labelText);
        this.binding = binding;
    }
}
