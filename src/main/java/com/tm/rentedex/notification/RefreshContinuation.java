/*
 * Suspension frame for FirebaseTokenStore.storeToken, holding a saved token value, the state label
 * and the resume result between suspensions.
 */
package com.tm.rentedex.notification;

public final class RefreshContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object savedToken;
    int label;
    Object result;
    final FirebaseTokenStore owner;

    public RefreshContinuation(FirebaseTokenStore owner, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label marks this call as a resume rather than a new storeToken call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.storeToken(null, this);
    }
}
