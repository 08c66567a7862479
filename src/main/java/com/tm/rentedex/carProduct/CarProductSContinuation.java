/*
 * Keeps the suspended state of CarProductViewHolder.loadAd: I$0 holds a saved int, L$0 a saved
 * reference, label the resume point, and result the value handed back on resume.
 */
package com.tm.rentedex.carProduct;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CarProductSContinuation extends ContinuationImpl {
    int I$0;
    Object L$0;
    int label;
    Object result;
    final CarProductViewHolder host;

    public CarProductSContinuation(CarProductViewHolder carProductViewHolder, ContinuationImpl continuation) {
        super(continuation);
        this.host = carProductViewHolder;
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, so loadAd reuses this object.
        this.label |= Integer.MIN_VALUE;
        return this.host.loadAd(0, 0, this);
    }
}
