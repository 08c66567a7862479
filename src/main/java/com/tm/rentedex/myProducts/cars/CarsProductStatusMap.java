/*
 * Table that maps each ProductStatus2 ordinal to a switch case number. Only ACTIVE gets 1, and
 * every other status stays 0.
 */
package com.tm.rentedex.myProducts.cars;

import com.tm.rentedex.myProducts.ProductStatus2;

public abstract class CarsProductStatusMap {
    public static final int[] $SwitchMap$com$tm$rentedex$myProducts$ProductStatus2;

    static {
        int[] iArr = new int[ProductStatus2.values().length];
        // NoSuchFieldError is caught, so the table is still built if ProductStatus2 has no ACTIVE
        // constant.
        try {
            iArr[ProductStatus2.ACTIVE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$tm$rentedex$myProducts$ProductStatus2 = iArr;
    }
}
