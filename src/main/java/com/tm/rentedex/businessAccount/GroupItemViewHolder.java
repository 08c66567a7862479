/*
 * RecyclerView holder for MultiTypeAdapter rows backed by ItemBusinessContactBinding. Its item
 * view is the binding root, and it keeps the owning adapter alongside the binding.
 */
package com.tm.rentedex.businessAccount;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.databinding.ItemBusinessContactBinding;

public final class GroupItemViewHolder extends RecyclerView.ViewHolder {

    public final MultiTypeAdapter adapter;
    public final ItemBusinessContactBinding binding;

    public GroupItemViewHolder(MultiTypeAdapter multiTypeAdapter, ItemBusinessContactBinding fragmentBusinessAccountBinding) {
        super(fragmentBusinessAccountBinding.getRoot());
        this.adapter = multiTypeAdapter;
        this.binding = fragmentBusinessAccountBinding;
    }
}
