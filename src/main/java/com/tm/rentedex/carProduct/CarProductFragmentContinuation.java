/*
 * Keeps the suspended state of CarProductListFragment.findSavedSearchTitle: L$0 holds a saved
 * reference, label the resume point, and result the value handed back on resume.
 */
package com.tm.rentedex.carProduct;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CarProductFragmentContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final CarProductListFragment host;

    public CarProductFragmentContinuation(CarProductListFragment carProductListFragment, ContinuationImpl continuation) {
        super(continuation);
        this.host = carProductListFragment;
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the method this continuation is resuming, so it reuses it instead of
        // wrapping a new one.
        this.label |= Integer.MIN_VALUE;
        return this.host.findSavedSearchTitle(null, this);
    }
}
