/*
 * Builds a dependency from the premium sheet's context each time invoke is called: kind 0 gives a
 * SettingsStore, and every other kind gives a PremiumRepository. requireContext is called at
 * invoke time, so invoking before the fragment is attached throws IllegalStateException.
 */
package com.tm.rentedex.premium;

import com.tm.rentedex.settings.SettingsStore;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class PremiumDependencyFactory implements Function0 {

    public final int kind;
    public final PremiumSheetFragment fragment;

    public PremiumDependencyFactory(PremiumSheetFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    public final Object invoke() {
        PremiumSheetFragment fragment = this.fragment;
        switch (kind) {
            default:
                List list1 = PremiumSheetFragment.DATE_FORMATS;
                return new PremiumRepository(fragment.requireContext());
            case 0:
                List list2 = PremiumSheetFragment.DATE_FORMATS;
                return new SettingsStore(fragment.requireContext());
        }
    }

}
