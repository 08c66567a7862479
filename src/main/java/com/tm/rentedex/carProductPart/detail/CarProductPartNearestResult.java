/*
 * Immutable result that pairs a list of CarProductPartItem parts with a list of
 * BusinessAccountItem profiles; equality, hashing and text all use both lists.
 */
package com.tm.rentedex.carProductPart.detail;



import com.tm.rentedex.businessAccount.BusinessAccountItem;
import com.tm.rentedex.carProductPart.CarProductPartItem;

import java.util.List;

public final class CarProductPartNearestResult {

    public final List<CarProductPartItem> parts;

    public final List<BusinessAccountItem> profiles;

    public CarProductPartNearestResult(List<CarProductPartItem> partList, List<BusinessAccountItem> profileList) {
        this.parts = partList;
        this.profiles = profileList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof CarProductPartNearestResult) == false) {
            return false;
        } else {
            CarProductPartNearestResult other = (CarProductPartNearestResult) obj;

            // The comparison is element by element and order-sensitive, as List.equals is, and a
            // null list in this object throws NullPointerException.
            return parts.equals(other.parts) && profiles.equals(other.profiles);

        }
    }

    @Override
    public final String toString() {
        return "CarProductPartNearestResult(parts=" + parts + ", profiles=" + profiles + ")";
    }

    @Override
    public final int hashCode() {

        // With two empty lists (hash 1 each), the result is 1 * 31 + 1 = 32, which is consistent
        // with equals.
        return (parts).hashCode() * 31 + (profiles).hashCode();
    }
}
