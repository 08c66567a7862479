/*
 * Resumption object that stores the resumed value and sets the sign bit of label. It then
 * re-enters the activity's static applyLoadedProduct with its owner, a null second argument and
 * itself as continuation.
 */
package com.tm.rentedex.myProducts.other.form;

public final class OtherProductFormSaveContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    final OtherProductFormActivity this$0;
    Object result;
    int label;

    public OtherProductFormSaveContinuation(OtherProductFormActivity owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return OtherProductFormActivity.applyLoadedProduct(this$0, null, this);
    }
}
