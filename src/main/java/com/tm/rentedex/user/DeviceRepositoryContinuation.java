/*
 * Suspension state for UserProfileRepository.deviceContext, keeping one saved object, the step
 * label and the last result between resumptions.
 */
package com.tm.rentedex.user;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeviceRepositoryContinuation extends ContinuationImpl {
   Object L$0;
   int label;
   Object result;
   final UserProfileRepository this$0;

   public DeviceRepositoryContinuation(UserProfileRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets label's sign bit and re-enters deviceContext with this object as its continuation.
      this.label |= Integer.MIN_VALUE;
      return UserProfileRepository.deviceContext(this.this$0, this);
   }
}
