package com.tm.rentedex.common.bankCard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Action 0 builds a BankCardDialogHelper; action 1 calls BankCardFlow.finish with true, and any
 * other value calls it with false, both returning Unit.
 */
public final class BankCardSupplier implements Function0 {
    public final int action;
    public final OtpDialogFragment dialogFragment;

    public BankCardSupplier(OtpDialogFragment otpDialogFragment, int action) {
        this.action = action;
        this.dialogFragment = otpDialogFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                return new BankCardDialogHelper(this.dialogFragment);
            case 1:
                BankCardFlow.finish(this.dialogFragment, true);
                return Unit.INSTANCE;
            default:
                BankCardFlow.finish(this.dialogFragment, false);
                return Unit.INSTANCE;
        }
    }
}
