/*
 * Models a category node parsed from server JSON, with English and Russian names, an optional
 * image URL, a priced flag, a selection flag, nested child categories and, when requested, its
 * options. The JSON constructor recurses into "categories" to build the tree. The Parcelable
 * methods copy id, both names, both flags and the options list in one fixed order. getCategoryName
 * picks the name to show from the current Lingver language.
 */
package com.tm.rentedex.utils;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.TextView;

import com.yariksoffice.lingver.Lingver;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Category implements Parcelable {
    String imgUrl;
    String name;
    String name_ru;
    Long id;
    private boolean isPriced = false;
    boolean isSelected = false;
    private ArrayList<CategoryOption> categoryOptions;
    private ArrayList<Category> childCategories;

    /**
     * Reads fields in exactly the order writeToParcel writes them; imgUrl and childCategories are
     * not in the parcel, so they come back null.
     */
    public Category(Parcel in) {
        id = in.readLong();
        name = in.readString();
        name_ru = in.readString();
        isSelected = (boolean) in.readValue(null);
        isPriced = (boolean) in.readValue(null);
        categoryOptions = in.createTypedArrayList(CategoryOption.CREATOR);
    }

    /**
     * Each key is optional, and a missing key leaves its field at the default. Any JSON error ends
     * parsing and keeps the fields set so far.
     */
    public Category(JSONObject jsonObject, boolean useOptions) {
        try {

            if (jsonObject.has("id"))
                id = jsonObject.getLong("id");
            if (jsonObject.has("categoryName"))
                this.name = jsonObject.getString("categoryName");
            if (jsonObject.has("categoryNameRu"))
                this.name_ru = jsonObject.getString("categoryNameRu");
            if (jsonObject.has("imgUrl"))
                this.imgUrl = jsonObject.getString("imgUrl");
            if (jsonObject.has("isPriced"))
                this.isPriced = jsonObject.getBoolean("isPriced");
            if (jsonObject.has("categories")) {
                // A "categories" or "options" value whose text is "null" (case-insensitive) leaves
                // the list null rather than empty.
                if (!jsonObject.getString("categories").equalsIgnoreCase("null")) {
                    JSONArray childCategories = jsonObject.getJSONArray("categories");
                    this.childCategories = new ArrayList<>();
                    for (int k = 0; k < childCategories.length(); k++) {
                        JSONObject categoryObj = childCategories.getJSONObject(k);
                        // Children are parsed with the same useOptions flag, so options are read
                        // at every depth or at none.
                        this.childCategories.add(new Category(categoryObj, useOptions));
                    }
                }
            }
            // With useOptions false, categoryOptions stays null, and the parcel then carries a
            // null list.
            if (useOptions) {
                if (jsonObject.has("options")) {
                    if (!jsonObject.getString("options").equalsIgnoreCase("null")) {
                        this.categoryOptions = new ArrayList<>();
                        JSONArray categoryOptions = jsonObject.getJSONArray("options");
                        for (int k = 0; k < categoryOptions.length(); k++) {
                            JSONObject categoryOptionObj = categoryOptions.getJSONObject(k);
                            this.categoryOptions.add(new CategoryOption(categoryOptionObj));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<CategoryOption> getCategoryOptions() {
        return this.categoryOptions;
    }

    public void setCategoryOptions(ArrayList<CategoryOption> categoryOptions) {
        this.categoryOptions = categoryOptions;
    }

    public Category(String name, String name_ru, Long id, boolean isPriced) {
        this.name = name;
        this.name_ru = name_ru;
        this.id = id;
        this.isPriced = isPriced;
    }

    public String getCategoryName() {
        // Example: with language "RU" or "ru" this returns name_ru, and with "en" it returns name;
        // either may be null when the JSON lacked that key.
        if (Lingver.getInstance().getLanguage().equalsIgnoreCase("ru")) {
            return getName_ru();
        } else {
            return getName();
        }
    }

    /**
     * Sets the given text as is, without choosing a language.
     */
    public static void setCategoryName(TextView view, String name) {
        view.setText(name);
    }

    public ArrayList<Category> getChildCategories() {
        return childCategories;
    }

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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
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
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor; a new field
        // has to be added at the same position in both.
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(name_ru);
        // writeValue boxes the booleans, and the reader casts readValue back to boolean.
        dest.writeValue(isSelected);
        dest.writeValue(isPriced);
        dest.writeTypedList(categoryOptions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    public boolean isPriced() {
        return isPriced;
    }

    public void setPriced(boolean priced) {
        isPriced = priced;
    }
}
