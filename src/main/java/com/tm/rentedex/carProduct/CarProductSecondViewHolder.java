/*
 * Holds one ItemBrandGroupHeaderBinding row for a GroupedRowAdapter; the binding's root becomes
 * the item view, and getAdapter lets the row binding reach the adapter that made it.
 */
package com.tm.rentedex.carProduct;

import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.databinding.ItemBrandGroupHeaderBinding;

public final class CarProductSecondViewHolder extends RecyclerView.ViewHolder {
    public final ItemBrandGroupHeaderBinding binding;
    public final GroupedRowAdapter owner;

    public CarProductSecondViewHolder(GroupedRowAdapter groupedRowAdapter, ItemBrandGroupHeaderBinding dualImageBinding) {
        super(dualImageBinding.getRoot());
        this.owner = groupedRowAdapter;
        this.binding = dualImageBinding;
    }

    /** The adapter, as the row binding reads it. */
    public GroupedRowAdapter getAdapter() {
        return owner;
    }
}
