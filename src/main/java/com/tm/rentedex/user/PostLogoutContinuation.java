/*
 * Suspension state for SessionRepository.postLogout: each resume stores the value, sets label's
 * sign bit so postLogout sees a resumed call, and re-enters it with this object and null for the
 * other arguments.
 */
package com.tm.rentedex.user;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import org.json.JSONException;

public final class PostLogoutContinuation extends ContinuationImpl {
    final SessionRepository repository;
    int label;
    Object result;

    public PostLogoutContinuation(SessionRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        try {
            return repository.postLogout(this, null, null, null);
        } catch (Exception e) {
            // Lets checked exceptions such as JSONException leave invokeSuspend unwrapped, since
            // its signature declares none.
            throw PostLogoutContinuation.<RuntimeException>rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
