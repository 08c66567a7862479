/*
 * Suspension state for UserSessionRepository.refreshAccount, holding two saved objects, one
 * boolean, a step label and the last result.
 */
package com.tm.rentedex.user;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UserSessionRefreshContinuation extends ContinuationImpl {
   Object L$0;
   Object L$1;
   boolean Z$0;
   int label;
   Object result;
   final UserSessionRepository this$0;

   public UserSessionRefreshContinuation(UserSessionRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets label's sign bit and re-enters refreshAccount with false and this object.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.refreshAccount(false, this);
   }
}
