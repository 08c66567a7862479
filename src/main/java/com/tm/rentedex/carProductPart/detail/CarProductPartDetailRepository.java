/*
 * Holds a SettingsStore built from the context and an ApiRepository built with that same store, so
 * both fields share one settings instance.
 */
package com.tm.rentedex.carProductPart.detail;

import android.content.Context;

import com.tm.rentedex.network.ApiRepository;
import com.tm.rentedex.settings.SettingsStore;

public final class CarProductPartDetailRepository {

    public final SettingsStore settings;
    public final ApiRepository network;

    public CarProductPartDetailRepository(Context context) {
        SettingsStore settings = new SettingsStore(context);
        ApiRepository apiRepository = new ApiRepository(context, settings);

        this.settings = settings;
        this.network = apiRepository;
    }
}
