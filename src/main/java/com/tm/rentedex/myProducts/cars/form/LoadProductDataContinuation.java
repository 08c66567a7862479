/*
 * Continuation for CarProductFormActivity.loadProductData: when the awaited step finishes,
 * invokeSuspend keeps its value in result and calls loadProductData again with itself as the
 * continuation.
 */
package com.tm.rentedex.myProducts.cars.form;

public final class LoadProductDataContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    final CarProductFormActivity activity;
    int label;
    Object result;

    public LoadProductDataContinuation(CarProductFormActivity carProductFormActivity, kotlin.coroutines.jvm.internal.ContinuationImpl baseContinuation) {
        super(baseContinuation);
        this.activity = carProductFormActivity;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks this object as being resumed, following the Kotlin coroutine
        // convention.
        this.label |= Integer.MIN_VALUE;
        return CarProductFormActivity.loadProductData(this.activity, null, this);
    }
}
