/*
 * Holds one ItemBrandRowBinding row for a GroupedRowAdapter; the binding's root becomes the item
 * view, and getAdapter lets the row binding reach the adapter.
 */
package com.tm.rentedex.carProduct;

import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.databinding.ItemBrandRowBinding;

public final class CarProductGroupViewHolder extends RecyclerView.ViewHolder {
    public final ItemBrandRowBinding binding;
    public final GroupedRowAdapter owner;

    public CarProductGroupViewHolder(GroupedRowAdapter groupedRowAdapter, ItemBrandRowBinding infoRowBinding) {
        super(infoRowBinding.getRoot());
        this.owner = groupedRowAdapter;
        this.binding = infoRowBinding;
    }

    /** The adapter, as the row binding reads it. */
    public GroupedRowAdapter getAdapter() {
        return owner;
    }
}
