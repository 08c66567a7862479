/*
 * Gives product screens access to settings, network calls and JSON string helpers for one product
 * key. A single SettingsStore is built and handed to ApiRepository as well. loadProducts moves a
 * ProductOptionsLoader onto the IO dispatcher and suspends until the loader returns its option
 * groups.
 */
package com.tm.rentedex.myProducts.common;

import android.app.Application;
import android.content.Context;

import com.tm.rentedex.network.ApiRepository;
import com.tm.rentedex.settings.SettingsStore;

import org.json.JSONObject;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class ProductRepository {

    public final SettingsStore settings;
    public final ApiRepository network;
    public final Context appContext;
    public final String productKey;

    public ProductRepository(Application app, String productKey) {
        SettingsStore settings = new SettingsStore(app);
        this.settings = settings;
        this.network = new ApiRepository(app, settings);
        this.appContext = app.getApplicationContext();
        this.productKey = productKey;
    }
    /**
     * Tries option first, or field first when reverse is true, and falls back to the other key,
     * returning "" when neither has text. For example, with {"a":"","b":"x"}, field "a", option
     * "b" and reverse true, "a" is empty, so the result is "x".
     */
    public static String optStringWithFallback(
            String field, String option, JSONObject obj, boolean reverse
    ) {
        String first = reverse ? field : option;
        String second = reverse ? option : field;
        String value = optNonEmptyString(first, obj);
        if (value == null) {
            value = optNonEmptyString(second, obj);
            value = (value == null) ? "" : value;
        }
        return value;
    }
    /**
     * Returns null when the key is missing, holds JSON null, is an empty string, or is the text
     * "null" in any letter case.
     */
    public static String optNonEmptyString(String key, JSONObject obj) {
        if (obj.has(key) && !obj.isNull(key)) {
            String s = obj.optString(key);
            if (s.length() <= 0) return null;
            if (s.equalsIgnoreCase("null")) return null;
            return s;
        }
        return null;
    }
    public final Object loadProducts(String str, kotlin.coroutines.Continuation<? super java.util.List<MyProductOptionGroup>> continuation) {
        // The load runs on Dispatchers.IO, so callers can suspend on it from the main thread.
        return BuildersKt.withContext(Dispatchers.getIO(), (scope, c) -> new ProductOptionsLoader(this, str).load(c), continuation);
    }
}
