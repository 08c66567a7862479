package com.tm.rentedex.businessAccount;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.K0_2;

import views.AdBinding;

public final class FrameItemViewHolder extends K0_2 {

    public final MultiTypeAdapter adapter;
    public final AdBinding binding;

    public FrameItemViewHolder(MultiTypeAdapter multiTypeAdapter, AdBinding adBinding) {
        // The binding root must be a FrameLayout or the cast throws.
        super((FrameLayout) adBinding.root);
        this.adapter = multiTypeAdapter;
        this.binding = adBinding;
    }
}
