/*
 * Resumes PartFilterViewModel.loadSearch after storing the resumed value, passing null as the
 * first argument and this object as the last.
 */
package com.tm.rentedex.carProductPart;

public final class CarProductPartPagingContinuation extends V4.c_2 {

    int savedIndex;
    Object savedState;
    Object savedFirst;
    Object savedSecond;
    int label;
    Object result;

    final PartFilterViewModel filterViewModel;

    public CarProductPartPagingContinuation(PartFilterViewModel filterViewModel, V4.c_2 continuation) {
        super(continuation);

        this.filterViewModel = filterViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting bit 31 leaves the lower bits of label as they were; for example, 2 becomes
        // -2147483646.
        this.label |= Integer.MIN_VALUE;
        return filterViewModel.loadSearch(null, this);
    }
}
