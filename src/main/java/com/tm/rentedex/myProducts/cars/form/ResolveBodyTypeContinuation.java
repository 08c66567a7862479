package com.tm.rentedex.myProducts.cars.form;

/**
 * Suspension state for CarProductFormActivity.resolveBodyType. The fields keep locals and the
 * resume point across suspensions.
 */
public final class ResolveBodyTypeContinuation extends V4.BaseContinuation {
    int I$0;
    Object L$0;
    final CarProductFormActivity activity;
    int label;
    Object result;

    public ResolveBodyTypeContinuation(CarProductFormActivity carProductFormActivity, V4.BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.activity = carProductFormActivity;
    }

    @Override // V4.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks a resumed call, so resolveBodyType continues from the saved
        // step instead of restarting.
        this.label |= Integer.MIN_VALUE;
        CarProductFormActivity carProductFormActivity = this.activity;
        int i = CarProductFormActivity.initMarker;
        return carProductFormActivity.resolveBodyType(null, this);
    }
}
