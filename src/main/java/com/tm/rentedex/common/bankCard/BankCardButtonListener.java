package com.tm.rentedex.common.bankCard;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One class serves two buttons: action 0 calls d0(false, false) on the owner, and any other value
 * opens the add-card dialog.
 */
public final class BankCardButtonListener implements View.OnClickListener {
    public final int action;
    public final BankCardFragment2 owner;

    public BankCardButtonListener(BankCardFragment2 bankCardFragment2, int action) {
        this.action = action;
        this.owner = bankCardFragment2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.owner.dismiss();
                return;
            default:
                DialogFragment dialogFragment = new BankCardFragment();
                BankCardFragment2 bankCardFragment2 = this.owner;
                FragmentManager fragmentManager = bankCardFragment2.getChildFragmentManager();
                // The callback is registered with the fragment manager before show opens the dialog,
                // so it is in place for the dialog's own events.
                FragmentUnregisterCallback callback = new FragmentUnregisterCallback(bankCardFragment2);
                // register the callback with the fragment manager's lifecycle callbacks
                fragmentManager.registerFragmentLifecycleCallbacks(callback, false);
                dialogFragment.show(bankCardFragment2.getChildFragmentManager(), "add_card_dialog");
                return;
        }
    }
}
