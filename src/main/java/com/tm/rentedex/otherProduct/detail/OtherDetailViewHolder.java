/*
 * Holds the card binding for one product item in a RecyclerView, along with the adapter that
 * created it.
 */
package com.tm.rentedex.otherProduct.detail;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.databinding.OtherProductCardBinding;

import com.tm.rentedex.carProduct.detail.CarProductAdapter;

public final class OtherDetailViewHolder extends RecyclerView.ViewHolder {

    public final OtherProductCardBinding binding;
    public final CarProductAdapter owner;

    public OtherDetailViewHolder(CarProductAdapter carProductAdapter, OtherProductCardBinding carProductLinearBinding) {
        super(carProductLinearBinding.getRoot());
        this.owner = carProductAdapter;
        this.binding = carProductLinearBinding;
        // Clipping to the outline keeps the card's children inside the item layout's outline
        // shape.
        carProductLinearBinding.itemLayout.setClipToOutline(true);
    }
}
