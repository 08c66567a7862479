/*
 * Supplies values for PartDetailFragment2, chosen by action. Action 0 gives the part passed in the
 * fragment arguments, 1 a new MyProductsRepository, 2 a new ProductResponseParser, and any other
 * value a new SettingsStore.
 */
package com.tm.rentedex.myProducts.parts.detail;

import android.content.Context;

import com.tm.rentedex.carProductPart.CarProductPartItem;
import com.tm.rentedex.myProducts.MyProductsRepository;
import com.tm.rentedex.settings.SettingsStore;

import kotlin.jvm.functions.Function0;

public final class PartDetailSupplier
        implements Function0 {
    public final int action;
    public final PartDetailFragment2 fragment;

    public PartDetailSupplier(PartDetailFragment2 partDetailFragment2, int action) {
        this.action = action;
        this.fragment = partDetailFragment2;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                // Prefers the full part stored under source; requireArguments throws
                // IllegalStateException when the fragment has no arguments.
                CarProductPartItem carProductPartItem = androidx.core.os.BundleCompat.getParcelable(this.fragment.requireArguments(), "source", CarProductPartItem.class);
                if (carProductPartItem != null) {
                    return carProductPartItem;
                }
                // Without a parcelled part, a placeholder is built from source_id alone, with an
                // empty id when that key is missing. Its other text fields are empty, its list is
                // empty and its remaining fields take fixed defaults.
                String string = this.fragment.requireArguments().getString("source_id");
                if (string == null) {
                    string = "";
                }
                return new CarProductPartItem(string, "", "", null, "", "", null, null, null, false, true, false, null, java.util.Collections.emptyList(), null);
            case 1:
                Context ctxV = this.fragment.requireContext();
                return new MyProductsRepository(ctxV);
            case 2:
                Context ctxV2 = this.fragment.requireContext();
                return new ProductResponseParser(ctxV2);
            default:
                Context ctxV3 = this.fragment.requireContext();
                return new SettingsStore(ctxV3);
        }
    }
}
