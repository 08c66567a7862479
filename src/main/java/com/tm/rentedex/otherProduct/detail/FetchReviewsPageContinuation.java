/*
 * Resume state for ReviewRepository.fetchReviewsPage. When resumed, it stores the incoming result,
 * sets the sign bit of label, and calls fetchReviewsPage again with itself as the final argument.
 */
package com.tm.rentedex.otherProduct.detail;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import results.OperationResult;

public final class FetchReviewsPageContinuation extends ContinuationImpl {
    int label;
    Object result;
    final ReviewRepository repository;

    public FetchReviewsPageContinuation(ReviewRepository reviewRepository, ContinuationImpl baseContinuation) {
        super(baseContinuation);
        this.repository = reviewRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objFetchReviewsPage = this.repository.fetchReviewsPage(null, 0, 0, false, this);
        // A COROUTINE_SUSPENDED return goes straight up, so the caller suspends as well. Any
        // completed value is wrapped in OperationResult.
        return objFetchReviewsPage == CoroutineSingletons.COROUTINE_SUSPENDED ? objFetchReviewsPage : new OperationResult(objFetchReviewsPage);
    }
}
