package com.tm.rentedex.story.edit;

import android.content.Context;

import com.tm.rentedex.network.ApiRepository;
import com.tm.rentedex.settings.SettingsStore;

import kotlinx.coroutines.E_2;
import kotlinx.coroutines.P;

public final class EditStoryRepository {

    public final Context appContext;
    public final SettingsStore settings;
    public final ApiRepository network;

    public EditStoryRepository(Context context) {
        // Only the application context is stored directly. The settings and network objects still
        // receive the passed context.
        android.content.Context appContext = context.getApplicationContext();

        this.settings = new SettingsStore(context);
        this.network = new ApiRepository(context, this.settings);
        this.appContext = appContext;
    }

    public final Object fetchPage(int page, String query, LoadMediaPage continuation) {
        dispatchers.CoroutineDispatchers coroutineDispatchers = P.a;
        // The fetch runs on the IO dispatcher and resumes the caller through continuation with
        // whatever StoryAudioFetcher returns.
        return E_2.m(dispatchers.IoDispatcher.INSTANCE, new StoryAudioFetcher(this, page, query, null), continuation);
    }
}
