/*
 * Dispatches the other-products screen's clicks by action. Action 0 switches to the archive tab
 * and any other unlisted value to the active tab. Action 1 opens a product picker sheet, 2 starts
 * the create flow and 3 resets and reloads. Every action works on the owning fragment's state,
 * such as its per-tab product map, current tab, query and settings.
 */
package com.tm.rentedex.myProducts.other;

import android.os.Bundle;
import android.view.View;


import com.tm.rentedex.myProducts.other.form.OtherProductFormIntents;
import com.tm.rentedex.myProducts.ProductStatus2;
import com.tm.rentedex.myProducts.cars.CarSelectDialogFragment;
import com.tm.rentedex.myProducts.other.form.OtherProductFormActivity;
import com.tm.rentedex.settings.SettingsStore;
import com.tm.rentedex.user.AccountOrigin;
import com.tm.rentedex.user.UserAuthActivity;

import app.util.AppHelpers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class OtherProductMenuClickListener implements View.OnClickListener {
    public final int action;

    public final OtherProductsFragment owner;

    public OtherProductMenuClickListener(OtherProductsFragment fragment, int action) {
        this.action = action;
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        OtherProductsFragment fragment = owner;
        switch (this.action) {
            case 0:
                fragment.switchTab(ProductStatus2.ARCHIVE);
                break;
            case 1: {
                // getTabData maps each tab to its product list; a tab without an entry is treated
                // as an empty list.
                LinkedHashMap productMap = fragment.getTabData();
                List productList = (List) productMap.get(fragment.getCurrentTab());
                List emptyList = java.util.Collections.emptyList();
                if (productList == null) {
                    productList = emptyList;
                }
                // The picker opens only when archiving is allowed. With no query, a tab of zero or
                // one product leaves it closed; with a query set, it opens even for an empty tab.
                // For example, a null query with 3 products opens it, and a null query with 1
                // product does not.
                if (fragment.getCanArchive()) {
                    String selectedQuery = fragment.getQuery();
                    if (selectedQuery == null) {
                        List currentTabProducts = (List) productMap.get(fragment.getCurrentTab());
                        if ((currentTabProducts != null ? currentTabProducts : emptyList).size() <= 1) {
                            break;
                        }
                    }
                    selectedQuery = fragment.getQuery();
                    CarSelectDialogFragment sheet = new CarSelectDialogFragment();
                    Bundle args = new Bundle();
                    // The list is copied into an ArrayList for the bundle, so each element must be
                    // Parcelable. The current query goes in as the preselected id.
                    args.putParcelableArrayList("facelets", new ArrayList(productList));
                    args.putString("selected_id", selectedQuery);
                    sheet.setArguments(args);
                    // The chosen product is handed to OtherProductItemAction with action 0, and
                    // the sheet is shown on the child fragment manager under a fixed tag.
                    sheet.setOnCarSelected((kotlin.jvm.functions.Function1) new OtherProductItemAction(fragment, 0));
                    sheet.show(fragment.getChildFragmentManager(), "my_car_facelets");
                }
                break;
            }
            case 2: {
                SettingsStore settings = fragment.getSettings();
                // Signed-out users must sign in first, with origin StayOnScreen. They see the
                // saved-accounts list if any account is saved, otherwise the auth flow. Signed-in
                // users go to startActivity with OtherProductFormIntents.newIntent for "CREATE".
                if (!settings.isLoggedIn()) {
                    androidx.fragment.app.FragmentActivity activity = fragment.requireActivity();
                    AccountOrigin account = AccountOrigin.StayOnScreen;
                    // Saved accounts are read through a fresh SettingsStore on the activity rather
                    // than through the fragment's instance.
                    SettingsStore settings2 = new SettingsStore(activity);
                    if (!settings2.getSavedAccounts().isEmpty()) {
                        AppHelpers.showSavedAccounts(activity, account, null);
                    } else {
                        int defaultState = UserAuthActivity.DEFAULT_STATE;
                        app.rentedex.support.RentedexUtil.startUserAuth(activity, account, null);
                    }
                } else {
                    int defaultState = OtherProductFormActivity.DEFAULT_STATE;
                    fragment.startActivity(OtherProductFormIntents.newIntent(fragment.requireContext(), "CREATE", null));
                }
                break;
            }
            case 3: {
                fragment.resetAndReload();
                break;
            }
            default: {
                fragment.switchTab(ProductStatus2.ACTIVE);
                break;
            }
        }
    }
}
