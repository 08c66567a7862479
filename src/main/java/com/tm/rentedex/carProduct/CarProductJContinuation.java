package com.tm.rentedex.carProduct;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps the suspended state of CarFilterViewModel.loadSearchFilters: I$0 holds a saved int, L$0 to
 * L$3 saved references, label the resume point, and result the value handed back on resume.
 */
public final class CarProductJContinuation extends ContinuationImpl {
    int I$0;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;
    final CarFilterViewModel viewModel;

    public CarProductJContinuation(CarFilterViewModel carFilterViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = carFilterViewModel;
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, so the method picks up its saved slots from this
        // object.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loadSearchFilters(null, this);
    }
}
