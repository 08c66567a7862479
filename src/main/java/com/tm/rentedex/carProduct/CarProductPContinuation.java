/*
 * Keeps the suspended state of CarFilterViewModel.ensureDataCached: L$0 holds a saved reference,
 * label the resume point, and result the value handed back on resume.
 */
package com.tm.rentedex.carProduct;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CarProductPContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final CarFilterViewModel viewModel;

    public CarProductPContinuation(CarFilterViewModel carFilterViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = carFilterViewModel;
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, so the method reuses this object rather than starting
        // over.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.ensureDataCached(this);
    }
}
