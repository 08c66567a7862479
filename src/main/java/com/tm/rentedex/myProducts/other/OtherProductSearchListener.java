/*
 * Sends every query change and submission from a SearchView to searchProducts, turning a null text
 * into "". Returning false lets SearchView still run its default handling for the event.
 */
package com.tm.rentedex.myProducts.other;

import androidx.appcompat.widget.SearchView;

public final class OtherProductSearchListener implements SearchView.OnQueryTextListener {
    public final OtherProductsFragment owner;

    public OtherProductSearchListener(OtherProductsFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final boolean onQueryTextSubmit(String text) {
        String safeText = text == null ? "" : text;
        owner.searchProducts(safeText);
        return false;
    }

    @Override
    public final boolean onQueryTextChange(String text) {
        String safeText = text == null ? "" : text;
        owner.searchProducts(safeText);
        return false;
    }
}
