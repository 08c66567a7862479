/*
 * Resumes CarProductPartDetailViewModel.resolveContacts with the outer view model, a null argument
 * and this object, after storing the resumed value.
 */
package com.tm.rentedex.carProductPart.detail;

public final class CarProductPartDetailContinuation extends V4.c_2 {

    Object savedState;

    int label;

    Object result;

    final CarProductPartDetailViewModel outer;

    public CarProductPartDetailContinuation(CarProductPartDetailViewModel outer, V4.c_2 continuation) {
        super(continuation);

        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit of label is set; for example, 0 becomes Integer.MIN_VALUE.
        this.label |= Integer.MIN_VALUE;
        return CarProductPartDetailViewModel.resolveContacts(outer, null, this);
    }
}
