/*
 * Resume state for ReviewRepository.updateReview. When resumed, it saves the result, sets the sign
 * bit on label, and re-enters updateReview with this continuation.
 */
package com.tm.rentedex.otherProduct.detail;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import results.OperationResult;

public final class UpdateReviewContinuation extends ContinuationImpl {
    int label;
    Object result;
    final ReviewRepository repository;

    public UpdateReviewContinuation(ReviewRepository reviewRepository, ContinuationImpl baseContinuation) {
        super(baseContinuation);
        this.repository = reviewRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objUpdateReview = this.repository.updateReview(null, null, null, this);
        // If updateReview suspends, the marker is passed up as is so the caller suspends. A
        // finished value is wrapped in OperationResult.
        return objUpdateReview == CoroutineSingletons.COROUTINE_SUSPENDED ? objUpdateReview : new OperationResult(objUpdateReview);
    }
}
