/*
 * Continuation for the static CarProductFormActivity.resolveYearRange: on resume, invokeSuspend
 * stores the awaited value in result and calls resolveYearRange with the kept activity and itself.
 */
package com.tm.rentedex.myProducts.cars.form;

public final class ResolveYearRangeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * Two int and three object slots are declared for the resumed method's saved values; nothing
     * in this class writes them.
     */
    int I$0;
    int I$1;
    Object L$0;
    Object L$1;
    Object L$2;
    final CarProductFormActivity activity;
    int label;
    Object result;

    public ResolveYearRangeContinuation(CarProductFormActivity carProductFormActivity, kotlin.coroutines.jvm.internal.ContinuationImpl baseContinuation) {
        super(baseContinuation);
        this.activity = carProductFormActivity;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks this continuation as resumed.
        this.label |= Integer.MIN_VALUE;
        return CarProductFormActivity.resolveYearRange(this.activity, null, null, this);
    }
}
