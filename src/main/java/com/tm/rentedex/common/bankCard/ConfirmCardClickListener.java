/*
 * Click handler for the OTP dialog's buttons. Action 0 makes the dialog cancelable and closes it.
 * Any other action joins the digits from the code fields and checks their length. If the code is
 * long enough, it disables the submit button, shows progress and launches the verification
 * coroutine tied to the fragment's view lifecycle.
 */
package com.tm.rentedex.common.bankCard;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ConfirmCardClickListener implements View.OnClickListener {
    public final int action;
    public final OtpDialogFragment dialogFragment;

    public ConfirmCardClickListener(OtpDialogFragment otpDialogFragment, int action) {
        this.action = action;
        this.dialogFragment = otpDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // make the dialog cancelable, then dismiss it
                DialogFragment fragment = this.dialogFragment;
                // The fragment flag and the live Dialog are both set, since the Dialog may already
                // exist.
                fragment.setCancelable(true);
                Dialog dialog = fragment.getDialog();
                if (dialog != null) {
                    dialog.setCancelable(true);
                }
                fragment.dismiss();
                return;
            default:
                OtpDialogFragment otpDialogFragment = this.dialogFragment;
                BankCardManager bankCardManager = BankCardManager.instance;
                CardOtpContext cardOtpContext = bankCardManager != null ? bankCardManager.otpContext : null;
                // Without a manager instance or its OTP context, c0 is called and no code is read.
                if (bankCardManager == null || cardOtpContext == null) {
                    otpDialogFragment.c0();
                    return;
                }
                StringBuilder code = new StringBuilder();
                // The code is the field texts joined in getCodeFields order, and empty fields add
                // nothing.
                for (android.widget.EditText field : otpDialogFragment.getCodeFields()) {
                    code.append(field.getText());
                }
                String str = code.toString();
                // Fewer than five characters goes to onIncompleteCode; four one-digit fields give
                // length 4 and stop here, while five or more go on.
                if (str.length() < 5) {
                    otpDialogFragment.onIncompleteCode();
                    return;
                }
                View view2 = otpDialogFragment.getSubmitButton();
                // A disabled submit button ends the click with no action, so taps while it is
                // disabled start nothing.
                if (view2 == null || view2.isEnabled()) {
                    View view3 = otpDialogFragment.getSubmitButton();
                    if (view3 != null) {
                        // Disabling the button before the launch makes later taps fail the check
                        // above.
                        view3.setEnabled(false);
                    }
                    otpDialogFragment.getDialogHelper().showProgress();
                    VerifyOtpCoroutine verify = new VerifyOtpCoroutine(bankCardManager, cardOtpContext, str, otpDialogFragment, null);
                    // lifecycleScope of the view lifecycle owner cancels the coroutine when the
                    // fragment's view is destroyed.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(otpDialogFragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> verify.invoke(scope, continuation));
                    return;
                }
                return;
        }
    }
}
