package com.tm.rentedex.carProduct.color;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ImageTextBinding;

/**
 * Holder whose view is item.rowLayout. It keeps the binding and the owning ProductColorOwner.
 */
public final class ColorViewHolder extends RecyclerView.ViewHolder {

    public final ImageTextBinding item;

    public final ProductColorOwner owner;

    public ColorViewHolder(ProductColorOwner owner, ImageTextBinding item) {
    super(item.rowLayout);
    this.owner = owner;
    this.item = item;
   }
}
