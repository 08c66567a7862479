/*
 * Builds a static table that maps each SearchCategory ordinal to a small case number for use by
 * switch statements.
 */
package com.tm.rentedex.carProduct;

import com.google.android.gms.internal.mlkit_common.t_2;
import com.tm.rentedex.carProduct.search.SearchCategory;
import com.tm.rentedex.search.SearchOrder;

public abstract class CarProductSearchTypeMap {
    public static final int[] $SwitchMap$com$tm$rentedex$carProduct$search$SearchCategory;

    static {
        // Sized to the enum, so any slot not written below stays 0. A write such as categoryMap[3]
        // = 2 gives ordinal 3 case number 2. Each write sits in its own block that swallows
        // NoSuchFieldError, so a failing block leaves its slot at 0.
        int[] categoryMap = new int[SearchCategory.values().length];
        try {
            categoryMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            t_2 companion = SearchCategory.Companion;
            categoryMap[3] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            t_2 companion = SearchCategory.Companion;
            categoryMap[1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            t_2 companion = SearchCategory.Companion;
            categoryMap[2] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            t_2 companion = SearchCategory.Companion;
            categoryMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        int[] orderMap = new int[SearchOrder.values().length];
        try {
            orderMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SearchOrder last = SearchOrder.LAST;
            orderMap[0] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tm$rentedex$carProduct$search$SearchCategory = categoryMap;
    }
}
