package com.tm.rentedex.myProducts.parts;

import androidx.appcompat.widget.SearchView;

/**
 * Both callbacks start the same search load. Null text becomes an empty string, so startSearchLoad
 * never receives null.
 */
public final class PartsSearchListener implements SearchView.b_2 {
    public final MyPartsFragment fragment;

    public PartsSearchListener(MyPartsFragment myPartsFragment) {
        this.fragment = myPartsFragment;
    }

    @Override // androidx.appcompat.widget.SearchView.b_2
    public final void a(String str) {
        MyPartsFragment.startSearchLoad(this.fragment, str == null ? "" : str);
    }

    @Override // androidx.appcompat.widget.SearchView.b_2
    public final void b(String str) {
        MyPartsFragment.startSearchLoad(this.fragment, str == null ? "" : str);
    }
}
