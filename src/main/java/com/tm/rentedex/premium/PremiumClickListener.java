/*
 * Handles the two buttons of the premium sheet. kind 0 closes the sheet, and every other kind
 * starts buying the plan selected in the sheet. The purchase path checks sign-in, shows a
 * non-cancelable progress dialog that it stores on the fragment, and then launches a PurchaseFlow
 * coroutine tied to the fragment's view lifecycle.
 */
package com.tm.rentedex.premium;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.LifecycleOwnerKt;

import com.tm.rentedex.utils.ShortToast;
import com.tm.rentedex.R;
import com.tm.rentedex.settings.SettingsStore;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PremiumClickListener implements View.OnClickListener {

    public final int kind;
    public final PremiumSheetFragment fragment;

    public PremiumClickListener(PremiumSheetFragment premiumSheetFragment, int i) {
        kind = i;
        fragment = premiumSheetFragment;
    }

    public final void onClick(View view) {
        PremiumSheetFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                List list = PremiumSheetFragment.DATE_FORMATS;
                fragment.dismiss();
                return;
            default:
                String planId = fragment.selectedId;
                // Nothing happens when no plan has been selected.
                if (planId != null) {
                    // A signed-out user gets a short toast, and no dialog or purchase is started.
                    if (!((SettingsStore) fragment.settingsLazy.getValue()).isLoggedIn()) {
                        ShortToast.show(fragment.requireContext(), R.string.err_not_signed_in);
                    } else {
                        Dialog dialog = fragment.alertDialog;
                        // A progress dialog that is already showing is reused, so repeated taps do
                        // not stack dialogs. The coroutine is still launched on every such tap.
                        if (dialog == null || !dialog.isShowing()) {
                            AlertDialog create = new AlertDialog.Builder(fragment.requireContext())
                                    .setCancelable(false)
                                    .setTitle(R.string.processing)
                                    .setMessage(R.string.please_wait)
                                    .setView(new ProgressBar(fragment.requireContext()))
                                    .create();
                            fragment.alertDialog = create;
                            if (create != null) {
                                create.show();
                            }
                        }
                        // The view lifecycle scope cancels the purchase coroutine when the sheet's
                        // view is destroyed.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                (scope, continuation) -> new PurchaseFlow(fragment, planId).run(continuation));
                    }
                }
                return;
        }
    }

}
