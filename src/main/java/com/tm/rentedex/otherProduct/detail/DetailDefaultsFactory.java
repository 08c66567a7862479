package com.tm.rentedex.otherProduct.detail;

import com.tm.rentedex.ad.AdvStatisticHelper;
import com.tm.rentedex.user.AccountStatusFragment;
import com.tm.rentedex.user.ConfirmationFragment;
import com.tm.rentedex.user.UserAuthActivity;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/**
 * A supplier whose kind chooses the value invoke() returns. Kinds 0, 3 and 4 build a new object on
 * every call.
 */
public final class DetailDefaultsFactory implements Function0 {
    public final int kind;

    public DetailDefaultsFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        // Kinds outside 0 to 4 fall to the default and return Unit instead of failing (5 to 7 gave
        // Realm's internal defaults, which the Realm stand-in does not hold; nothing asks for them).
        switch (this.kind) {
            case 0:
                return new AdvStatisticHelper();
            case 1:
                return CollectionsKt.listOf(new String[]{"reportedIds", "reportedPartIds", "reportedProductIds"});
            case 2:
                // Returns a boxed Integer, so callers must cast the result to Integer, not to an
                // object type.
                return 6;
            case 3:
                int i = UserAuthActivity.DEFAULT_STATE;
                return new ConfirmationFragment();
            case 4:
                int i5 = UserAuthActivity.DEFAULT_STATE;
                return new AccountStatusFragment();
            default:
                return Unit.INSTANCE;
        }
    }
}
