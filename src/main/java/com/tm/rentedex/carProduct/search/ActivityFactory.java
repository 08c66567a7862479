/*
 * Lazily supplies one of two objects for the search activity: kind 0 builds a SettingsStore and
 * any other kind builds a SavedSearchRepository, both from the owning activity. Each invoke call
 * creates a new instance.
 */
package com.tm.rentedex.carProduct.search;

import com.tm.rentedex.settings.SettingsStore;

import kotlin.jvm.functions.Function0;

public final class ActivityFactory implements Function0 {
  public final int kind;
  public final CarProductSearchActivity owner;

  public ActivityFactory(CarProductSearchActivity carProductSearchActivity, int kind) {
    this.kind = kind;
    this.owner = carProductSearchActivity;
  }

  @Override
  public final Object invoke() {
    CarProductSearchActivity activity = this.owner;
    switch (this.kind) {
      case 0:
        return new SettingsStore(activity);
      default:
        return new SavedSearchRepository(activity);
    }
  }
}
