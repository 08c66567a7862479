/*
 * Suspension frame for SearchViewModel.loadCategories, holding one saved value, the state label
 * and the resume result between suspensions.
 */
package com.tm.rentedex.otherProduct;

public final class LoadCategoriesContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object savedState;
    int label;
    Object result;
    final SearchViewModel owner;

    public LoadCategoriesContinuation(SearchViewModel searchViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = searchViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label marks this call as a resume of the saved frame.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadCategories(this);
    }
}
