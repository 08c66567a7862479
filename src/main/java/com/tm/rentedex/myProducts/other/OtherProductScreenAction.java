package com.tm.rentedex.myProducts.other;

import android.content.Context;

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
        // Cases 0 to 2 supply dependencies: the result of W, a new products repository and a new
        // settings store. Any other action reloads products with true and returns Unit.
        switch (this.action) {
            case 0: {
                OtherProductsFragment fragment = owner;
                Object parentFragment = fragment.requireParentFragment();
                return parentFragment;
            }
            case 1: {
                OtherProductsFragment fragment = owner;
                Context context = fragment.requireContext();
                return new MyProductsRepository(context);
            }
            case 2: {
                OtherProductsFragment fragment = owner;
                Context context = fragment.requireContext();
                return new SettingsStore(context);
            }
            default:
                owner.loadProducts(true);
                return Unit.INSTANCE;
        }
    }
}
