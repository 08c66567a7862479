package com.tm.rentedex.carProduct;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.InfoRowBinding;

/**
 * Row root is infoRowBinding.rootLayout. owner and binding are kept for later row binding.
 */
public final class CarProductGroupViewHolder extends RecyclerView.ViewHolder {
    public final InfoRowBinding binding;
    public final GroupedRowAdapter owner;

    public CarProductGroupViewHolder(GroupedRowAdapter groupedRowAdapter, InfoRowBinding infoRowBinding) {
        super(infoRowBinding.rootLayout);
        this.owner = groupedRowAdapter;
        this.binding = infoRowBinding;
    }
}
