/*
 * Holds business account services built from one Context: a SettingsStore, an ApiRepository
 * sharing that store, and the application context, kept instead of the given one so an Activity
 * passed in is not retained.
 */
package com.tm.rentedex.businessAccount;

import android.content.Context;

import com.tm.rentedex.network.ApiRepository;
import com.tm.rentedex.settings.SettingsStore;

public final class BusinessAccountDependencies {

    public final Context appContext;
    public final ApiRepository networkClient;
    public final SettingsStore settingsStore;

    public BusinessAccountDependencies(Context context) {
        SettingsStore settingsStore = new SettingsStore(context);
        ApiRepository apiRepository = new ApiRepository(context, settingsStore);
        this.settingsStore = settingsStore;
        this.networkClient = apiRepository;
        this.appContext = context.getApplicationContext();
    }
}
