/*
 * Supplies values for CarChangeDialogFragment on each invoke, chosen by the type fixed at
 * construction. Every type other than 0 creates a new instance on each call, so a caller that
 * needs one shared object must keep the first result.
 */
package com.tm.rentedex.myProducts.cars.detail;

import com.tm.rentedex.search.SuggestResponseParser;
import com.tm.rentedex.carProduct.CarProductItem;
import com.tm.rentedex.myProducts.MyProductsRepository;
import com.tm.rentedex.settings.SettingsStore;

import kotlin.jvm.functions.Function0;

/**
 * Value factory for CarChangeDialogFragment. Type 0 yields the source item; types 1 to 3 build a
 * repository or store from fragment.requireContext().
 */
public final class DetailProvider implements Function0 {

    public final int type;
    public final CarChangeDialogFragment fragment;

    public DetailProvider(CarChangeDialogFragment carChangeDialogFragment, int i) {
        this.type = i;
        this.fragment = carChangeDialogFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                CarChangeDialogFragment carChangeDialogFragment = this.fragment;
                // When SuggestResponseParser.a returns a non-null CarProductItem for the "source"
                // key, that item is returned as is; requireArguments throws IllegalStateException
                // if the fragment has no arguments.
                CarProductItem carProductItem = (CarProductItem) SuggestResponseParser.a(carChangeDialogFragment.requireArguments(), "source", CarProductItem.class);
                if (carProductItem != null) {
                    return carProductItem;
                }
                // Fall back to a bare item built from the source id argument
                String string = carChangeDialogFragment.requireArguments().getString("source_id");
                // A missing "source_id" gives an empty id, and the other text fields are left
                // empty.
                return new CarProductItem(string == null ? "" : string, "", "", "", null, null, false, false, 16112);
            case 1:
                // requireContext throws IllegalStateException when the fragment is not attached,
                // so these cases need an attached fragment.
                return new MyProductsRepository(this.fragment.requireContext());
            case 2:
                return new CarChangeRepository(this.fragment.requireContext());
            default:
                return new SettingsStore(this.fragment.requireContext());
        }
    }
}
