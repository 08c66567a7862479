/*
 * Suspension state for SessionRepository.retryLogout: each resume stores the value, sets label's
 * sign bit to mark re-entry, and calls retryLogout again with this object and null arguments.
 */
package com.tm.rentedex.user;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryLogoutContinuation extends ContinuationImpl {
    final SessionRepository repository;
    int label;
    Object result;

    public RetryLogoutContinuation(SessionRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return repository.retryLogout(this, null, null, null);
    }
}
