/*
 * Resumes ContactLookup.fetchContacts with a null argument and this object, and returns the
 * finished value wrapped in a new Q4.F_2.
 */
package com.tm.rentedex.carProductPart.detail;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class CarProductPartDetailContinuationB extends V4.c_2 {

    int label;

    Object result;

    final ContactLookup outer;

    public CarProductPartDetailContinuationB(ContactLookup action, V4.c_2 continuation) {
        super(continuation);

        this.outer = action;
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object result = outer.fetchContacts(null, this);
        // The suspension marker is returned as is, because wrapping it would hide that the call is
        // still pending.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }

        return new Q4.F_2(result);
    }
}
