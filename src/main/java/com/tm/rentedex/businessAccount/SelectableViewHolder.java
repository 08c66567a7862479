/*
 * RecyclerView holder for ProductListAdapter rows backed by ItemBusinessProductBinding, keeping
 * the adapter and the binding.
 */
package com.tm.rentedex.businessAccount;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class SelectableViewHolder extends RecyclerView.ViewHolder {

    public final com.tm.rentedex.databinding.ItemBusinessProductBinding binding;
    public final ProductListAdapter owner;
    /**
     * This is the only mutable field, and it stays 0 until assigned.
     */
    public int position;

    public SelectableViewHolder(ProductListAdapter productListAdapter, com.tm.rentedex.databinding.ItemBusinessProductBinding itemBinding) {
        super(itemBinding.getRoot());
        this.owner = productListAdapter;
        this.binding = itemBinding;
    }
}
