package com.tm.rentedex.businessAccount;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.K0_2;

import com.tm.rentedex.databinding.ItemBusinessContactBinding;

public final class GroupItemViewHolder extends K0_2 {

    public final MultiTypeAdapter adapter;
    public final ItemBusinessContactBinding binding;

    public GroupItemViewHolder(MultiTypeAdapter multiTypeAdapter, ItemBusinessContactBinding fragmentBusinessAccountBinding) {
        super(fragmentBusinessAccountBinding.getRoot());
        this.adapter = multiTypeAdapter;
        this.binding = fragmentBusinessAccountBinding;
    }
}
