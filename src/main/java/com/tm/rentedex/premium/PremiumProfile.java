/*
 * Copies five fields out of a JSON tariff object once, in the constructor, and afterwards only
 * hands them out. All text fields go through text(), so none of them is ever null.
 */
package com.tm.rentedex.premium;

import org.json.JSONObject;

/**
 * One premium tariff of the old premium dialog, read from a server profile object. A missing
 * field, or one holding the text "null", reads as empty.
 */
public class PremiumProfile {
    private final String type;
    private final String typeName;
    private final String name;
    private final String price;
    private final boolean featured;

    public PremiumProfile(JSONObject json) {
        type = text(json, "type");
        typeName = text(json, "typeName");
        name = text(json, "name");
        price = text(json, "price");
        // A missing featured flag leaves the tariff unfeatured.
        featured = json.optBoolean("featured", false);
    }

    private static String text(JSONObject json, String key) {
        // An absent key or a JSON null returns empty before optString is called.
        if (!json.has(key) || json.isNull(key)) {
            return "";
        }
        String value = json.optString(key);
        // The comparison ignores case, so "NULL" or "Null" also read as empty; " null" with spaces
        // is kept as it is.
        return value.equalsIgnoreCase("null") ? "" : value;
    }

    /** The type sent as premiumType when this tariff is bought. */
    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getName() {
        return name;
    }

    /** The price as the card shows it. */
    public String getPriceFormatted() {
        return price;
    }

    public boolean isFeatured() {
        return featured;
    }
}
