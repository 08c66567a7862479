/*
 * Suspension state for UserAuthRepository.save, holding two saved objects, a step label and the
 * last result.
 */
package com.tm.rentedex.user;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UserViewModelSaveContinuation extends ContinuationImpl {
   Object L$0;
   Object L$1;
   int label;
   Object result;
   final UserAuthRepository this$0;

   public UserViewModelSaveContinuation(UserAuthRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets label's sign bit and re-enters save, passing this object first and null for the rest.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.save(this, null, null, null);
   }
}
