package com.tm.rentedex.myProducts.cars.form;

/**
 * Suspension state for CarTrimsRepository.fetchTrims, keeping locals between suspensions.
 */
public final class FetchTrimsContinuation extends V4.BaseContinuation {
    int I$0;
    Object L$0;
    Object L$1;
    Object L$2;
    final CarTrimsRepository repository;
    int label;
    Object result;

    public FetchTrimsContinuation(CarTrimsRepository carTrimsRepository, V4.BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.repository = carTrimsRepository;
    }

    @Override // V4.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label tells fetchTrims this is a resume rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return CarTrimsRepository.fetchTrims(this.repository, null, null, 0, this);
    }
}
