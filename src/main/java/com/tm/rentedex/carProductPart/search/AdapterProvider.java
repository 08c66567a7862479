package com.tm.rentedex.carProductPart.search;

import com.tm.rentedex.carProductPart.CarPartsDependencies;
import com.tm.rentedex.carProductPart.PartCategoryRepository;

import kotlin.jvm.functions.Function0;

/**
 * Factory keyed by index: 0 gives CarPartsDependencies, anything else PartCategoryRepository.
 * owner.requireContext() is read at invoke time, not at construction.
 */
public final /* synthetic */ class AdapterProvider implements Function0 {
    public final /* synthetic */ int index;
    public final /* synthetic */ PartSearchFragment owner;
    public /* synthetic */ AdapterProvider(PartSearchFragment partSearchFragment, int i) {
        this.index = i;
        this.owner = partSearchFragment;
    }
    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return new CarPartsDependencies(this.owner.requireContext());
            default:
                return new PartCategoryRepository(this.owner.requireContext());
        }
    }
}
