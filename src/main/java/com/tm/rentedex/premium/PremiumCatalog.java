/*
 * An immutable value pairing a list of feature strings with a list of premium plans. It is
 * compared, hashed and printed by both lists.
 */
package com.tm.rentedex.premium;


import java.util.List;

public final class PremiumCatalog {
    public final List<String> features;
    public final List<PremiumPlan> plans;

    public PremiumCatalog(List<String> list, List<PremiumPlan> list2) {
        this.features = list;
        this.plans = list2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof PremiumCatalog) {
            PremiumCatalog catalog = (PremiumCatalog) obj;
            // Equal only when both lists are equal element by element. Order matters, because
            // List.equals compares by position.
            if (!this.features.equals(catalog.features) || !this.plans.equals(catalog.plans)) {
                return false;
            }
            return true;
        }
        return false;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("PremiumCatalog(features=");
        sb.append(this.features);
        sb.append(", plans=");
        sb.append(this.plans);
        sb.append(")");
        return sb.toString();
    }

    public final int hashCode() {
        // Combines the hashes as features times 31 plus plans, using the same fields equals
        // compares, so equal catalogs hash alike.
        return plans.hashCode() + features.hashCode() * 31;
    }
}
