/*
 * Supplies the other-products sheet's dependencies by kind: 0 gives the source product, 1 a
 * MyProductsRepository, 2 a ProductGateway and any other kind a SettingsStore. Kinds 1 and up are
 * built from the fragment's context. Every invoke builds a new object, so a caller that wants one
 * shared instance must keep the result. requireArguments and requireContext throw if the fragment
 * has no arguments or is not attached.
 */
package com.tm.rentedex.myProducts.other;

import android.content.Context;
import android.os.Bundle;

import androidx.core.os.BundleCompat;
import com.tm.rentedex.myProducts.MyProductsRepository;
import com.tm.rentedex.otherProduct.OtherProductItem2;
import com.tm.rentedex.settings.SettingsStore;

import kotlin.jvm.functions.Function0;

public final class OtherProductDependencyProvider implements Function0 {
    public final int kind;

    public final OtherProductsSheetFragment owner;

    public OtherProductDependencyProvider(OtherProductsSheetFragment fragment, int kind) {
        this.kind = kind;
        this.owner = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                OtherProductsSheetFragment fragment = owner;
                Bundle arguments = fragment.requireArguments();
                String sourceKey = "source";
                // Reads the typed parcelable under "source"; BundleCompat smooths over the
                // API-level differences of getParcelable.
                Object source = BundleCompat.getParcelable(arguments, sourceKey, OtherProductItem2.class);
                OtherProductItem2 item = (OtherProductItem2) source;
                // Without a parcelable, a placeholder item is built from "source_id" alone. A
                // missing id becomes "", the text fields are empty, the list is empty and the
                // remaining values are the fixed defaults below.
                if (item == null) {
                    Bundle arguments2 = fragment.requireArguments();
                    String idKey = "source_id";
                    String productId = arguments2.getString(idKey);
                    if (productId == null) {
                        productId = "";
                    }
                    String emptyStr = "";
                    item = new OtherProductItem2(productId, emptyStr, emptyStr, emptyStr, emptyStr, null, null, null, false, true, false, false, null, java.util.Collections.emptyList(), null);
                }
                return item;
            }
            case 1: {
                OtherProductsSheetFragment fragment = owner;
                Context ctx = fragment.requireContext();
                return new MyProductsRepository(ctx);
            }
            case 2: {
                OtherProductsSheetFragment fragment = owner;
                Context ctx = fragment.requireContext();
                return new ProductGateway(ctx);
            }
            default: {
                OtherProductsSheetFragment fragment = owner;
                Context ctx = fragment.requireContext();
                return new SettingsStore(ctx);
            }
        }
    }
}
