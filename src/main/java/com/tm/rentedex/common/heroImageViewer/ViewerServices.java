/*
 * Builds an ApiRepository and a SettingsStore from the same Context once, at construction, and
 * exposes both as final fields.
 */
package com.tm.rentedex.common.heroImageViewer;

import android.content.Context;

import com.tm.rentedex.network.ApiRepository;
import com.tm.rentedex.settings.SettingsStore;

public final class ViewerServices {
    public final ApiRepository network;
    public final SettingsStore settings;

    public ViewerServices(Context context) {
        this.network = new ApiRepository(context);
        this.settings = new SettingsStore(context);
    }
}
