package com.tm.rentedex.myProducts.other;

import com.tm.rentedex.myProducts.MyProductsRepository;
import com.tm.rentedex.settings.SettingsStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OtherProductScreenAction implements Function0 {
    public final int action;

    public final OtherProductsFragment owner;

    public OtherProductScreenAction(OtherProductsFragment fragment, int action) {
        this.action = action;
        this.owner = fragment;
    }

    @Override
    public final Object invoke() {
        // Cases 0 to 2 supply the parent fragment, a new products repository and a new
        // settings store. Any other action reloads products with true and returns Unit.
        switch (this.action) {
            case 0: {
                return owner.requireParentFragment();
            }
            case 1: {
                return new MyProductsRepository(owner.requireContext());
            }
            case 2: {
                return new SettingsStore(owner.requireContext());
            }
            default:
                owner.loadProducts(true);
                return Unit.INSTANCE;
        }
    }
}
