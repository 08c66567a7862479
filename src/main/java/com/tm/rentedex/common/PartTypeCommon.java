/*
 * Holds a part type, used for cities: English and Russian names, an id, a selection flag and
 * optional nested children of the same type. Objects are built from explicit values or from JSON
 * with id, name, name_ru and cities. getCityName returns the Russian name when a context is set
 * and the Lingver language is "ru". The parcel carries only the id, the names and isSelected, so
 * context and childCities are null after unparcelling.
 */
package com.tm.rentedex.common;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.TextView;

import com.yariksoffice.lingver.Lingver;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PartTypeCommon implements Parcelable {
    String name;

    String name_ru;
    Long id;
    private Context context;
    private ArrayList<PartTypeCommon> childCities;

    public ArrayList<PartTypeCommon> getChildCities() {
        return childCities;
    }

    boolean isSelected = false;

    public PartTypeCommon(String name, String name_ru, Long id) {
        this.name = name;
        this.name_ru = name_ru;
        this.id = id;
    }

    /**
     * Missing keys leave their fields null. Any exception stops parsing at that point but keeps
     * the fields already set.
     */
    public PartTypeCommon(JSONObject object, Context context) {
        this.context = context;
        try {
            if (object.has("id")) {
                this.id = object.getLong("id");
            }

            if (object.has("name")) {
                this.name = object.getString("name");
            }

            if (object.has("name_ru")) {
                this.name_ru = object.getString("name_ru");
            }

            // childCities stays null when cities is absent, is the string "null" or is an empty
            // array. Any other non-array value makes getJSONArray throw, and the catch swallows
            // it.
            if (object.has("cities") && object.get("cities") != null && !object.get("cities").equals("null")) {
                JSONArray cityArray = object.getJSONArray("cities");
                if (cityArray.length() > 0) {
                    childCities = new ArrayList<>();

                    for (int i = 0; i < cityArray.length(); i++) {
                        JSONObject childObj = cityArray.getJSONObject(i);
                        // Each child needs name, name_ru and id. One missing key abandons the
                        // remaining children but keeps those already added.
                        childCities.add(new PartTypeCommon(childObj.getString("name"), childObj.getString("name_ru"), childObj.getLong("id")));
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

    public String getCityName() {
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
    public PartTypeCommon(Parcel in) {
        isSelected = false;
        id = in.readLong();
        name = in.readString();
        name_ru = in.readString();

        isSelected = (Boolean) in.readValue(null);
    }

    public static final Creator<PartTypeCommon> CREATOR = new Creator<PartTypeCommon>() {
        @Override
        public PartTypeCommon createFromParcel(Parcel in) {
            return new PartTypeCommon(in);
        }

        @Override
        public PartTypeCommon[] newArray(int size) {
            return new PartTypeCommon[size];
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

    /**
     * Static helper that puts the given name on the TextView; it does not read any instance state.
     */
    public static void setCityName(TextView cityTextView, String cityName) {
        cityTextView.setText(cityName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeLong unboxes id, so a part type with a null id cannot be parcelled.
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(name_ru);

        // isSelected is written with writeValue, so the reader must cast readValue back to
        // Boolean.
        dest.writeValue(isSelected);
    }
}
