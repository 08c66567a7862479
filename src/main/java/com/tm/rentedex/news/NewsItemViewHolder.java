/*
 * A row holder that wraps an ItemNewsRowBinding, using its root view as the item view and keeping
 * a reference to the owning NewsListAdapter.
 */
package com.tm.rentedex.news;

import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.databinding.ItemNewsRowBinding;

public final class NewsItemViewHolder extends RecyclerView.ViewHolder {
    public final NewsListAdapter adapter;
    public final ItemNewsRowBinding binding;

    public NewsItemViewHolder(final NewsListAdapter adapter, final ItemNewsRowBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
