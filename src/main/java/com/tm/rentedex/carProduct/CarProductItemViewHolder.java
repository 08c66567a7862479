/*
 * Holds one image-and-text row of a CarFilterAdapter, using the binding's rowLayout as the item
 * view.
 */
package com.tm.rentedex.carProduct;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ImageTextBinding;

public final class CarProductItemViewHolder extends RecyclerView.ViewHolder {
    public final CarFilterAdapter adapter;
    public final ImageTextBinding binding;
    /**
     * The only mutable field; it starts null and holds whatever coroutine Job is stored for this
     * row.
     */
    public kotlinx.coroutines.Job job;

    public CarProductItemViewHolder(CarFilterAdapter carFilterAdapter, ImageTextBinding imageTextBinding) {
        super(imageTextBinding.rowLayout);
        this.adapter = carFilterAdapter;
        this.binding = imageTextBinding;
    }
}
