/*
 * A row holder that wraps a FrameLabelBinding, uses its rootView as the item view, and keeps a
 * back-reference to the owning NewsCategoryAdapter.
 */
package com.tm.rentedex.news;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.FrameLabelBinding;

public final class NewsAdViewHolder extends RecyclerView.ViewHolder {
    public final NewsCategoryAdapter adapter;
    public final FrameLabelBinding binding;

    public NewsAdViewHolder(final NewsCategoryAdapter adapter, final FrameLabelBinding binding) {
        super(binding.rootView);
        this.adapter = adapter;
        this.binding = binding;
    }
}
