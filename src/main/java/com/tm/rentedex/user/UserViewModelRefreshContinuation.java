/*
 * Suspension state for UserAuthRepository.register, holding two saved objects, a step label and
 * the last result.
 */
package com.tm.rentedex.user;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UserViewModelRefreshContinuation extends ContinuationImpl {
   Object L$0;
   Object L$1;
   int label;
   Object result;
   final UserAuthRepository this$0;

   public UserViewModelRefreshContinuation(UserAuthRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets label's sign bit and re-enters register with a null argument and this object.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.register(null, this);
   }
}
