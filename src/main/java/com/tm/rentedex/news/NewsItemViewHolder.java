package com.tm.rentedex.news;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.K0_2;

import listbindings.LinearRootBinding;

/**
 * Keeps the adapter and binding together so that bind code can reach both.
 */
public final class NewsItemViewHolder extends K0_2 {
    public final NewsListAdapter adapter;
    public final LinearRootBinding binding;

    public NewsItemViewHolder(final NewsListAdapter adapter, final LinearRootBinding binding) {
        // The binding root must be a LinearLayout; any other view type throws ClassCastException
        // here.
        super((LinearLayout)binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
