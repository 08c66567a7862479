package com.tm.rentedex.story.edit;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.K0_2;

import com.tm.rentedex.common.bankCard.MultiTypeAdapter;

import session.store.SearchController;

public final class BankCardViewHolder extends K0_2 {
    public final MultiTypeAdapter adapter;
    public final SearchController binding;

    public BankCardViewHolder(MultiTypeAdapter adapter, SearchController binding) {
        // binding.root must be a ConstraintLayout, or construction throws ClassCastException.
        super((ConstraintLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
