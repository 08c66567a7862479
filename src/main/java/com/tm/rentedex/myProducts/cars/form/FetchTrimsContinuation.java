/*
 * Continuation for CarTrimsRepository.fetchTrims: on resume it stores the awaited value in result
 * and calls fetchTrims again with itself as the continuation.
 */
package com.tm.rentedex.myProducts.cars.form;

public final class FetchTrimsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    int I$0;
    Object L$0;
    Object L$1;
    Object L$2;
    final CarTrimsRepository repository;
    int label;
    Object result;

    public FetchTrimsContinuation(CarTrimsRepository carTrimsRepository, kotlin.coroutines.jvm.internal.ContinuationImpl baseContinuation) {
        super(baseContinuation);
        this.repository = carTrimsRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, the Kotlin coroutine marker for a resumed rather than a
        // newly passed continuation.
        this.label |= Integer.MIN_VALUE;
        return CarTrimsRepository.fetchTrims(this.repository, null, null, 0, this);
    }
}
