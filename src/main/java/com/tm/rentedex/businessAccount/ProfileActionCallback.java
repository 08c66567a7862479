/*
 * Zero-argument action on BusinessProfilesFragment's view model, with caseId fixed at construction
 * choosing the action: 0 reloads the profiles and any other value clears the active filter.
 */
package com.tm.rentedex.businessAccount;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProfileActionCallback implements Function0 {

    public final int caseId;
    public final BusinessProfilesFragment fragment;

    public ProfileActionCallback(BusinessProfilesFragment businessProfilesFragment, int i) {
        this.caseId = i;
        this.fragment = businessProfilesFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                // The view model is fetched when the action runs, not when it is built.
                this.fragment.getViewModel().reload();
                return Unit.INSTANCE;
            default:
                {
                    BusinessProfilesViewModel viewModel = this.fragment.getViewModel();
                    // Clear the active filter and reload only when one is set
                    if (viewModel.activeFilter != null) {
                        // Both the filter and filterItems are reset before loadProfiles runs, so
                        // the load sees the cleared state.
                        viewModel.activeFilter = null;
                        viewModel.filterItems = kotlin.collections.C_2.c;
                        viewModel.loadProfiles(true, true);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
