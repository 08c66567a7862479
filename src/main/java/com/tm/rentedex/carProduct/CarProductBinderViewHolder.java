/*
 * Holds one ItemBrandMoreBinding row for a GroupedRowAdapter; the binding's root becomes the item
 * view, and getAdapter lets the row binding reach the adapter that made it.
 */
package com.tm.rentedex.carProduct;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.databinding.ItemBrandMoreBinding;

public final class CarProductBinderViewHolder extends RecyclerView.ViewHolder {
    public final ItemBrandMoreBinding binding;
    public final GroupedRowAdapter owner;

    public CarProductBinderViewHolder(GroupedRowAdapter groupedRowAdapter, ItemBrandMoreBinding dispatchHolder) {
        // The binding's root becomes itemView.
        super(dispatchHolder.getRoot());
        this.owner = groupedRowAdapter;
        this.binding = dispatchHolder;
    }

    /** The adapter, as the row binding reads it. */
    public GroupedRowAdapter getAdapter() {
        return owner;
    }
}
