/*
 * Holds the resume state for executeWithAuth on ApiRepository, with two boolean and five object
 * spill slots. On resume it saves the result, sets label's high bit, and re-invokes
 * executeWithAuth with placeholder arguments and this continuation.
 */
package com.tm.rentedex.network;

public final class ExecuteWithAuthContinuation extends V4.c_2 {
    boolean Z$0;
    boolean Z$1;
    int label;
    Object result;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    Object L$4;
    final ApiRepository this$0;

    public ExecuteWithAuthContinuation(final ApiRepository repository, final V4.c_2 completion) {
        super(completion);
        this.this$0 = repository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.executeWithAuth(null, null, null, false, false, null, this);
    }
}
