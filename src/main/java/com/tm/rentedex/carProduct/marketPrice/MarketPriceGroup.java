/*
 * Value holder pairing a title with a list of MarketPriceHelperValue entries; equality and hashing
 * both use the two fields.
 */
package com.tm.rentedex.carProduct.marketPrice;


import java.util.List;

public final class MarketPriceGroup {
    public final String title;
    public final List<MarketPriceHelperValue> values;

    /**
     * The raw List is stored by reference, so later changes to the caller's list show up here and
     * in equals and hashCode.
     */
    public MarketPriceGroup(String title, List values) {
        this.title = title;
        this.values = values;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MarketPriceGroup) {
                MarketPriceGroup marketPriceGroup = (MarketPriceGroup) obj;
                // Both fields must be non-null, since equals and hashCode call methods on them.
                if (this.title.equals(marketPriceGroup.title) && this.values.equals(marketPriceGroup.values)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return new StringBuilder("MarketPriceHelperGroup(title=").append(this.title).append(", values=").append(this.values).append(")").toString();
    }

    @Override
    public final int hashCode() {
        // Mixes the two hashes, for example title hash 2 and values hash 5 give 2*31+5 = 67.
        return this.values.hashCode() + (this.title.hashCode() * 31);
    }
}
