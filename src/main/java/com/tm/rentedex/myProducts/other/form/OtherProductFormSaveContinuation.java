package com.tm.rentedex.myProducts.other.form;

public final class OtherProductFormSaveContinuation extends V4.c_2 {
    Object L$0;
    Object L$1;
    Object L$2;
    final OtherProductFormActivity this$0;
    Object result;
    int label;

    public OtherProductFormSaveContinuation(OtherProductFormActivity owner, V4.c_2 completion) {
        super(completion);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The set sign bit marks this call as a resume, so applyLoadedProduct continues from its
        // saved state.
        this.label |= Integer.MIN_VALUE;
        return OtherProductFormActivity.applyLoadedProduct(this$0, null, this);
    }
}
