/*
 * Runs one of several actions on CarProductPartFragment, chosen by kind. Codes 0 and 2 build a
 * repository from owner.V(), codes 1, 3 and 4 call the owner's search or detail view model and
 * return Unit, and any other code returns owner.W().
 */
package com.tm.rentedex.carProductPart;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.tm.rentedex.carProduct.search.SavedSearchRepository;
import com.tm.rentedex.otherProduct.OtherProductRepository2;

public final class CarProductPartActionProvider implements Function0 {

    public final int kind;
    public final CarProductPartFragment owner;

    public CarProductPartActionProvider(CarProductPartFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Branches that only perform an action return Unit.INSTANCE because invoke must return an
        // Object, and codes 0 and 2 build a new repository on every call.
        switch (kind) {
            case 0: {
                OtherProductRepository2 repository = new OtherProductRepository2(owner.V());
                return repository;
            }
            case 1: {
                owner.getSearchViewModel().reload();
                return Unit.INSTANCE;
            }
            case 2: {
                SavedSearchRepository searchRepository = new SavedSearchRepository(owner.V());
                return searchRepository;
            }
            case 3: {
                owner.getDetailViewModel().toggleFavorite();
                return Unit.INSTANCE;
            }
            case 4: {
                owner.getDetailViewModel().updateResults(null, null);
                return Unit.INSTANCE;
            }
            default: {
                return owner.W();
            }
        }
    }
}
