/*
 * One value of a category option, read from JSON through CategoryOption.text. Missing, null and
 * "null" entries become null. The value is passed on as a Parcelable of its three strings.
 */
package com.tm.rentedex.utils;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/** One value a category option can take ("id", "name", "nameRu" of the server's "optVals"). */
public class CategoryOptionValue implements Parcelable {

    private final String id;
    private final String name;
    private final String nameRu;

    public CategoryOptionValue(JSONObject json) {
        this.id = CategoryOption.text(json, "id");
        this.name = CategoryOption.text(json, "name");
        this.nameRu = CategoryOption.text(json, "nameRu");
    }

    /**
     * Reads the strings in the order writeToParcel writes them, id, name, nameRu; changing one
     * side alone mixes up the fields.
     */
    protected CategoryOptionValue(Parcel in) {
        id = in.readString();
        name = in.readString();
        nameRu = in.readString();
    }

    public static final Creator<CategoryOptionValue> CREATOR = new Creator<CategoryOptionValue>() {
        @Override
        public CategoryOptionValue createFromParcel(Parcel in) {
            return new CategoryOptionValue(in);
        }

        @Override
        public CategoryOptionValue[] newArray(int size) {
            return new CategoryOptionValue[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNameRu() {
        return nameRu;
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
    }
}
