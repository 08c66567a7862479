/*
 * Value object that pairs a list of car items with a list of business account profiles. Equality,
 * hashing and toString all use both lists.
 */
package com.tm.rentedex.carProduct.detail;

import com.tm.rentedex.businessAccount.BusinessAccountItem;
import com.tm.rentedex.carProduct.CarProductItem;

import java.util.List;

public final class NearestCarsResult {

    public final List<CarProductItem> cars;

    public final List<BusinessAccountItem> profiles;

    public NearestCarsResult(List<CarProductItem> cars, List<BusinessAccountItem> profiles) {
    super();
    this.cars = cars;
    this.profiles = profiles;
   }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof NearestCarsResult)) {
            return false;
        } else {
            NearestCarsResult that = (NearestCarsResult)other;
            // List.equals compares element by element in order, so the same cars in another order
            // are not equal. Both fields must be non-null.
            return this.cars.equals(that.cars) && this.profiles.equals(that.profiles);
        }
   }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("CarNearestResult(cars=");
      builder.append(this.cars);
      builder.append(", profiles=");
      builder.append(this.profiles);
      builder.append(")");
      return builder.toString();
   }

    @Override
    public int hashCode() {
      // For example, list hashes of 1 and 2 give 31 * 1 + 2 = 33.
      return this.cars.hashCode() * 31 + this.profiles.hashCode();
   }
}
