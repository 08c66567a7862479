/*
 * Routes clicks on the my-parts screen by action. Actions 0 and 1 switch the list to active or
 * archived products, and 2 opens a car selection dialog over the current list. Action 3 starts
 * creating a part, or the login flow when signed out, and any other value refreshes the products.
 * Every branch reads and drives the shared MyPartsFragment; the listener keeps no state of its own
 * besides the action.
 */
package com.tm.rentedex.myProducts.parts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.tm.rentedex.myProducts.parts.form.PartProductFormIntents;
import com.tm.rentedex.myProducts.ProductStatus2;
import com.tm.rentedex.myProducts.cars.CarSelectDialogFragment;
import com.tm.rentedex.myProducts.parts.form.PartProductFormActivity;
import com.tm.rentedex.settings.SettingsStore;
import com.tm.rentedex.user.AccountOrigin;
import com.tm.rentedex.user.UserAuthActivity;

import app.rentedex.support.RentedexUtil;
import app.util.AppHelpers;

import java.util.ArrayList;
import java.util.List;


public final class PartsClickListener implements View.OnClickListener {
    public final int action;
    public final com.tm.rentedex.myProducts.parts.MyPartsFragment fragment;

    public PartsClickListener(com.tm.rentedex.myProducts.parts.MyPartsFragment myPartsFragment, int action) {
        this.action = action;
        this.fragment = myPartsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        com.tm.rentedex.myProducts.parts.MyPartsFragment myPartsFragment = this.fragment;
        switch (this.action) {
            case 0:
                myPartsFragment.switchStatus(ProductStatus2.ACTIVE);
                return;
            case 1:
                myPartsFragment.switchStatus(ProductStatus2.ARCHIVE);
                return;
            case 2:
                // A missing status falls back to an empty list, so the copy below never receives
                // null.
                List list = myPartsFragment.getListByStatus().get(myPartsFragment.getCurrentStatus());
                if (list == null) {
                    list = java.util.Collections.emptyList();
                }
                // Action 2 does nothing unless archiving is enabled on the fragment.
                if (myPartsFragment.getArchiveEnabled()) {
                    // Without a search query, a list of zero or one entries opens no dialog; with
                    // a query set, the dialog opens whatever the list size.
                    if (myPartsFragment.getCurrentQuery() == null) {
                        List list2 = myPartsFragment.getListByStatus().get(myPartsFragment.getCurrentStatus());
                        if (list2 == null) {
                            list2 = java.util.Collections.emptyList();
                        }
                        if (list2.size() <= 1) {
                            return;
                        }
                    }
                    String searchQuery = myPartsFragment.getCurrentQuery();
                    com.tm.rentedex.myProducts.cars.CarSelectDialogFragment carSelectDialogFragment = new com.tm.rentedex.myProducts.cars.CarSelectDialogFragment();
                    Bundle bundle = new Bundle();
                    // The dialog gets a fresh ArrayList copy of the list, and the current query
                    // (possibly null) as the preselected id; the choice comes back through
                    // PartsActionHandler.
                    bundle.putParcelableArrayList("facelets", new ArrayList(list));
                    bundle.putString("selected_id", searchQuery);
                    carSelectDialogFragment.setArguments(bundle);
                    carSelectDialogFragment.setOnCarSelected(new PartsActionHandler(myPartsFragment));
                    carSelectDialogFragment.show(myPartsFragment.getChildFragmentManager(), "my_car_facelets");
                    return;
                }
                return;
            case 3:
                // When signed out, users with accounts saved in SettingsStore get the
                // saved-account picker and all others get the sign-in screen; both calls pass
                // StayOnScreen as origin and null as the third argument.
                if (!myPartsFragment.getSettings().isLoggedIn()) {
                    FragmentActivity actOwner = myPartsFragment.requireActivity();
                    AccountOrigin origin = AccountOrigin.StayOnScreen;
                    if (!new SettingsStore(actOwner).getSavedAccounts()
                            .isEmpty()) {
                        AppHelpers.showSavedAccounts(actOwner, origin, null);
                    } else {
                        int defaultState = UserAuthActivity.DEFAULT_STATE;
                        RentedexUtil.startUserAuth(actOwner, origin, null);
                    }
                } else {
                    int requestCode = PartProductFormActivity.requestCode;
                    // Signed-in users open the part form in CREATE mode with no existing part.
                    Intent intentA = PartProductFormIntents.newIntent(myPartsFragment.requireContext(), "CREATE", null);
                    myPartsFragment.startActivity(intentA);
                }
                return;
            default:
                // Any action other than 0 to 3 reloads the product list.
                myPartsFragment.refreshProducts();
                return;
        }
    }
}
