/*
 * Holder whose item view is the binding's labelText. It keeps the binding so the label can be
 * reached directly.
 */
package com.tm.rentedex.businessAccount;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.LabelBinding;

public final class CompactItemViewHolder extends RecyclerView.ViewHolder {

    public final LabelBinding binding;

    public CompactItemViewHolder(LabelBinding labelBinding) {
        super(labelBinding.labelText);
        this.binding = labelBinding;
    }
}
