/*
 * Immutable pair of an icon resource and a dp size, compared by value.
 */
package com.tm.rentedex.myProducts.parts.detail;

public final class OptionIconSpec {
    public final int iconRes;
    public final int leafDp;

    public OptionIconSpec(int iconRes, int leafDp) {
        this.iconRes = iconRes;
        this.leafDp = leafDp;
    }

    @Override
    public final String toString() {
        return "OptionIconSpec(iconRes=" + iconRes + ", leafDp=" + leafDp + ")";
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof OptionIconSpec) {
                OptionIconSpec other = (OptionIconSpec) o;
                if (iconRes == other.iconRes && leafDp == other.leafDp) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Equal specs give equal hashes; for example, iconRes 2 and leafDp 5 hash to 2 * 31 + 5 =
        // 67, and large resource ids simply wrap around in int arithmetic.
        return iconRes * 31 + leafDp;
    }
}
