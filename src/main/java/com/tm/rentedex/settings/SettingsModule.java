/*
 * Builds one SettingsStore from the context and passes that same store to the ApiRepository, so
 * both fields share it.
 */
package com.tm.rentedex.settings;

import android.content.Context;

import com.tm.rentedex.network.ApiRepository;

public final class SettingsModule {

    public final SettingsStore settings;
    public final ApiRepository network;

    public SettingsModule(Context context) {
        this.settings = new SettingsStore(context);
        this.network = new ApiRepository(context, this.settings);
    }
}
