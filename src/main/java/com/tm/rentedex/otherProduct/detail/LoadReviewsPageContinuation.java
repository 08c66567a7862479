/*
 * Resume state for ReviewRepository.loadReviewsPage. When resumed, it saves the delivered result,
 * marks label with the sign bit, and calls loadReviewsPage again, passing itself last.
 */
package com.tm.rentedex.otherProduct.detail;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import results.OperationResult;

public final class LoadReviewsPageContinuation extends ContinuationImpl {
    int label;
    Object result;
    final ReviewRepository repository;

    public LoadReviewsPageContinuation(ReviewRepository reviewRepository, ContinuationImpl baseContinuation) {
        super(baseContinuation);
        this.repository = reviewRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objLoadReviewsPage = this.repository.loadReviewsPage(null, 0, null, this);
        // If loadReviewsPage suspends, the marker is returned unchanged so the caller also
        // suspends. Otherwise the value is wrapped in OperationResult.
        return objLoadReviewsPage == CoroutineSingletons.COROUTINE_SUSPENDED ? objLoadReviewsPage : new OperationResult(objLoadReviewsPage);
    }
}
