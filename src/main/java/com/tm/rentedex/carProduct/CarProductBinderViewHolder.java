package com.tm.rentedex.carProduct;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.rentedex.dispatch.DispatchHolder;

public final class CarProductBinderViewHolder extends RecyclerView.ViewHolder {
    public final DispatchHolder binding;
    public final GroupedRowAdapter owner;

    public CarProductBinderViewHolder(GroupedRowAdapter groupedRowAdapter, DispatchHolder dispatchHolder) {
        // target must be a LinearLayout, otherwise this cast throws ClassCastException.
        super((LinearLayout) dispatchHolder.target);
        this.owner = groupedRowAdapter;
        this.binding = dispatchHolder;
    }
}
