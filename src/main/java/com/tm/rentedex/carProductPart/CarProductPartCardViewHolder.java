/*
 * Row holder for CarProductPartsAdapter built on a HeaderBinding; it keeps the adapter and the
 * binding for the code that fills the row.
 */
package com.tm.rentedex.carProductPart;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import com.tm.rentedex.databinding.HeaderBinding;

public final class CarProductPartCardViewHolder extends RecyclerView.ViewHolder {

    public final CarProductPartsAdapter owner;
    public final HeaderBinding binding;

    public CarProductPartCardViewHolder(CarProductPartsAdapter owner, HeaderBinding b_header) {
        // The cast assumes a FrameLayout root, so any other root view type throws
        // ClassCastException here.
        super((FrameLayout) b_header.getRoot());
        // The card inside the root is clipped to its outline.

        this.owner = owner;
        this.binding = b_header;
        b_header.itemLayout.setClipToOutline(true);
    }
}
