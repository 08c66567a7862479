/*
 * Holds the resume state for the suspending searchPartsByFilters call on the activity.
 * invokeSuspend records the resumed result, sets the high bit of label, and calls back into
 * searchPartsByFilters with a null argument and this continuation.
 */
package com.tm.rentedex.myProducts.parts.form;

public final class SearchPartsByFiltersContinuation extends V4.c_2 {
    int label;
    Object result;
    Object L$0;
    Object L$1;
    Object L$2;
    final PartProductFormActivity this$0;

    public SearchPartsByFiltersContinuation(final PartProductFormActivity activity, final V4.c_2 completion) {
        super(completion);
        this.this$0 = activity;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        final PartProductFormActivity activity = this.this$0;
        final int defaultFlags = PartProductFormActivity.DEFAULT_FLAGS;
        return activity.searchPartsByFilters(null, this);
    }
}
