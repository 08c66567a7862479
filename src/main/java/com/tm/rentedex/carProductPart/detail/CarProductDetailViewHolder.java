package com.tm.rentedex.carProductPart.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.model.q_2;

import com.tm.rentedex.carProduct.detail.CarProductAdapter;

public final class CarProductDetailViewHolder extends RecyclerView.ViewHolder {

    public final CarProductAdapter owner;
    public final q_2 binding;

    public CarProductDetailViewHolder(CarProductAdapter owner, q_2 b_detail) {
        View view = b_detail.c;
        // The root view must be a FrameLayout and x a LinearLayout, or these casts throw
        // ClassCastException. x is clipped to its outline.
        super((FrameLayout) view);

        this.owner = owner;
        this.binding = b_detail;
        ((LinearLayout) b_detail.x).setClipToOutline(true);
    }
}
