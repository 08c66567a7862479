/*
 * Builds a SettingsStore and an ApiRepository from one Context. The repository is given that same
 * store plus a new RouteHelper, so both fields share one settings instance.
 */
package com.tm.rentedex.carProduct.detail;

import android.content.Context;

import com.tm.rentedex.network.ApiRepository;
import com.tm.rentedex.settings.SettingsStore;

public final class CarDetailDependencies {

    public final SettingsStore settings;

    public final ApiRepository network;

    public CarDetailDependencies(Context context) {
    super();
      // This is created first because the ApiRepository constructor takes it as an argument.
      SettingsStore settingsStore = new SettingsStore(context);
      ApiRepository apiRepository = new ApiRepository(context, settingsStore, new com.tm.rentedex.utils.RouteHelper());
    this.settings = settingsStore;
    this.network = apiRepository;
   }
}
