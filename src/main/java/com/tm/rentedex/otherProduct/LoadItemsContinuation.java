/*
 * Suspension frame for SearchViewModel.loadItems, keeping a saved int index, three saved values,
 * the state label and the resume result across suspensions.
 */
package com.tm.rentedex.otherProduct;

public final class LoadItemsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    int savedIndex;
    Object savedFirst;
    Object savedSecond;
    Object savedThird;
    int label;
    Object result;
    final SearchViewModel owner;

    public LoadItemsContinuation(SearchViewModel searchViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = searchViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label marks this call as a resume of the saved frame.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadItems(null, this);
    }
}
