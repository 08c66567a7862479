/*
 * Suspension frame for the static ProductViewHolder.bindProductAd, keeping a saved index, one
 * saved value, the label and the resume result for the owning holder.
 */
package com.tm.rentedex.otherProduct;

public final class OtherProductContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    int savedIndex;
    Object savedState;
    int label;
    Object result;
    final ProductViewHolder owner;

    public OtherProductContinuation(ProductViewHolder owner, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label marks this call as a resume of the saved frame.
        this.label |= Integer.MIN_VALUE;
        return ProductViewHolder.bindProductAd(this.owner, 0, 0, this);
    }
}
