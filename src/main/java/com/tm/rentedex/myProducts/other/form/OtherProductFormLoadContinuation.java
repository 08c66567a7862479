/*
 * Resumption object for the activity's suspending buildCategoryFromProduct. It keeps the owning
 * activity, the last resumed value and a label, and re-enters that method with itself as
 * continuation each time it is resumed.
 */
package com.tm.rentedex.myProducts.other.form;

public final class OtherProductFormLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    final OtherProductFormActivity this$0;
    Object result;
    int label;

    public OtherProductFormLoadContinuation(OtherProductFormActivity owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is OR-ed into label on each resumption, and the lower bits are kept
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        OtherProductFormActivity activity = this$0;
        int requestCode = OtherProductFormActivity.requestCode;
        return activity.buildCategoryFromProduct(null, this);
    }
}
