/*
 * Supplies values for MyPartsFragment, chosen by action: its parent fragment, a new
 * MyProductsRepository, a new SettingsStore, or, for any other action, a reload of the products.
 */
package com.tm.rentedex.myProducts.parts;

import android.content.Context;

import com.tm.rentedex.myProducts.MyProductsRepository;
import com.tm.rentedex.settings.SettingsStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PartsSupplier
        implements Function0 {
    public final int action;
    public final MyPartsFragment fragment;

    public PartsSupplier(MyPartsFragment myPartsFragment, int action) {
        this.action = action;
        this.fragment = myPartsFragment;
    }

    @Override
    public final Object invoke() {
        // Action 0 returns the fragment's parent fragment. Actions 1 and 2 build a new object on each
        // call. Any other value reloads and returns Unit.
        switch (this.action) {
            case 0:
                // requireParentFragment throws IllegalStateException when the fragment has no
                // parent; cases 1 and 2 likewise need an attached fragment for requireContext.
                return this.fragment.requireParentFragment();
            case 1:
                Context ctxV = this.fragment.requireContext();
                return new MyProductsRepository(ctxV);
            case 2:
                Context ctxV2 = this.fragment.requireContext();
                return new SettingsStore(ctxV2);
            default:
                this.fragment.loadProducts(true);
                return Unit.INSTANCE;
        }
    }
}
