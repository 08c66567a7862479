/*
 * Row holder built on the DualImageBinding's rowLayout view, keeping that binding and the
 * businessAccount MultiTypeAdapter it belongs to.
 */
package com.tm.rentedex.otherProduct;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.DualImageBinding;

public final class BusinessViewHolder extends RecyclerView.ViewHolder {
    public final com.tm.rentedex.businessAccount.MultiTypeAdapter adapter;
    public final DualImageBinding binding;

    public BusinessViewHolder(com.tm.rentedex.businessAccount.MultiTypeAdapter adapter, DualImageBinding binding) {
        super(binding.rowLayout);
        this.adapter = adapter;
        this.binding = binding;
    }
}
