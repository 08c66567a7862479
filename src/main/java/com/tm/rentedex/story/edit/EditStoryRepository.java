/*
 * Holds the application context, a new SettingsStore built from the given context, and an
 * ApiRepository that receives that same store.
 */
package com.tm.rentedex.story.edit;

import android.content.Context;

import com.tm.rentedex.network.ApiRepository;
import com.tm.rentedex.settings.SettingsStore;


public final class EditStoryRepository {

    public final Context appContext;
    public final SettingsStore settings;
    public final ApiRepository network;

    public EditStoryRepository(Context context) {
        android.content.Context appContext = context.getApplicationContext();

        this.settings = new SettingsStore(context);
        this.network = new ApiRepository(context, this.settings);
        this.appContext = appContext;
    }
}
