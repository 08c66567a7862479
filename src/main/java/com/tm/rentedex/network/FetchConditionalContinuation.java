/*
 * Holds the resume state for fetchConditional on ApiRepository and has no spill slots.
 * invokeSuspend records the result, sets label's top bit, and re-enters fetchConditional, letting
 * its IOException propagate.
 */
package com.tm.rentedex.network;

import java.io.IOException;

public final class FetchConditionalContinuation extends V4.c_2 {
    int label;
    Object result;
    final ApiRepository this$0;

    public FetchConditionalContinuation(final ApiRepository repository, final V4.c_2 completion) {
        super(completion);
        this.this$0 = repository;
    }

    @Override
    public final Object invokeSuspend(final Object result) throws IOException {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchConditional(null, null, null, null, null, this);
    }
}
