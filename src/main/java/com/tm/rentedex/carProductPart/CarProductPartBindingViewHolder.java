/*
 * RecyclerView row holder whose item view is the binding's rowLayout; it keeps the
 * CarProductPartAdapter and the binding for later use.
 */
package com.tm.rentedex.carProductPart;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ImageTextBinding;

import kotlinx.coroutines.Job;

public final class CarProductPartBindingViewHolder extends RecyclerView.ViewHolder {

    /**
     * Not final and starts out null; nothing in this class assigns it.
     */
    public Job job;
    public final CarProductPartAdapter owner;
    public final ImageTextBinding binding;

    public CarProductPartBindingViewHolder(CarProductPartAdapter adapter, ImageTextBinding b_brand) {
        super(b_brand.rowLayout);

        this.owner = adapter;
        this.binding = b_brand;
    }
}
