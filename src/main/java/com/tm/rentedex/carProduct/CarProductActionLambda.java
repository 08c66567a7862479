/*
 * Runs one of six actions for a CarProductListFragment when invoked as a Kotlin Function0, with
 * the action fixed by kind at construction. Some kinds return objects built from the fragment: its
 * activity, an OtherProductRepository2 or a SavedSearchRepository. The rest act on the fragment's
 * view model or process controller and return Unit.
 */
package com.tm.rentedex.carProduct;

import com.tm.rentedex.search.SectionSearchState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class CarProductActionLambda implements Function0 {
    public final int kind;
    public final CarProductListFragment owner;

    public CarProductActionLambda(CarProductListFragment carProductListFragment, int i) {
        this.kind = i;
        this.owner = carProductListFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.owner.requireActivity();
            case 1:
                CarFilterViewModel carProductViewModel = this.owner.getCarProductViewModel();
                MutableStateFlow searchState = carProductViewModel.getSearchState();
                // Casts the current value to SectionSearchState and asks it for a state with all
                // three query arguments null, so searchState must hold that type; the chip label
                // check below reads this result.
                SectionSearchState clearedState = ((SectionSearchState) searchState.getValue()).withQuery(null, null, null);
                // pendingRequest is cleared only when the copy has no matchedType. This happens
                // before the new state goes to searchState.
                if (clearedState.getChipLabel() == null) {
                    carProductViewModel.pendingRequest = null;
                }
                searchState.setValue(clearedState);
                return Unit.INSTANCE;
            case 2:
                return new com.tm.rentedex.otherProduct.OtherProductRepository2(this.owner.requireContext());
            case 3:
                this.owner.getProcessController().clear();
                return Unit.INSTANCE;
            case 4:
                return new com.tm.rentedex.carProduct.search.SavedSearchRepository(this.owner.requireContext());
            // Kind 5 and any unlisted kind land here; the pending request is cleared before the
            // filters are reset.
            default:
                CarFilterViewModel carProductViewModel2 = this.owner.getCarProductViewModel();
                carProductViewModel2.clearPendingRequest();
                carProductViewModel2.resetFilters();
                return Unit.INSTANCE;
        }
    }
}
