/*
 * Suspension state for UserSessionRepository.checkSession, holding two saved objects, a step label
 * and the last result.
 */
package com.tm.rentedex.user;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UserSessionDeleteContinuation extends ContinuationImpl {
   Object L$0;
   Object L$1;
   int label;
   Object result;
   final UserSessionRepository this$0;

   public UserSessionDeleteContinuation(UserSessionRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets label's sign bit and re-enters checkSession with this object.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.checkSession(this);
   }
}
