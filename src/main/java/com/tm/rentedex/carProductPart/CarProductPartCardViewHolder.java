package com.tm.rentedex.carProductPart;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.model.q_2;

public final class CarProductPartCardViewHolder extends RecyclerView.ViewHolder {

    public final CarProductPartsAdapter owner;
    public final q_2 binding;

    public CarProductPartCardViewHolder(CarProductPartsAdapter owner, q_2 b_header) {
        View view = b_header.c;
        // The root view must be a FrameLayout and x a LinearLayout, or these casts throw
        // ClassCastException. x is clipped to its outline.
        super((FrameLayout) view);

        this.owner = owner;
        this.binding = b_header;
        ((LinearLayout) b_header.x).setClipToOutline(true);
    }
}
