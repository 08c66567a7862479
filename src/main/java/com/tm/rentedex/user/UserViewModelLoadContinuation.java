/*
 * Suspension state for UserAuthRepository.logout, keeping only a step label and the last result.
 */
package com.tm.rentedex.user;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UserViewModelLoadContinuation extends ContinuationImpl {
   int label;
   Object result;
   final UserAuthRepository this$0;

   public UserViewModelLoadContinuation(UserAuthRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets label's sign bit and re-enters logout with null arguments and this object.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.logout(null, null, this);
   }
}
