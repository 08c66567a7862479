/*
 * Resume state for ReviewRepository.postVote. When resumed, it records the result, flags label
 * with the sign bit, and re-enters postVote with this continuation.
 */
package com.tm.rentedex.otherProduct.detail;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import results.OperationResult;

public final class PostVoteContinuation extends ContinuationImpl {
    int label;
    Object result;
    final ReviewRepository repository;

    public PostVoteContinuation(ReviewRepository reviewRepository, ContinuationImpl baseContinuation) {
        super(baseContinuation);
        this.repository = reviewRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objPostVote = this.repository.postVote(null, null, this);
        // A suspended marker goes straight up so the caller suspends too. A completed value is
        // wrapped in OperationResult.
        return objPostVote == CoroutineSingletons.COROUTINE_SUSPENDED ? objPostVote : new OperationResult(objPostVote);
    }
}
