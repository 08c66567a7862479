/*
 * Continuation for CarProductFormActivity.loadTrimDetails: on resume, invokeSuspend stores the
 * awaited value in result and calls loadTrimDetails on the same activity, passing itself as the
 * continuation.
 */
package com.tm.rentedex.myProducts.cars.form;

public final class LoadTrimDetailsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * Object slots the resumed method can use to keep values across suspensions; this class only
     * declares them.
     */
    Object L$0;
    Object L$1;
    Object L$2;
    final CarProductFormActivity activity;
    int label;
    Object result;

    public LoadTrimDetailsContinuation(CarProductFormActivity carProductFormActivity, kotlin.coroutines.jvm.internal.ContinuationImpl baseContinuation) {
        super(baseContinuation);
        this.activity = carProductFormActivity;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label tells the resumed method that this continuation is being resumed.
        this.label |= Integer.MIN_VALUE;
        CarProductFormActivity carProductFormActivity = this.activity;
        int i = CarProductFormActivity.initMarker;
        return carProductFormActivity.loadTrimDetails(null, this);
    }
}
