package com.tm.rentedex.carProductPart.search;

import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.businessAccount.MultiTypeAdapter;

import app.ui.binding.DualImageBinding;

/**
 * View holder for the dual image rows.
 */
public final class CarPartViewHolder extends RecyclerView.ViewHolder {
    public final MultiTypeAdapter accountAdapter;
    public final DualImageBinding item;

    /**
     * Uses the binding's rowLayout as the RecyclerView item view and keeps the owning adapter with
     * it.
     */
    public CarPartViewHolder(MultiTypeAdapter accountAdapter, DualImageBinding item) {
        super(item.rowLayout);
        this.accountAdapter = accountAdapter;
        this.item = item;
    }

    /** The row's views, as the shared adapter reads them. */
    public DualImageBinding getBinding() {
        return item;
    }

    /** The adapter that made the row. */
    public MultiTypeAdapter getAdapter() {
        return accountAdapter;
    }
}
