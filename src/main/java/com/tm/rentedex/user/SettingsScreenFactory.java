/*
 * Lazy provider for LoginFragment that builds a new object from the fragment's context on each
 * invoke.
 */
package com.tm.rentedex.user;

import kotlin.jvm.functions.Function0;

import com.tm.rentedex.settings.SettingsStore;

// Lazy factories of the fragment, picked by kind.
public final class SettingsScreenFactory implements Function0 {
   public final int kind;
   public final LoginFragment fragment;

   public SettingsScreenFactory(LoginFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      // Kind 0 yields a UserAuthRepository and any other kind a SettingsStore; requireContext
      // throws if the fragment is not attached.
      switch(this.kind) {
      case 0:
         return new UserAuthRepository(this.fragment.requireContext());
      default:
         return new SettingsStore(this.fragment.requireContext());
      }
   }
}
