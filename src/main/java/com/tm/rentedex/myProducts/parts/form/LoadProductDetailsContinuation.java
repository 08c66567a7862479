/*
 * Holds the resume state for the suspending loadProductDetails call: invokeSuspend stores the
 * incoming result, sets the top bit of label, and re-enters the static loadProductDetails with
 * this object.
 */
package com.tm.rentedex.myProducts.parts.form;

public final class LoadProductDetailsContinuation extends V4.c_2 {
    int label;
    Object result;
    Object L$0;
    Object L$1;
    Object L$2;
    final PartProductFormActivity this$0;

    public LoadProductDetailsContinuation(final PartProductFormActivity activity, final V4.c_2 completion) {
        super(completion);
        this.this$0 = activity;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return PartProductFormActivity.loadProductDetails(this.this$0, null, this);
    }
}
