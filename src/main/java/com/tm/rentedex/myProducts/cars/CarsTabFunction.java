/*
 * Function0 for CarListFragment whose result depends on kind. It returns the parent fragment, the
 * grandparent fragment or a new MyProductsRepository; any other kind forces a product reload and
 * returns Unit.
 */
package com.tm.rentedex.myProducts.cars;

import com.tm.rentedex.myProducts.MyProductsRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CarsTabFunction implements Function0 {
    public final int kind;
    public final CarListFragment owner;

    public CarsTabFunction(CarListFragment carsFragment, int i) {
        this.kind = i;
        this.owner = carsFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // requireParentFragment throws when there is no parent, so kind 0 needs one level
                // of nesting and kind 1 needs two.
                return this.owner.requireParentFragment();
            case 1:
                return this.owner.requireParentFragment().requireParentFragment();
            case 2:
                return new MyProductsRepository(this.owner.requireContext());
            default:
                this.owner.loadProducts(true);
                return Unit.INSTANCE;
        }
    }
}
