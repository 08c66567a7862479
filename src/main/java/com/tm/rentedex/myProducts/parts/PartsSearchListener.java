/*
 * Reloads the parts list through startSearchLoad on every text change as well as on submit,
 * turning a null query into an empty string. Returning true tells SearchView the event is handled.
 */
package com.tm.rentedex.myProducts.parts;

import androidx.appcompat.widget.SearchView;

public final class PartsSearchListener implements SearchView.OnQueryTextListener {
    public final MyPartsFragment fragment;

    public PartsSearchListener(MyPartsFragment myPartsFragment) {
        this.fragment = myPartsFragment;
    }

    @Override
    public final boolean onQueryTextSubmit(String str) {
        MyPartsFragment.startSearchLoad(this.fragment, str == null ? "" : str);
        return true;
    }

    @Override
    public final boolean onQueryTextChange(String str) {
        MyPartsFragment.startSearchLoad(this.fragment, str == null ? "" : str);
        return true;
    }
}
