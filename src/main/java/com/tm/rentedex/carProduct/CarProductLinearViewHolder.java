package com.tm.rentedex.carProduct;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.CarProductLinearBinding;

/**
 * Clipping is applied to contentLayout, not to rootFrame.
 */
public final class CarProductLinearViewHolder extends RecyclerView.ViewHolder {
    public final CarProductAdapter adapter;
    public final CarProductLinearBinding binding;

    public CarProductLinearViewHolder(CarProductAdapter carProductAdapter, CarProductLinearBinding carProductLinearBinding) {
        super((FrameLayout) carProductLinearBinding.rootFrame);
        this.adapter = carProductAdapter;
        this.binding = carProductLinearBinding;
        ((LinearLayout) carProductLinearBinding.contentLayout).setClipToOutline(true);
    }
}
