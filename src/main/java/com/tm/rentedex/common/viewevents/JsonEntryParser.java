/*
 * Function object that turns a JSON key into a y_2 pair. Kind 0 reads a two-element array as a
 * CacheEntry; any other kind reads a plain long.
 */
package com.tm.rentedex.common.viewevents;

import Q4.y_2;

import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonEntryParser implements Function1 {
    public final int kind;
    public final JSONObject json;

    public JsonEntryParser(JSONObject jSONObject, int kind) {
        this.kind = kind;
        this.json = jSONObject;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                String key = (String) obj;
                JSONArray optJSONArray = this.json.optJSONArray(key);
                // Index 0 is the count and index 1 is lastOpenedAt. A missing key or a non-array
                // value gives null, while missing or non-numeric elements become 0, so
                // {"a":[3,1000]} gives count 3 and lastOpenedAt 1000.
                return optJSONArray == null ? null : new y_2(key, new CacheEntry(optJSONArray.optLong(1), optJSONArray.optInt(0)));
            default:
                String name = (String) obj;
                // An absent or non-numeric value becomes 0 rather than null.
                return new y_2(name, this.json.optLong(name));
        }
    }
}
