/*
 * Keeps the suspended state of CarFilterViewModel.processPendingRequest between resumptions: L$0
 * and L$1 hold saved references, label the resume point, and result the value handed back.
 */
package com.tm.rentedex.carProduct;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CarProductFContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final CarFilterViewModel viewModel;

    public CarProductFContinuation(CarFilterViewModel carFilterViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = carFilterViewModel;
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, so the method reuses this object rather than wrapping a
        // new one.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.processPendingRequest(null, this);
    }
}
