/*
 * Copies settings one way from two older preference stores into app_settings, never overwriting a
 * key app_settings already has, except the reported id lists, which are merged. parseIds turns
 * comma-separated id strings into ordered sets, and migrateLegacyPreferences uses it to union old
 * and new lists. All edits are buffered in one editor and written together by commit, and
 * notifications are cancelled after that. The legacy stores are read but not cleared, so the whole
 * pass runs again on each call while they hold data.
 */
package com.tm.rentedex.user;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import org.json.JSONObject;

/**
 * Copies values from the legacy <package>_preferences store and the lingver language
 * preference into the app_settings store, when either legacy store holds data.
 */
public abstract class PreferenceMigration {
   // Keys of the comma-separated reported id lists that are merged into app_settings.
   public static final List reportedKeys =
      CollectionsKt.listOf(new String[]{"reportedIds", "reportedPartIds", "reportedProductIds"});

   // Parse a comma-separated id string into an ordered set of non-empty ids.
   public static Set parseIds(String ids) {
      // A null input becomes "", which splits into a single empty part and so yields an empty set.
      Iterable parts = (Iterable)kotlin.text.StringsKt.split(ids == null ? "" : ids, new char[]{','}, false, 0);
      ArrayList trimmed = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
      for (String part : (Iterable<String>)parts) {
         trimmed.add(kotlin.text.StringsKt.trim((CharSequence) part).toString());
      }

      ArrayList nonEmpty = new ArrayList<>();
      // Drops parts that were blank after trimming, e.g. " a, ,b,a " leaves a, b, a here.
      for (Object id : trimmed) {
         if (((String)id).length() > 0) {
            nonEmpty.add(id);
         }
      }

      // LinkedHashSet keeps first-seen order and drops repeats, so the example ends as {a, b}.
      LinkedHashSet set = new LinkedHashSet<>();
      set.addAll(nonEmpty);
      return set;
   }

   // Migrate legacy preferences into the app_settings store.
   public static void migrateLegacyPreferences(Context context) {
      SharedPreferences legacy = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
      SharedPreferences lingver = context.getSharedPreferences("lingver_preference", Context.MODE_PRIVATE);
      // The migration runs only when either legacy store holds an entry; otherwise nothing is
      // written and notifications are left alone.
      if (!legacy.getAll().isEmpty() || !lingver.getAll().isEmpty()) {
         SharedPreferences prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
         SharedPreferences.Editor editor = prefs.edit();
         if (!prefs.contains("app_language")) {
            // The lingver value is a JSON string; its "language" field is read, and a parse
            // failure yields null.
            String legacyLanguage = lingver.getString("language_key", null);
            String language;
            if (legacyLanguage != null) {
               Object parsed;
               try {
                  parsed = new JSONObject(legacyLanguage).optString("language");
               } catch (Throwable e) {
                  parsed = null;
               }
               language = (String) parsed;
            } else {
               language = null;
            }

            // Only Russian is carried over; any other or missing language leaves app_language
            // unset.
            if ("ru".equals(language)) {
               editor.putString("app_language", "ru");
            }
         }

         if (!prefs.contains("theme_mode") && legacy.getBoolean("isDarkModeOn", false)) {
            editor.putString("theme_mode", "dark");
         }

         if (!prefs.contains("defaultCityId")) {
            String legacyId = legacy.getString("defaultCityId", null);
            String id;
            // The id is trimmed and rejected when empty, "0" or "null" in any letter case, e.g. "
            // 42 " is stored as "42" while " 0 " is skipped.
            if (legacyId == null || (id = kotlin.text.StringsKt.trim((CharSequence) legacyId).toString()) == null || id.length() <= 0
                  || id.equals("0") || id.equalsIgnoreCase("null")) {
               id = null;
            }

            if (id != null) {
               editor.putString("defaultCityId", id);
               // The city label is written only together with an accepted id, and only when its
               // trimmed text is non-empty.
               String legacyName = legacy.getString("defaultCityName", null);
               if (legacyName != null) {
                  String name = kotlin.text.StringsKt.trim((CharSequence) legacyName).toString();
                  if (name != null) {
                     if (name.length() <= 0) {
                        name = null;
                     }

                     if (name != null) {
                        editor.putString("defaultCityLabel", name);
                     }
                  }
               }
            }
         }

         // Copied only when the legacy store has the key, so the false default never creates an
         // entry.
         if (!prefs.contains("audio_muted") && legacy.contains("audio_muted")) {
            editor.putBoolean("audio_muted", legacy.getBoolean("audio_muted", false));
         }

         for (String key : (List<String>)reportedKeys) {
            Set folded = parseIds(legacy.getString(key, null));
            // The union keeps ids already in app_settings first, then adds new legacy ids in
            // order: existing "1,2" plus legacy "2,3" becomes "1,2,3", and a repeat run leaves the
            // list unchanged.
            if (!folded.isEmpty()) {
               editor.putString(key,
                  String.join(",", (Iterable<String>) SetsKt.plus(parseIds(prefs.getString(key, null)), (Iterable) folded)));
            }
         }

         // commit writes every buffered edit synchronously before notifications are cancelled.
         editor.commit();
         try {
            // Clears every notification this app has posted; any failure here is ignored.
            androidx.core.app.NotificationManagerCompat.from(context).cancelAll();
            Unit unit = Unit.INSTANCE;
         } catch (Throwable e) {
            // Swallowed: the migration is already committed.
         }
      }
   }
}
