/*
 * Holds the suspended state of SearchResultsFragment.buildDetailLines in two object slots, a label
 * and the latest result.
 */
package com.tm.rentedex.carProduct.search;

public final class SearchStepContinuation extends V4.c_2 {
    // State saved across suspension points
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final SearchResultsFragment owner;

    public SearchStepContinuation(SearchResultsFragment searchResultsFragment, V4.c_2 completion) {
        super(completion);
        this.owner = searchResultsFragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Resumes by calling buildDetailLines again with null as its first argument and this
        // object as the continuation.
        return this.owner.buildDetailLines(null, this);
    }
}
