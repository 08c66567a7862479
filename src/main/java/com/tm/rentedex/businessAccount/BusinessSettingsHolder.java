/*
 * Pairs a SettingsStore with an ApiRepository built on that same store, so the repository uses
 * this settings instance. Unlike the other holders, it keeps no context.
 */
package com.tm.rentedex.businessAccount;

import android.content.Context;

import com.tm.rentedex.network.ApiRepository;
import com.tm.rentedex.settings.SettingsStore;

public final class BusinessSettingsHolder {

    public final ApiRepository networkClient;
    public final SettingsStore settingsStore;

    public BusinessSettingsHolder(Context context) {
        SettingsStore settingsStore = new SettingsStore(context);
        ApiRepository apiRepository = new ApiRepository(context, settingsStore);
        this.settingsStore = settingsStore;
        this.networkClient = apiRepository;
    }
}
