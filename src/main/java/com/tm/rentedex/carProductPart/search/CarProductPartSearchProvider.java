/*
 * Builds one of two objects tied to the search activity, chosen by index: 0 gives a SettingsStore
 * and any other value a SavedSearchRepository, both made with the activity as their context.
 */
package com.tm.rentedex.carProductPart.search;

import com.tm.rentedex.carProduct.search.SavedSearchRepository;
import com.tm.rentedex.settings.SettingsStore;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class CarProductPartSearchProvider implements Function0 {
    public final /* synthetic */ int index;
    public final /* synthetic */ CarProductPartSearchActivity activity;
    public /* synthetic */ CarProductPartSearchProvider(CarProductPartSearchActivity carProductPartSearchActivity, int i) {
        this.index = i;
        this.activity = carProductPartSearchActivity;
    }
    @Override
    public final Object invoke() {
        // Nothing is cached here, so each invoke call makes a new instance.
        CarProductPartSearchActivity carProductPartSearchActivity = this.activity;
        switch (this.index) {
            case 0:
                int i = CarProductPartSearchActivity.DEFAULT_TAB_INDEX;
                return new SettingsStore(carProductPartSearchActivity);
            default:
                int i2 = CarProductPartSearchActivity.DEFAULT_TAB_INDEX;
                return new SavedSearchRepository(carProductPartSearchActivity);
        }
    }
}
