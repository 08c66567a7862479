/*
 * Builds an option from the server's JSON and reads each of its values into a CategoryOptionValue.
 * Carries the option between screens as a Parcelable. The parcel holds the JSON fields plus the
 * picked value name, so a selection made on a form survives being passed on.
 */
package com.tm.rentedex.utils;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * An option of a product category ("id", "name", "nameRu" and its values under "optVals"), with
 * the name of the value picked for it on the form, if any.
 */
public class CategoryOption implements Parcelable {

    private final String id;
    private final String name;
    private final String nameRu;
    private final ArrayList<CategoryOptionValue> optionValues = new ArrayList<>();
    private String selectedValueName;

    public CategoryOption(JSONObject json) {
        this.id = text(json, "id");
        this.name = text(json, "name");
        this.nameRu = text(json, "nameRu");
        // A missing or non-array "optVals" leaves the list empty; entries that are not objects are
        // skipped.
        JSONArray values = json.optJSONArray("optVals");
        if (values != null) {
            for (int i = 0; i < values.length(); i++) {
                JSONObject value = values.optJSONObject(i);
                if (value != null) {
                    optionValues.add(new CategoryOptionValue(value));
                }
            }
        }
    }

    protected CategoryOption(Parcel in) {
        id = in.readString();
        name = in.readString();
        nameRu = in.readString();
        // Fills the list made by the field initializer, which runs before this constructor body;
        // every read follows writeToParcel's order.
        in.readTypedList(optionValues, CategoryOptionValue.CREATOR);
        selectedValueName = in.readString();
    }

    public static final Creator<CategoryOption> CREATOR = new Creator<CategoryOption>() {
        @Override
        public CategoryOption createFromParcel(Parcel in) {
            return new CategoryOption(in);
        }

        @Override
        public CategoryOption[] newArray(int size) {
            return new CategoryOption[size];
        }
    };

    /** The text under [key], or null when it is missing, null or "null". */
    static String text(JSONObject json, String key) {
        // "null" in any letter case also counts as missing, while an empty string is kept; City's
        // own helper drops empty strings as well.
        if (!json.has(key) || json.isNull(key)) return null;
        String value = json.optString(key);
        return value.equalsIgnoreCase("null") ? null : value;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNameRu() {
        return nameRu;
    }

    public ArrayList<CategoryOptionValue> getOptionValues() {
        // Returns the live list, so a caller that changes it changes this option.
        return optionValues;
    }

    public String getSelectedValueName() {
        return selectedValueName;
    }

    public void setSelectedValueName(String selectedValueName) {
        this.selectedValueName = selectedValueName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(nameRu);
        dest.writeTypedList(optionValues);
        dest.writeString(selectedValueName);
    }
}
