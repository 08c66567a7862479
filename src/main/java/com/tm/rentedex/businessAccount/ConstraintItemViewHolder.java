package com.tm.rentedex.businessAccount;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.K0_2;

import bindings.ItemMediaBinding;

public final class ConstraintItemViewHolder extends K0_2 {

    public final MultiTypeAdapter adapter;
    public final ItemMediaBinding binding;

    public ConstraintItemViewHolder(MultiTypeAdapter multiTypeAdapter, ItemMediaBinding itemMediaBinding) {
        // The binding root must be a ConstraintLayout or the cast throws.
        super((ConstraintLayout) itemMediaBinding.root);
        this.adapter = multiTypeAdapter;
        this.binding = itemMediaBinding;
    }
}
