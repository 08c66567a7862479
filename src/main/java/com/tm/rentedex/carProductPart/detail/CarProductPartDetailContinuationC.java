/*
 * Resumes ProductActions.sendProductAction with the outer ProductActions, three null arguments and
 * this object, after recording the resumed value.
 */
package com.tm.rentedex.carProductPart.detail;

public final class CarProductPartDetailContinuationC extends V4.c_2 {

    int label;

    Object result;

    final ProductActions outer;

    public CarProductPartDetailContinuationC(ProductActions outer, V4.c_2 continuation) {
        super(continuation);

        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Whatever sendProductAction returns, including a suspension marker, is passed straight
        // back without wrapping.
        this.label |= Integer.MIN_VALUE;
        return ProductActions.sendProductAction(this.outer, null, null, null, this);
    }
}
