/*
 * Holds a part category: English and Russian names, an id, a selection flag and optional
 * PartTypeCommon children. Objects are built from explicit values or from JSON with
 * partCategoryId, partCategoryName, partCategoryNameRu and partTypes. getPartCategoryName returns
 * the Russian name when a context is set and the Lingver language is "ru". The parcel carries only
 * the id, the two names and isSelected, so context and childTypes are null after unparcelling.
 */
package com.tm.rentedex.common;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.yariksoffice.lingver.Lingver;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PartCategoryCommon implements Parcelable {
    String name;

    String name_ru;
    Long id;
    private Context context;
    private ArrayList<PartTypeCommon> childTypes;

    public ArrayList<PartTypeCommon> getChildTypes() {
        return childTypes;
    }

    boolean isSelected = false;

    public PartCategoryCommon(String name, String name_ru, Long id) {
        this.name = name;
        this.name_ru = name_ru;
        this.id = id;
    }

    /**
     * Missing keys leave their fields null. Any exception stops parsing at that point but keeps
     * the fields already set.
     */
    public PartCategoryCommon(JSONObject object, Context context) {
        this.context = context;
        try {
            if (object.has("partCategoryId")) {
                this.id = object.getLong("partCategoryId");
            }

            if (object.has("partCategoryName")) {
                this.name = object.getString("partCategoryName");
            }

            if (object.has("partCategoryNameRu")) {
                this.name_ru = object.getString("partCategoryNameRu");
            }

            // The child list stays null when partTypes is absent, is the string "null" or is an
            // empty array. Any other non-array value makes getJSONArray throw, and the catch below
            // swallows it.
            if (object.has("partTypes") && object.get("partTypes") != null && !object.get("partTypes").equals("null")) {
                JSONArray childArray = object.getJSONArray("partTypes");
                if (childArray.length() > 0) {
                    childTypes = new ArrayList<>();

                    for (int i = 0; i < childArray.length(); i++) {
                        JSONObject childObj = childArray.getJSONObject(i);
                        // Each child needs all three keys. One missing key abandons the remaining
                        // children but keeps those already added.
                        childTypes.add(new PartTypeCommon(childObj.getString("partTypeName"), childObj.getString("partTypeNameRu"), childObj.getLong("partTypeId")));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getPartCategoryName() {
        // The context is only checked for null; the language itself comes from Lingver.
        if (context != null) {
            if (Lingver.getInstance().getLanguage().equalsIgnoreCase("ru")) {
                return getName_ru();
            } else {
                return getName();
            }
        } else {
            return getName();
        }
    }

    /**
     * Fields must be read in the order writeToParcel writes them: long id, name, name_ru, then
     * isSelected as a boxed value.
     */
    public PartCategoryCommon(Parcel in) {
        isSelected = false;
        id = in.readLong();
        name = in.readString();
        name_ru = in.readString();

        isSelected = (Boolean) in.readValue(null);
    }

    public static final Creator<PartCategoryCommon> CREATOR = new Creator<PartCategoryCommon>() {
        @Override
        public PartCategoryCommon createFromParcel(Parcel in) {
            return new PartCategoryCommon(in);
        }

        @Override
        public PartCategoryCommon[] newArray(int size) {
            return new PartCategoryCommon[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName_ru() {
        return name_ru;
    }

    public void setName_ru(String name_ru) {
        this.name_ru = name_ru;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeLong unboxes id, so a category with a null id cannot be parcelled.
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(name_ru);

        // isSelected is written with writeValue, so the reader must cast readValue back to
        // Boolean.
        dest.writeValue(isSelected);
    }
}
