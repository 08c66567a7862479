/*
 * A row holder for NewsListAdapter that wraps an AdBannerBinding's root view. Its mutable job and
 * position fields start as null and 0 until the adapter assigns them.
 */
package com.tm.rentedex.news;

import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.databinding.AdBannerBinding;

import kotlinx.coroutines.Job;

public final class NewsFrameViewHolder extends RecyclerView.ViewHolder {
    public final NewsListAdapter adapter;
    public final AdBannerBinding binding;
    public Job job;
    public int position;

    public NewsFrameViewHolder(final NewsListAdapter adapter, final AdBannerBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
