/*
 * Builds a SettingsStore, an ApiRepository on that same store, and keeps the application context
 * rather than the given one, so a passed Activity is not held by this object.
 */
package com.tm.rentedex.businessAccount;

import android.content.Context;

import com.tm.rentedex.network.ApiRepository;
import com.tm.rentedex.settings.SettingsStore;

public final class BusinessAccountServices {

    public final Context appContext;
    public final ApiRepository networkClient;
    public final SettingsStore settingsStore;

    public BusinessAccountServices(Context context) {
        SettingsStore settingsStore = new SettingsStore(context);
        ApiRepository apiRepository = new ApiRepository(context, settingsStore);
        this.settingsStore = settingsStore;
        this.networkClient = apiRepository;
        this.appContext = context.getApplicationContext();
    }
}
