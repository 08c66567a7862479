/*
 * Carries the suspended state of SearchResultsFragment.loadRows: six object slots, a step label
 * and the last result, so the loading work can continue from where it stopped.
 */
package com.tm.rentedex.carProduct.search;

public final class SearchLoadContinuation extends V4.c_2 {
    // State saved across suspension points
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    Object L$4;
    Object L$5;
    int label;
    Object result;
    final SearchResultsFragment owner;

    public SearchLoadContinuation(SearchResultsFragment searchResultsFragment, V4.c_2 completion) {
        super(completion);
        this.owner = searchResultsFragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label while keeping its lower bits, then passes this same object
        // back into loadRows.
        this.label |= Integer.MIN_VALUE;
        return SearchResultsFragment.loadRows(this.owner, this);
    }
}
