/*
 * Holds one autocomplete suggestion read from a JSON object. Absent or null keys leave the
 * defaults: null strings, type 0.
 */
package com.tm.rentedex.common;

import org.json.JSONObject;

public class AutoCompleteItem {
    private String name;
    private int type;
    private String pId;
    private String rId;

    /**
     * A parse error is printed and keeps the fields read so far.
     */
    public AutoCompleteItem(JSONObject obj) {
        try {

            if (!obj.isNull("name")) {
                name = obj.getString("name");
            }
            if (!obj.isNull("type"))
                type = obj.getInt("type");
            if (!obj.isNull("pId"))
                pId = obj.getString("pId");
            if (!obj.isNull("rId"))
                rId = obj.getString("rId");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getpId() {
        return pId;
    }

    public String getrId() {
        return rId;
    }

    @Override
    public String toString() {
        // Only types 1 and 2 show their name, so any other type renders as empty text.
        if (type == 2 || type == 1) {
            return name;
        } else {
            return "";
        }
    }
}
