package com.tm.rentedex.news;

import androidx.recyclerview.widget.K0_2;

import app.ui.binding.FrameLabelBinding;

/**
 * Pairs the category adapter with its binding, and the binding root becomes the item view.
 */
public final class NewsAdViewHolder extends K0_2 {
    public final NewsCategoryAdapter adapter;
    public final FrameLabelBinding binding;

    public NewsAdViewHolder(final NewsCategoryAdapter adapter, final FrameLabelBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
