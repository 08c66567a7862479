/*
 * Lazily creates data sources for the search fragment by kind: 0 gives a CarProductRepository, 1 a
 * CarTagRepository and any other kind a BodyTypeRepository. Each is built from the fragment's
 * context.
 */
package com.tm.rentedex.carProduct.search;

import com.tm.rentedex.carProduct.CarProductRepository;
import com.tm.rentedex.carProduct.body.BodyTypeRepository;
import com.tm.rentedex.carProduct.tag.CarTagRepository;

import kotlin.jvm.functions.Function0;

public final class SearchComponentFactory implements Function0 {
  public final int kind;
  public final CarProductSearchFragment owner;

  public SearchComponentFactory(CarProductSearchFragment carProductSearchFragment, int kind) {
    this.kind = kind;
    this.owner = carProductSearchFragment;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        // requireContext throws IllegalStateException when the fragment is not attached, so invoke
        // must only run while it is attached.
        return new CarProductRepository(this.owner.requireContext());
      case 1:
        return new CarTagRepository(this.owner.requireContext());
      default:
        return new BodyTypeRepository(this.owner.requireContext());
    }
  }
}
