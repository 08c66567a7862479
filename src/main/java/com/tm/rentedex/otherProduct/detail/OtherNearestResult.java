/*
 * Value holder pairing nearby products with nearby business profiles, with equality based on both
 * lists.
 */
package com.tm.rentedex.otherProduct.detail;

import com.tm.rentedex.businessAccount.BusinessAccountItem;
import com.tm.rentedex.otherProduct.OtherProductItem2;

import java.util.List;

public final class OtherNearestResult {

    public final List<OtherProductItem2> products;

    public final List<BusinessAccountItem> profiles;

    public OtherNearestResult(List<OtherProductItem2> products, List<BusinessAccountItem> profiles) {
        this.products = products;
        this.profiles = profiles;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OtherNearestResult)) {
            return false;
        }
        OtherNearestResult otherNearestResult = (OtherNearestResult) obj;
        // Both lists are compared by List.equals, element by element, so neither field may be
        // null.
        return this.products.equals(otherNearestResult.products) && this.profiles.equals(otherNearestResult.profiles);
    }

    public String toString() {
        return "OtherNearestResult(products=" + this.products + ", profiles=" + this.profiles + ")";
    }

    public int hashCode() {
        // For example, a products hash of 2 and a profiles hash of 5 give 2 * 31 + 5 = 67.
        return this.profiles.hashCode() + (this.products.hashCode() * 31);
    }
}
