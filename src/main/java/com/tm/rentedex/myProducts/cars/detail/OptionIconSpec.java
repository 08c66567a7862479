/*
 * Immutable pair of an icon resource and a dp value with value equality: two specs are equal when
 * both fields match, and toString prints them as OptionIconSpec(iconRes=…, leafDp=…).
 */
package com.tm.rentedex.myProducts.cars.detail;

public final class OptionIconSpec {
    public final int iconRes;
    public final int leafDp;

    public OptionIconSpec(int iconRes, int leafDp) {
        this.iconRes = iconRes;
        this.leafDp = leafDp;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("OptionIconSpec(iconRes=");
        sb.append(this.iconRes);
        sb.append(", leafDp=");
        return sb.append(this.leafDp).append(")").toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof OptionIconSpec) {
                OptionIconSpec optionIconSpec = (OptionIconSpec) obj;
                return this.iconRes == optionIconSpec.iconRes && this.leafDp == optionIconSpec.leafDp;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: iconRes 2 and leafDp 5 hash to 2 * 31 + 5 = 67, and equal specs always get the
        // same hash.
        return (this.iconRes * 31) + this.leafDp;
    }
}
