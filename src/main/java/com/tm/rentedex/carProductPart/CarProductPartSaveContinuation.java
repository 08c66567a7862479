/*
 * Resumes CarProductPartFragment.findPart with the outer fragment, a null second argument and this
 * object, after storing the resumed value and setting the top bit of label.
 */
package com.tm.rentedex.carProductPart;

public final class CarProductPartSaveContinuation extends V4.c_2 {
    Object savedState;
    int label;
    Object result;
    final CarProductPartFragment outer;

    public CarProductPartSaveContinuation(CarProductPartFragment outer, V4.c_2 continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return CarProductPartFragment.findPart(outer, null, this);
    }
}
