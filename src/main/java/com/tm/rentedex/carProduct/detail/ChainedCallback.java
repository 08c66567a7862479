/*
 * A Function0 that runs the first Callback, then the second one if it is not null, and returns
 * Unit.
 */
package com.tm.rentedex.carProduct.detail;

import app.ui.Callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChainedCallback implements Function0 {

    // every kind runs the same chain
    public final int kind;

    public final Callback first;

    public final Callback second;

    public ChainedCallback(Callback first, Callback second, int kind) {
    super();
    this.kind = kind;
    this.first = first;
    this.second = second;
   }

    @Override
    public final Object invoke() {
      this.first.invoke();
      Callback next = this.second;
      // Only second may be null. first is called with no check, so it must be set.
      if (next != null) {
         next.invoke();
      }

      return Unit.INSTANCE;
   }
}
