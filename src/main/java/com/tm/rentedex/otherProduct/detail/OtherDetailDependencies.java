/*
 * Wires up the detail screen's dependencies. SettingsStore is built first because ApiRepository
 * needs it, so both fields share the same settings instance.
 */
package com.tm.rentedex.otherProduct.detail;

import android.content.Context;

import com.tm.rentedex.network.ApiRepository;
import com.tm.rentedex.settings.SettingsStore;

public final class OtherDetailDependencies {
    public final ApiRepository network;
    public final SettingsStore settings;

    public OtherDetailDependencies(Context context) {
        SettingsStore settingsStore = new SettingsStore(context);
        ApiRepository apiRepository = new ApiRepository(context, settingsStore);
        this.settings = settingsStore;
        this.network = apiRepository;
    }
}
