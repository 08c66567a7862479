package com.tm.rentedex.businessAccount;

import androidx.recyclerview.widget.K0_2;

import app.ui.binding.RowBinding;

public final class SimpleItemViewHolder extends K0_2 {

    public final RowBinding binding;

    public SimpleItemViewHolder(RowBinding rowBinding) {
        // rowLayout becomes the item view.
        super(rowBinding.rowLayout);
        this.binding = rowBinding;
    }
}
