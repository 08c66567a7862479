/*
 * Resume state for OtherProductDetailRepository.fetchDetail. When resumed, it saves the incoming
 * result, sets the sign bit of label to mark a resumption, and re-enters fetchDetail with this
 * object.
 */
package com.tm.rentedex.otherProduct.detail;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import results.OperationResult;

public final class FetchDetailContinuation extends ContinuationImpl {
    int label;
    Object result;
    final OtherProductDetailRepository repository;

    public FetchDetailContinuation(OtherProductDetailRepository otherProductDetailRepository, ContinuationImpl baseContinuation) {
        super(baseContinuation);
        this.repository = otherProductDetailRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objFetchDetail = this.repository.fetchDetail(null, this);
        // If fetchDetail suspends again, the marker goes straight up so the caller also suspends.
        // Otherwise the returned value is wrapped in OperationResult.
        return objFetchDetail == CoroutineSingletons.COROUTINE_SUSPENDED ? objFetchDetail : new OperationResult(objFetchDetail);
    }
}
