/*
 * Resume state for ReviewRepository.fetchSummary. On resume it records the result, flags label
 * with the sign bit, and re-enters fetchSummary with this continuation.
 */
package com.tm.rentedex.otherProduct.detail;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import results.OperationResult;

public final class FetchSummaryContinuation extends ContinuationImpl {
    int label;
    Object result;
    final ReviewRepository repository;

    public FetchSummaryContinuation(ReviewRepository reviewRepository, ContinuationImpl baseContinuation) {
        super(baseContinuation);
        this.repository = reviewRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objFetchSummary = this.repository.fetchSummary(null, this);
        // The suspended marker passes up unwrapped so the caller suspends too. A finished result
        // is wrapped in OperationResult before returning.
        return objFetchSummary == CoroutineSingletons.COROUTINE_SUSPENDED ? objFetchSummary : new OperationResult(objFetchSummary);
    }
}
