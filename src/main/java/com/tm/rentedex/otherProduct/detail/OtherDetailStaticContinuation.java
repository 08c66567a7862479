/*
 * Resume state for OtherProductApi.likeProduct. Unlike the repository continuations, it returns
 * the re-entered call's result directly and does not wrap it in OperationResult.
 */
package com.tm.rentedex.otherProduct.detail;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds resume state for OtherProductApi.likeProduct.
 */
public final class OtherDetailStaticContinuation extends ContinuationImpl {
    int label;
    Object result;
    final OtherProductApi api;

    public OtherDetailStaticContinuation(OtherProductApi otherProductApi, ContinuationImpl baseContinuation) {
        super(baseContinuation);
        this.api = otherProductApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.api.likeProduct(null, null, null, this);
    }
}
