/*
 * Passes the chip this listener was built with to one of the adapter's two callbacks when a filter
 * chip row is clicked. The kind given at construction picks the callback.
 */
package com.tm.rentedex.carProduct.search;

import android.view.View;

import com.tm.rentedex.search.FilterChip;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final SearchRowAdapter adapter;
    public final FilterChip chip;

    public ActionClickListener(SearchRowAdapter searchRowAdapter, FilterChip filterChip, int kind) {
        this.kind = kind;
        this.adapter = searchRowAdapter;
        this.chip = filterChip;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 fires the header callback. Every other value, not just 1, fires the remove
        // callback.
        switch (this.kind) {
            case 0:
                this.adapter.getOnHeaderClick().invoke(this.chip);
                return;
            default:
                this.adapter.getOnRemoveClick().invoke(this.chip);
                return;
        }
    }
}
