/*
 * Resume state for ReviewRepository.fetchReviewList. On resume it saves the result, marks label
 * with the sign bit, and re-enters fetchReviewList with this continuation.
 */
package com.tm.rentedex.otherProduct.detail;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import results.OperationResult;

public final class FetchReviewListContinuation extends ContinuationImpl {
    int label;
    Object result;
    final ReviewRepository repository;

    public FetchReviewListContinuation(ReviewRepository reviewRepository, ContinuationImpl baseContinuation) {
        super(baseContinuation);
        this.repository = reviewRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objFetchReviewList = this.repository.fetchReviewList(null, this);
        // When fetchReviewList suspends, the marker is returned unchanged so the caller suspends
        // too. A finished value is wrapped in OperationResult.
        return objFetchReviewList == CoroutineSingletons.COROUTINE_SUSPENDED ? objFetchReviewList : new OperationResult(objFetchReviewList);
    }
}
