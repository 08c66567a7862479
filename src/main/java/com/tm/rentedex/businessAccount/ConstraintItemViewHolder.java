/*
 * RecyclerView holder for MultiTypeAdapter rows backed by ItemBusinessMediaBinding. Its item view
 * is the binding root, and it keeps the owning adapter alongside the binding.
 */
package com.tm.rentedex.businessAccount;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.databinding.ItemBusinessMediaBinding;

public final class ConstraintItemViewHolder extends RecyclerView.ViewHolder {

    public final MultiTypeAdapter adapter;
    public final ItemBusinessMediaBinding binding;

    public ConstraintItemViewHolder(MultiTypeAdapter multiTypeAdapter, ItemBusinessMediaBinding itemMediaBinding) {
        super(itemMediaBinding.getRoot());
        this.adapter = multiTypeAdapter;
        this.binding = itemMediaBinding;
    }
}
