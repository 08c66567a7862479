/*
 * Holds the resume state for fetchWithFallback on ApiRepository and keeps six object spill slots.
 * invokeSuspend stores the resumed result, marks label's top bit, and calls fetchWithFallback
 * again with null arguments and this continuation.
 */
package com.tm.rentedex.network;

public final class FetchWithFallbackContinuation extends V4.c_2 {
    int label;
    Object result;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    Object L$4;
    Object L$5;
    final ApiRepository this$0;

    public FetchWithFallbackContinuation(final ApiRepository repository, final V4.c_2 completion) {
        super(completion);
        this.this$0 = repository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchWithFallback(null, null, null, this);
    }
}
