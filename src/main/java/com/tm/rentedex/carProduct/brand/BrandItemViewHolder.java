/*
 * Row holder for CarBrandAdapter. item.rowLayout becomes the holder's view, and the binding and
 * the owning adapter are kept in final fields.
 */
package com.tm.rentedex.carProduct.brand;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ImageTextBinding;

public final class BrandItemViewHolder extends RecyclerView.ViewHolder {

    public final ImageTextBinding item;

    public final CarBrandAdapter owner;

    public BrandItemViewHolder(CarBrandAdapter owner, ImageTextBinding item) {
    super(item.rowLayout);
    this.owner = owner;
    this.item = item;
   }
}
