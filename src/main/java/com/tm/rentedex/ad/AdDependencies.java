/*
 * Builds the ad feature's collaborators from one Context. The ApiRepository is created with the
 * same SettingsStore this holder exposes, so both work on one settings instance. Each construction
 * also creates a new AdvStatisticHelper and FeaturedJsonUtils, and all four are kept in final
 * fields.
 */
package com.tm.rentedex.ad;

import android.content.Context;

import com.tm.rentedex.dashboard.featuredProduct.FeaturedJsonUtils;
import com.tm.rentedex.network.ApiRepository;
import com.tm.rentedex.settings.SettingsStore;

public final class AdDependencies {

    public final AdvStatisticHelper adRepository;
    public final FeaturedJsonUtils featuredProductRepository;
    public final ApiRepository networkClient;
    public final SettingsStore settingsStore;

    public AdDependencies(Context context) {
        SettingsStore settingsStore = new SettingsStore(context);
        ApiRepository apiRepository = new ApiRepository(context, settingsStore);
        AdvStatisticHelper advStatisticHelper = new AdvStatisticHelper();
        FeaturedJsonUtils featuredJsonUtils = new FeaturedJsonUtils();
        this.settingsStore = settingsStore;
        this.networkClient = apiRepository;
        this.adRepository = advStatisticHelper;
        this.featuredProductRepository = featuredJsonUtils;
    }
}
