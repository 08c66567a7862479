/*
 * Stores popup-related server settings on the device. The constructor builds its own
 * SharedPreferences file named "popup", a SettingsStore, and an ApiRepository on top of that
 * store. applyPopupJson then copies flags and timestamps from a JSON response into those stores
 * and records when it ran. Only the application context is kept, so the manager never holds on to
 * the Context passed in.
 */
package com.tm.rentedex.popup;

import android.content.Context;
import android.content.SharedPreferences;

import com.tm.rentedex.network.ApiRepository;
import com.tm.rentedex.settings.SettingsStore;

import org.json.JSONException;
import org.json.JSONObject;

public final class PopupSettingsManager {
    public final Context context;
    public final ApiRepository network;
    public final SharedPreferences preferences;
    public final SettingsStore settings;

    public PopupSettingsManager(Context context) {
        SharedPreferences holder = context.getApplicationContext().getSharedPreferences("popup", Context.MODE_PRIVATE);
        SettingsStore settingsStore = new SettingsStore(context);
        ApiRepository repository = new ApiRepository(context, settingsStore);
        this.preferences = holder;
        this.settings = settingsStore;
        this.network = repository;
        this.context = context.getApplicationContext();
    }

    public static void applyPopupJson(PopupSettingsManager popupSettingsManager, JSONObject json) throws JSONException {
        popupSettingsManager.getClass();
        // A missing or JSON-null "changed" leaves the stored flag untouched. The two timestamps
        // below behave differently: they are removed when absent.
        if (json.has("changed") && !json.isNull("changed")) {
            boolean changed = json.getBoolean("changed");
            popupSettingsManager.settings.prefs.edit().putBoolean("changed", changed).apply();
        }
        if (json.has("lastChanged") && !json.isNull("lastChanged")) {
            popupSettingsManager.settings.setOrRemovePref("lastChanged", json.optString("lastChanged"));
        } else {
            popupSettingsManager.settings.setOrRemovePref("lastChanged", null);
        }
        if (json.has("lastPopupChanged") && !json.isNull("lastPopupChanged")) {
            String lastPopupChangedValue = json.optString("lastPopupChanged");
            SharedPreferences.Editor edit = popupSettingsManager.preferences.edit();
            // A blank value is removed instead of stored, so the "popup" preferences never keep a
            // whitespace-only marker.
            if (lastPopupChangedValue == null || kotlin.text.StringsKt.isBlank(lastPopupChangedValue)) {
                edit.remove("lastPopupChanged");
            } else {
                edit.putString("lastPopupChanged", lastPopupChangedValue);
            }
            edit.apply();
        } else {
            SharedPreferences.Editor edit2 = popupSettingsManager.preferences.edit();
            edit2.remove("lastPopupChanged");
            edit2.apply();
        }
        // The timestamp is written on every call, even when the JSON carried none of the expected
        // keys.
        long currentTimeMillis = System.currentTimeMillis();
        popupSettingsManager.preferences.edit().putLong("settingsChangedAtMillis", currentTimeMillis).apply();
        // setAdCode runs only when popupChanged is true and popupAdv is present as a JSON object;
        // in every other case the ad code is not touched.
        if (json.optBoolean("popupChanged") && json.has("popupAdv")) {
            JSONObject popupAdvJson = json.optJSONObject("popupAdv");
            if (popupAdvJson != null) {
                PopupRepositoryKt.setAdCode(popupSettingsManager, popupAdvJson.toString());
            }
        }
    }
}
