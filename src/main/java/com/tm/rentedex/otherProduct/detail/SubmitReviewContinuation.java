/*
 * Resume state for ReviewRepository.submitReview. On resume it keeps the delivered result, marks
 * label with the sign bit, and calls submitReview again with itself last.
 */
package com.tm.rentedex.otherProduct.detail;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import results.OperationResult;

public final class SubmitReviewContinuation extends ContinuationImpl {
    int label;
    Object result;
    final ReviewRepository repository;

    public SubmitReviewContinuation(ReviewRepository reviewRepository, ContinuationImpl baseContinuation) {
        super(baseContinuation);
        this.repository = reviewRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objSubmitReview = this.repository.submitReview(null, null, null, this);
        // COROUTINE_SUSPENDED is returned unwrapped so suspension reaches the caller. Any other
        // value becomes an OperationResult.
        return objSubmitReview == CoroutineSingletons.COROUTINE_SUSPENDED ? objSubmitReview : new OperationResult(objSubmitReview);
    }
}
