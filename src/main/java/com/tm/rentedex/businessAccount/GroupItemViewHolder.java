package com.tm.rentedex.businessAccount;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.K0_2;

import layouts.FragmentBusinessAccountBinding;

public final class GroupItemViewHolder extends K0_2 {

    public final MultiTypeAdapter adapter;
    public final FragmentBusinessAccountBinding binding;

    public GroupItemViewHolder(MultiTypeAdapter multiTypeAdapter, FragmentBusinessAccountBinding fragmentBusinessAccountBinding) {
        // The binding root must be a LinearLayout or this constructor throws ClassCastException.
        super((LinearLayout) fragmentBusinessAccountBinding.root);
        this.adapter = multiTypeAdapter;
        this.binding = fragmentBusinessAccountBinding;
    }
}
