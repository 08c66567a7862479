/*
 * Parses the trims response body into CarModelTrimItem objects. The instance itself only holds an
 * ApiRepository made from the context, a new SettingsStore and a RouteHelper.
 */
package com.tm.rentedex.carProduct.trim;

import android.content.Context;

import com.tm.rentedex.network.ApiRepository;
import com.tm.rentedex.settings.SettingsStore;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CarTrimRepository {

    public final ApiRepository apiClient;

    public CarTrimRepository(Context context) {
        SettingsStore settings = new SettingsStore(context);
        this.apiClient = new ApiRepository(context, settings, new com.tm.rentedex.utils.RouteHelper());
    }

    /**
     * Input that is blank after trimming returns the shared Kotlin empty list, and so does an
     * object with no "modelTrims" array. Text that is not a JSON object makes the JSONObject
     * constructor throw JSONException.
     */
    public static final List parseTrims(CarTrimRepository repository, String result) throws JSONException {
        String trimmed = StringsKt.trim((CharSequence) result).toString();
        if (trimmed.length() != 0) {
            JSONArray trimArray = new JSONObject(trimmed).optJSONArray("modelTrims");
            if (trimArray != null) {
                // Entries that are not JSON objects are skipped, so the list can be shorter than
                // the array: [{"id":3}, 5] gives one item with id 3, parentId 0, name "", slug ""
                // and docCount 0.
                ArrayList destination = new ArrayList(trimArray.length());
                int length = trimArray.length();
                for (int index = 0; index < length; index++) {
                    JSONObject item = trimArray.optJSONObject(index);
                    if (item != null) {
                        int id = item.optInt("id", 0);
                        int parentId = item.isNull("parentId") ? 0 : item.optInt("parentId", 0);
                        String name = item.optString("name");
                        if (name == null) {
                            name = "";
                        }
                        String slug;
                        // The isNull check is needed because optString turns a JSON null into the
                        // text "null"; with the check, a null slug becomes "".
                        if (item.isNull("slug") || (slug = item.optString("slug")) == null) {
                            slug = "";
                        }
                        int docCount = item.optInt("docCount", 0);
                        // The argument order is id, parentId, name, slug, docCount.
                        destination.add(new CarModelTrimItem(id, parentId, name, slug, docCount));
                    }
                }
                return destination;
            }
        }
        return EmptyList.INSTANCE;
    }
}
