package com.tm.rentedex.carProductPart.search;

import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.businessAccount.MultiTypeAdapter;

import app.ui.binding.ImageTextBinding;

/**
 * View holder for the image text rows.
 */
public final class CarPartItemViewHolder extends RecyclerView.ViewHolder {
    public final MultiTypeAdapter accountAdapter;
    public final ImageTextBinding item;

    /**
     * Uses the binding's rowLayout as the RecyclerView item view and keeps the owning adapter with
     * it.
     */
    public CarPartItemViewHolder(MultiTypeAdapter accountAdapter, ImageTextBinding item) {
        super(item.rowLayout);
        this.accountAdapter = accountAdapter;
        this.item = item;
    }

    /** The row's views, as the shared adapter reads them. */
    public ImageTextBinding getBinding() {
        return item;
    }

    /** The adapter that made the row. */
    public MultiTypeAdapter getAdapter() {
        return accountAdapter;
    }
}
