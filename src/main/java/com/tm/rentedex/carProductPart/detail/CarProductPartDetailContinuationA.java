/*
 * Resumes CarProductPartRepository.fetchNearestParts with a null argument and this object, and
 * wraps the finished value in a new Q4.F_2.
 */
package com.tm.rentedex.carProductPart.detail;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class CarProductPartDetailContinuationA extends V4.c_2 {

    int label;

    Object result;

    final CarProductPartRepository outer;

    public CarProductPartDetailContinuationA(CarProductPartRepository outer, V4.c_2 continuation) {
        super(continuation);

        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Q4.F_2 operationResult;
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        obj = outer.fetchNearestParts(null, this);
        // COROUTINE_SUSPENDED means the call has not finished yet, so it is returned unwrapped and
        // the caller suspends too.
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        }
        operationResult = new Q4.F_2(obj);
        return operationResult;
    }
}
