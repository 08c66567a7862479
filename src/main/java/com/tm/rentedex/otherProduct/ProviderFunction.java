/*
 * Zero-argument function whose kind picks one action on an OtherProductFragment3: kinds 0, 1 and 4
 * call a view model and return Unit, while 2, 3 and the default return the parent fragment or a
 * new repository.
 */
package com.tm.rentedex.otherProduct;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProviderFunction implements Function0 {
    public final int kind;
    public final OtherProductFragment3 owner;

    public ProviderFunction(OtherProductFragment3 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.owner.getSearchViewModel().updateResultsState(null, null);
                return Unit.INSTANCE;
            case 1:
                this.owner.getSearchViewModel().resetFilters();
                return Unit.INSTANCE;
            case 2:
                // requireParentFragment throws IllegalStateException when the fragment has no
                // parent, so kind 2 only works while nested.
                return this.owner.requireParentFragment();
            case 3:
                // requireContext throws when the fragment is detached, so kinds 3 and default must
                // run while it is attached.
                return new OtherProductRepository2(this.owner.requireContext());
            case 4:
                this.owner.getProductViewModel().refresh();
                return Unit.INSTANCE;
            default:
                return new com.tm.rentedex.carProduct.search.SavedSearchRepository(this.owner.requireContext());
        }
    }
}
