package com.tm.rentedex.otherProduct.detail;

import java.util.List;

/**
 * Both lists must be non-null, because equals and hashCode dereference them directly.
 */
public final class OtherNearestResult {

    public final Object products;

    public final Object profiles;

    public OtherNearestResult(List products, List profiles) {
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
        // List equality is element-wise and order-sensitive. The same items in another order
        // compare unequal.
        return this.products.equals(otherNearestResult.products) && this.profiles.equals(otherNearestResult.profiles);
    }

    public String toString() {
        return "OtherNearestResult(products=" + this.products + ", profiles=" + this.profiles + ")";
    }

    public int hashCode() {
        return this.profiles.hashCode() + (this.products.hashCode() * 31);
    }
}
