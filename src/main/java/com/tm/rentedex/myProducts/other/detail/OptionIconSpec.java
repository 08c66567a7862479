/*
 * Immutable value that pairs an icon resource id with a dp size. Equality and hashing use both
 * fields, so equal specs work as map or set keys.
 */
package com.tm.rentedex.myProducts.other.detail;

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
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof OptionIconSpec spec) {
            if (this.iconRes == spec.iconRes && this.leafDp == spec.leafDp) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // For example, iconRes 2 and leafDp 5 give 2*31+5 = 67. Large ids wrap around in int
        // arithmetic, which hashing tolerates.
        return (this.iconRes * 31) + this.leafDp;
    }
}
