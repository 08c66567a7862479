package com.tm.rentedex.otherProduct.detail;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.CarProductLinearBinding;

import com.tm.rentedex.carProduct.detail.CarProductAdapter;

/**
 * Row holder. rootLayout must be a FrameLayout and contentLayout a LinearLayout, or the
 * constructor's casts throw.
 */
public final class OtherDetailViewHolder extends RecyclerView.ViewHolder {

    public final CarProductLinearBinding binding;
    public final CarProductAdapter owner;

    /**
     * Clipping contentLayout to its outline keeps its children inside the outline's shape.
     */
    public OtherDetailViewHolder(CarProductAdapter carProductAdapter, CarProductLinearBinding carProductLinearBinding) {
        super((FrameLayout) carProductLinearBinding.rootLayout);
        this.owner = carProductAdapter;
        this.binding = carProductLinearBinding;
        ((LinearLayout) carProductLinearBinding.contentLayout).setClipToOutline(true);
    }
}
