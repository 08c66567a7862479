/*
 * Builds one of two collaborators from the search activity each time invoke is called: kind 0
 * yields a SettingsStore, and every other kind yields a SavedSearchRepository. A new instance
 * comes back on every call, so a caller that wants one shared object must cache the result itself.
 */
package com.tm.rentedex.otherProduct.search;

import com.tm.rentedex.carProduct.search.SavedSearchRepository;

import com.tm.rentedex.settings.SettingsStore;

import kotlin.jvm.functions.Function0;

public final class OtherProductSearchFactory implements Function0 {

    public final int kind;
    public final OtherProductSearchActivity activity;

    public OtherProductSearchFactory(OtherProductSearchActivity activity, int i) {
        kind = i;
        this.activity = activity;
    }

    public final Object invoke() {
        OtherProductSearchActivity activity = this.activity;
        switch (kind) {
            default:
                {
                    int noValue = OtherProductSearchActivity.NO_VALUE;
                    return new SavedSearchRepository(activity);
                }
            case 0:
                {
                    int noValue = OtherProductSearchActivity.NO_VALUE;
                    return new SettingsStore(activity);
                }
        }
    }

}
