package com.tm.rentedex.carProduct.detail;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.CarProductLinearBinding;

public final class DetailImageViewHolder extends RecyclerView.ViewHolder {

    public final CarProductLinearBinding binding;

    public final CarProductAdapter owner;

    public DetailImageViewHolder(CarProductAdapter owner, CarProductLinearBinding binding) {
    // binding.root must be a FrameLayout and binding.content a LinearLayout, or these casts throw
    // ClassCastException.
    super((FrameLayout) binding.root);
    this.owner = owner;
    this.binding = binding;
    // clip the content to its outline
    ((LinearLayout) binding.content).setClipToOutline(true);
   }
}
