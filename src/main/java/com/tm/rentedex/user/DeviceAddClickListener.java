/*
 * Handles the two buttons of the account dialog fragment: kind 0 dismisses it, and any other kind
 * starts the sign-in flow to add an account. Adding is ignored while the fragment is loading and
 * is replaced by an alert once the saved-account limit is reached.
 */
package com.tm.rentedex.user;

import android.view.View;

import com.tm.rentedex.settings.SettingsStore;
import dialogs.AlertDialogBuilder;
import app.rentedex.support.RentedexUtil;
import com.tm.rentedex.R;

public final class DeviceAddClickListener implements View.OnClickListener {
    public final UserAuthDialogFragment owner;
    public final int kind;

    public DeviceAddClickListener(UserAuthDialogFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        UserAuthDialogFragment owner = this.owner;
        // Kind 0 closes the list; every other kind tries to add an account.
        switch (kind) {
            case 0:
                owner.dismiss();
                break;
            default:
                if (owner.loading) {
                    break;
                }
                // The limit is five saved accounts: with 5 stored, size() >= 5 holds and the alert
                // shows instead of sign-in; with 4 the flow continues.
                if (new SettingsStore(owner.requireContext()).getSavedAccounts().size() >= 5) {
                    AlertDialogBuilder builder = new AlertDialogBuilder(owner.requireContext());
                    builder.setTitle(R.string.accounts_limit_title);
                    builder.setMessage(R.string.accounts_limit_message);
                    builder.setPositiveButton(R.string.ok, null).show();
                    break;
                }
                // read only for its class-initialization side effect
                int marker = UserAuthActivity.initMarker;
                // Starts sign-in from the fragment's context, passing its origin through and null
                // for the last argument.
                RentedexUtil.startUserAuth(owner.requireContext(), owner.getOrigin(), null);
                break;
        }
    }
}
