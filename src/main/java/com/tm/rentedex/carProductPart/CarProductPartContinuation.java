/*
 * Resumes CarPartViewHolder.bindPart by storing the resumed value and calling bindPart again with
 * this object and zero for both int arguments.
 */
package com.tm.rentedex.carProductPart;

public final class CarProductPartContinuation extends V4.c_2 {

    int savedIndex;
    Object savedState;
    int label;
    Object result;

    final CarPartViewHolder outer;

    public CarProductPartContinuation(CarPartViewHolder outer, V4.c_2 continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the top bit, so a label of 1 becomes -2147483647 and
        // the low bits are kept.
        this.label |= Integer.MIN_VALUE;
        return CarPartViewHolder.bindPart(outer, 0, 0, this);
    }
}
