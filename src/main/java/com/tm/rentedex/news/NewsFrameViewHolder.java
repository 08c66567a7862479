package com.tm.rentedex.news;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.K0_2;

import com.tm.rentedex.databinding.ItemListAdBinding;

import kotlinx.coroutines.B0_2;

public final class NewsFrameViewHolder extends K0_2 {
    public final NewsListAdapter adapter;
    public final ItemListAdBinding binding;
    /**
     * Unlike adapter and binding, these are mutable. job stays null and position stays 0 until
     * assigned.
     */
    public B0_2 job;
    public int position;

    public NewsFrameViewHolder(final NewsListAdapter adapter, final ItemListAdBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
