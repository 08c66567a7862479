/*
 * Resume state for ReviewRepository.fetchProductInfo. When resumed, it keeps the delivered result,
 * sets the sign bit on label, and calls fetchProductInfo again with itself as the last argument.
 */
package com.tm.rentedex.otherProduct.detail;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import results.OperationResult;

public final class FetchProductInfoContinuation extends ContinuationImpl {
    int label;
    Object result;
    final ReviewRepository repository;

    public FetchProductInfoContinuation(ReviewRepository reviewRepository, ContinuationImpl baseContinuation) {
        super(baseContinuation);
        this.repository = reviewRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objFetchProductInfo = this.repository.fetchProductInfo(null, null, this);
        // The COROUTINE_SUSPENDED marker must reach the caller unwrapped so that it suspends as
        // well. Any other value is wrapped in OperationResult.
        return objFetchProductInfo == CoroutineSingletons.COROUTINE_SUSPENDED ? objFetchProductInfo : new OperationResult(objFetchProductInfo);
    }
}
