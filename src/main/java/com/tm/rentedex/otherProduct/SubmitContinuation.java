package com.tm.rentedex.otherProduct;

public final class SubmitContinuation extends coroutines.BaseContinuation {
    Object savedState;
    int label;
    Object result;
    final ProductsFragment owner;

    public SubmitContinuation(ProductsFragment owner, coroutines.BaseContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags a resumption so that findIdByName continues from label using savedState and the
        // stored result.
        this.label |= Integer.MIN_VALUE;
        return ProductsFragment.findIdByName(this.owner, null, this);
    }
}
