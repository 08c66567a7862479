/*
 * Supplies an object for the results fragment on each invoke: kind 0 a SavedSearchRepository, and
 * any other kind a SettingsStore. Both are built from the fragment's context, which requires the
 * fragment to be attached.
 */
package com.tm.rentedex.carProduct.search;

import com.tm.rentedex.settings.SettingsStore;

import kotlin.jvm.functions.Function0;

public final class ViewModelProviderFactory implements Function0 {
  public final int kind;
  public final SearchResultsFragment owner;

  public ViewModelProviderFactory(SearchResultsFragment searchResultsFragment, int kind) {
    this.kind = kind;
    this.owner = searchResultsFragment;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        return new SavedSearchRepository(this.owner.requireContext());
      default:
        return new SettingsStore(this.owner.requireContext());
    }
  }
}
