package com.tm.rentedex.businessAccount;

import androidx.recyclerview.widget.K0_2;

import app.ui.binding.LabelBinding;

public final class CompactItemViewHolder extends K0_2 {

    public final LabelBinding binding;

    public CompactItemViewHolder(LabelBinding labelBinding) {
        // The label view itself is the whole item view.
        super(labelBinding.labelText);
        this.binding = labelBinding;
    }
}
