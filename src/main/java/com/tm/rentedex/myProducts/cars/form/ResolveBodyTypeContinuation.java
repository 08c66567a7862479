/*
 * Continuation for CarProductFormActivity.resolveBodyType: on resume, invokeSuspend stores the
 * awaited value in result and re-enters resolveBodyType on the same activity with itself as the
 * continuation.
 */
package com.tm.rentedex.myProducts.cars.form;

public final class ResolveBodyTypeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * An int slot and an object slot that the resumed method can use for its values; nothing in
     * this class writes them.
     */
    int I$0;
    Object L$0;
    final CarProductFormActivity activity;
    int label;
    Object result;

    public ResolveBodyTypeContinuation(CarProductFormActivity carProductFormActivity, kotlin.coroutines.jvm.internal.ContinuationImpl baseContinuation) {
        super(baseContinuation);
        this.activity = carProductFormActivity;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks a resumption under the Kotlin coroutine convention.
        this.label |= Integer.MIN_VALUE;
        CarProductFormActivity carProductFormActivity = this.activity;
        int i = CarProductFormActivity.initMarker;
        return carProductFormActivity.resolveBodyType(null, this);
    }
}
