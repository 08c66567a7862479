/*
 * Builds the city tree either from the server's JSON, recursing into each city's children, or from
 * plain constructors, and passes it between screens as a Parcelable. Only the JSON constructor and
 * setContext give a city a context, and getCityName needs one to pick the Russian name. The
 * context is never written to a parcel, so an unparcelled tree shows Turkmen names until
 * setContext is called on its root, which passes it down to every child.
 */
package com.tm.rentedex.utils;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import language.AppLocale;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import language.AppLanguage;

/**
 * A city of the older screens' city pickers: its id, its Turkmen and Russian names, its code and
 * its sub-cities (null when it has none). The name shown follows the app language of the context
 * it was given; the picker's check state travels with it.
 */
public class City implements Parcelable {

    private Long id;
    private String name;
    private String name_ru;
    private String code;
    private ArrayList<City> childCities;
    private boolean selected;
    private transient Context context;

    public City(String name, String name_ru, Long id) {
        this.name = name;
        this.name_ru = name_ru;
        this.id = id;
    }

    public City(String name, Long id) {
        // Uses the one name for both languages.
        this(name, name, id);
    }

    /** A city of the server's list: "id", "name", "name_ru", "code" and its sub-cities under "cities". */
    public City(JSONObject json, Context context) {
        this.context = context;
        // optLong gives 0 when "id" is missing or not a number, so a city from JSON never has a
        // null id.
        this.id = json.optLong("id");
        this.name = text(json, "name");
        this.name_ru = text(json, "name_ru");
        this.code = text(json, "code");
        JSONArray children = json.optJSONArray("cities");
        // An empty "cities" array leaves childCities null, the same as a missing one.
        if (children != null && children.length() > 0) {
            childCities = new ArrayList<>();
            for (int i = 0; i < children.length(); i++) {
                JSONObject child = children.optJSONObject(i);
                if (child != null) {
                    childCities.add(new City(child, context));
                }
            }
        }
    }

    protected City(Parcel in) {
        // A leading byte of 0 means the id was null, matching writeToParcel.
        id = in.readByte() == 0 ? null : in.readLong();
        name = in.readString();
        name_ru = in.readString();
        code = in.readString();
        // Gives null back when writeTypedList was given null, so a city without children stays
        // without them.
        childCities = in.createTypedArrayList(CREATOR);
        selected = in.readByte() != 0;
    }

    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel in) {
            return new City(in);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };

    private static String text(JSONObject json, String key) {
        if (!json.has(key) || json.isNull(key)) return null;
        String value = json.optString(key);
        // Unlike CategoryOption.text, this also turns an empty string into null.
        return value.isEmpty() || value.equalsIgnoreCase("null") ? null : value;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getName_ru() {
        return name_ru;
    }

    public String getCode() {
        return code;
    }

    /** The Russian name when the app language is Russian and the city has one, else the Turkmen name. */
    public String getCityName() {
        // With Russian chosen but no Russian name, this falls to the Turkmen name; with no Turkmen
        // name it falls to the Russian one, which may be null too.
        if (context != null && AppLocale.storedLanguage(context) == AppLanguage.RUSSIAN && name_ru != null) {
            return name_ru;
        }
        return name != null ? name : name_ru;
    }

    public ArrayList<City> getChildCities() {
        return childCities;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Also sets every child, down the whole tree.
     */
    public void setContext(Context context) {
        this.context = context;
        if (childCities != null) {
            for (City child : childCities) {
                child.setContext(context);
            }
        }
    }

    /**
     * Lets layouts set a TextView's text through the cityName attribute.
     */
    @BindingAdapter("cityName")
    public static void setCityName(TextView view, String cityName) {
        view.setText(cityName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id is boxed, so a flag byte comes first to carry null.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(name);
        dest.writeString(name_ru);
        dest.writeString(code);
        dest.writeTypedList(childCities);
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
