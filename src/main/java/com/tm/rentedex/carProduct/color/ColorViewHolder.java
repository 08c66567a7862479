package com.tm.rentedex.carProduct.color;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ImageTextBinding;

/**
 * Holder whose view is binding.rowLayout. It keeps the binding and the owning ProductColorOwner.
 */
public final class ColorViewHolder extends RecyclerView.ViewHolder {

    public final ImageTextBinding binding;

    public final ProductColorOwner owner;

    public ColorViewHolder(ProductColorOwner owner, ImageTextBinding item) {
    super(item.rowLayout);
    this.owner = owner;
    this.binding = item;
   }
}
