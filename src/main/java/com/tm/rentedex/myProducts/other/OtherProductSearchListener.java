package com.tm.rentedex.myProducts.other;

import androidx.appcompat.widget.SearchView;

public final class OtherProductSearchListener implements SearchView.b_2 {
    public final OtherProductsFragment owner;

    public OtherProductSearchListener(OtherProductsFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void a(String text) {
        // Both callbacks run the same search. Null text becomes an empty query, so searchProducts
        // never receives null.
        String safeText = text == null ? "" : text;
        OtherProductsFragment.searchProducts(owner, safeText);
    }

    @Override
    public final void b(String text) {
        String safeText = text == null ? "" : text;
        OtherProductsFragment.searchProducts(owner, safeText);
    }
}
