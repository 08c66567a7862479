/*
 * Zero-argument factory for BusinessContactsFragment. caseId 0 builds BusinessAccountDependencies
 * and any other value builds BusinessSettingsHolder. Both use requireContext, which throws if the
 * fragment is not attached.
 */
package com.tm.rentedex.businessAccount;

import kotlin.jvm.functions.Function0;

public final class BusinessServiceFactory implements Function0 {

    public final int caseId;
    public final BusinessContactsFragment fragment;

    public BusinessServiceFactory(BusinessContactsFragment businessContactsFragment, int i) {
        this.caseId = i;
        this.fragment = businessContactsFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return new BusinessAccountDependencies(this.fragment.requireContext());
            default:
                return new BusinessSettingsHolder(this.fragment.requireContext());
        }
    }
}
