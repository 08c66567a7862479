package com.tm.rentedex.common.bankCard;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.a0_2;

/**
 * Action 0 makes the OTP dialog cancelable and dismisses it; any other value submits the entered
 * code.
 */
public final class ConfirmCardClickListener implements View.OnClickListener {
    public final int action;
    public final OtpDialogFragment dialogFragment;

    public ConfirmCardClickListener(OtpDialogFragment otpDialogFragment, int i) {
        this.action = i;
        this.dialogFragment = otpDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // make the dialog cancelable, then dismiss it
                DialogFragment fragment = this.dialogFragment;
                fragment.J0 = true;
                Dialog dialog = fragment.O0;
                if (dialog != null) {
                    dialog.setCancelable(true);
                }
                fragment.d0(false, false);
                return;
            default:
                OtpDialogFragment otpDialogFragment = this.dialogFragment;
                BankCardManager bankCardManager = BankCardManager.instance;
                CardOtpContext cardOtpContext = bankCardManager != null ? bankCardManager.otpContext : null;
                // With no manager or no pending OTP context there is nothing to verify, so the
                // dialog calls c0() instead.
                if (bankCardManager == null || cardOtpContext == null) {
                    otpDialogFragment.c0();
                    return;
                }
                // Joins all code fields with no separator; fewer than five characters in total
                // counts as an incomplete code.
                String str = kotlin.collections.s_2.H((Iterable) otpDialogFragment.codeFields, "", null, null, new L6.SwitchLambda(14), 30);
                if (str.length() < 5) {
                    otpDialogFragment.onIncompleteCode();
                    return;
                }
                View view2 = otpDialogFragment.submitButton;
                // A disabled submit button means a verification is already under way, so repeat
                // taps are dropped; a null button does not block submission.
                if (view2 == null || view2.isEnabled()) {
                    View view3 = otpDialogFragment.submitButton;
                    if (view3 != null) {
                        view3.setEnabled(false);
                    }
                    otpDialogFragment.getDialogHelper().showLoading();
                    // The button is disabled and loading shown before launch, so a second tap
                    // cannot start a second verification.
                    kotlinx.coroutines.E_2.f(a0_2.e(otpDialogFragment.u()), null, new VerifyOtpCoroutine(bankCardManager, cardOtpContext, str, otpDialogFragment, null), 3);
                    return;
                }
                return;
        }
    }
}
