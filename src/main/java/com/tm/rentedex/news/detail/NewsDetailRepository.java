/*
 * Builds its own SettingsStore from the application and passes that same instance to a new
 * ApiRepository, so both fields share one settings object.
 */
package com.tm.rentedex.news.detail;

import android.app.Application;

import com.tm.rentedex.network.ApiRepository;
import com.tm.rentedex.settings.SettingsStore;

public final class NewsDetailRepository {
    public final ApiRepository network;
    public final SettingsStore settings;

    public NewsDetailRepository(final Application application) {
        // The store is created first because the ApiRepository constructor needs it.
        final SettingsStore settings = new SettingsStore(application);
        this.settings = settings;
        this.network = new ApiRepository(application, settings);
    }
}
