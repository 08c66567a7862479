/*
 * Click handler for MyCarsFragment's controls, chosen by kind. Kinds 0 and 1 switch the status to
 * ACTIVE or ARCHIVE. Kind 2 opens a selection dialog over the facelets stored for the current
 * status. Any other kind starts the car creation form, or sends a logged-out user to saved
 * accounts or sign-in.
 */
package com.tm.rentedex.myProducts.cars;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.H_2;

import auth.AuthNavigator;

import callbacks.DispatchingFunction;

import com.tm.rentedex.myProducts.cars.form.CarFormIntent;
import com.tm.rentedex.myProducts.ProductStatus2;
import com.tm.rentedex.myProducts.cars.form.CarProductFormActivity;
import com.tm.rentedex.settings.SavedAccountsStore;
import com.tm.rentedex.user.AccountOrigin;
import com.tm.rentedex.user.UserAuthActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.util.AppHelpers;

public final class CarsActionClickListener implements View.OnClickListener {
    public final int kind;
    public final MyCarsFragment owner;

    public CarsActionClickListener(MyCarsFragment myCarsFragment, int i) {
        this.kind = i;
        this.owner = myCarsFragment;
    }

    @Override
    public final void onClick(View view) {
        MyCarsFragment myCarsFragment = this.owner;
        switch (this.kind) {
            case 0:
                // Tapping the status that is already selected does nothing, so the list is not
                // reset and loaded again.
                if (myCarsFragment.selectedStatus != ProductStatus2.ACTIVE) {
                    myCarsFragment.selectedStatus = ProductStatus2.ACTIVE;
                    // selectedStatus is assigned first because the calls that follow take no
                    // status argument and read the field. resetList runs before loadProducts.
                    myCarsFragment.selectStatusTab(ProductStatus2.ACTIVE);
                    myCarsFragment.resetList();
                    myCarsFragment.loadProducts();
                    myCarsFragment.updateFilterButton();
                    myCarsFragment.updateCounters();
                    return;
                }
                return;
            case 1:
                if (myCarsFragment.selectedStatus != ProductStatus2.ARCHIVE) {
                    myCarsFragment.selectedStatus = ProductStatus2.ARCHIVE;
                    myCarsFragment.selectStatusTab(ProductStatus2.ARCHIVE);
                    myCarsFragment.resetList();
                    myCarsFragment.loadProducts();
                    myCarsFragment.updateFilterButton();
                    myCarsFragment.updateCounters();
                    return;
                }
                return;
            case 2:
                // Facelets are looked up for the status selected at the time of the click.
                List facelets = myCarsFragment.getFaceletStore().getFacelets(myCarsFragment.selectedStatus);
                // Without active filters the dialog is not shown, and the facelets just read go
                // unused.
                if (myCarsFragment.hasActiveFilters()) {
                    String selectedId = myCarsFragment.getFaceletStore().getSelectedId(myCarsFragment.selectedStatus);
                    CarSelectDialogFragment carSelectDialogFragment = new CarSelectDialogFragment();
                    Bundle bundle = new Bundle();
                    // The list is copied into a new ArrayList because putParcelableArrayList only
                    // accepts an ArrayList.
                    bundle.putParcelableArrayList("facelets", new ArrayList<>((Collection) facelets));
                    bundle.putString("selected_id", selectedId);
                    carSelectDialogFragment.setArguments(bundle);
                    // The selection is reported back through a DispatchingFunction built with code
                    // 27 and this fragment.
                    carSelectDialogFragment.onCarSelected = new DispatchingFunction(27, myCarsFragment);
                    // The dialog is shown on the fragment's child fragment manager under the tag
                    // my_car_facelets, so its lifetime follows this fragment.
                    carSelectDialogFragment.show(myCarsFragment.getChildFragmentManager(), "my_car_facelets");
                    return;
                }
                return;
            default:
                // Logged-out users enter an account flow with AccountOrigin.StayOnScreen. If any
                // accounts are saved they see that list; otherwise the user auth screen opens
                // directly.
                if (!myCarsFragment.getSettings().isLoggedIn()) {
                    H_2 activity = myCarsFragment.requireActivity();
                    AccountOrigin origin = AccountOrigin.StayOnScreen;
                    if (!((Collection) new SavedAccountsStore(activity).getSavedAccounts()).isEmpty()) {
                        AppHelpers.showSavedAccounts(activity, origin, null);
                    } else {
                        int authToken = UserAuthActivity.initToken;
                        AuthNavigator.openUserAuth(activity, origin, null);
                    }
                } else {
                    int formToken = CarProductFormActivity.initToken;
                    // Logged-in users open the car form in CREATE mode, with null in place of an
                    // existing product.
                    myCarsFragment.startActivity(CarFormIntent.create(myCarsFragment.requireContext(), "CREATE", null));
                }
                return;
        }
    }
}
