/*
 * Suspension frame for the static ProductsFragment.findIdByName, holding one saved value, the
 * state label and the resume result for the owning fragment.
 */
package com.tm.rentedex.otherProduct;

public final class SubmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object savedState;
    int label;
    Object result;
    final ProductsFragment owner;

    public SubmitContinuation(ProductsFragment owner, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label marks this call as a resume of the saved frame.
        this.label |= Integer.MIN_VALUE;
        return ProductsFragment.findIdByName(this.owner, null, this);
    }
}
