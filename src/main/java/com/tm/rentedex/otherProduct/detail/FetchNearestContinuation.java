/*
 * Resume state for NearestProductsRepository.fetchNearest. On resume it stores the result, marks
 * label with the sign bit, and calls fetchNearest again, passing itself as the continuation.
 */
package com.tm.rentedex.otherProduct.detail;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import results.OperationResult;

public final class FetchNearestContinuation extends ContinuationImpl {
    int label;
    Object result;
    final NearestProductsRepository repository;

    public FetchNearestContinuation(NearestProductsRepository nearestProductsRepository, ContinuationImpl baseContinuation) {
        super(baseContinuation);
        this.repository = nearestProductsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objFetchNearest = this.repository.fetchNearest(null, this);
        // COROUTINE_SUSPENDED is returned as is, so suspension travels up to the caller. A
        // completed value is wrapped in OperationResult before it is returned.
        return objFetchNearest == CoroutineSingletons.COROUTINE_SUSPENDED ? objFetchNearest : new OperationResult(objFetchNearest);
    }
}
