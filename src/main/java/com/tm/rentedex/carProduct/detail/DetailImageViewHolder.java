/*
 * Card holder for CarProductAdapter. The binding's root becomes the item view, the binding and
 * adapter are kept, and the inner itemLayout is set to clip its content to its outline when the
 * holder is built.
 */
package com.tm.rentedex.carProduct.detail;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.databinding.CarProductCardBinding;

public final class DetailImageViewHolder extends RecyclerView.ViewHolder {

    public final CarProductCardBinding binding;

    public final CarProductAdapter owner;

    public DetailImageViewHolder(CarProductAdapter owner, CarProductCardBinding binding) {
    // super takes getRoot() of the card binding as itemView, so the binding must already be
    // inflated when the holder is made.
    super(binding.getRoot());
    this.owner = owner;
    this.binding = binding;
    // clip the content to its outline
    binding.itemLayout.setClipToOutline(true);
   }

    /** The adapter, as the card binding reads it. */
    public CarProductAdapter getAdapter() {
        return owner;
    }
}
