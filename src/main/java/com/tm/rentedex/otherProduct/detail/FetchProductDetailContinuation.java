/*
 * Resume state for ReviewRepository.fetchProductDetail. It records the delivered result, flags
 * label with the sign bit, and re-enters fetchProductDetail with this continuation, which sits in
 * the second argument position here, not the last.
 */
package com.tm.rentedex.otherProduct.detail;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import results.OperationResult;

public final class FetchProductDetailContinuation extends ContinuationImpl {
    int label;
    Object result;
    final ReviewRepository repository;

    public FetchProductDetailContinuation(ReviewRepository reviewRepository, ContinuationImpl baseContinuation) {
        super(baseContinuation);
        this.repository = reviewRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objFetchProductDetail = this.repository.fetchProductDetail(0, this, null);
        // A suspended marker passes through unwrapped so the caller suspends too. A finished value
        // becomes an OperationResult.
        return objFetchProductDetail == CoroutineSingletons.COROUTINE_SUSPENDED ? objFetchProductDetail : new OperationResult(objFetchProductDetail);
    }
}
