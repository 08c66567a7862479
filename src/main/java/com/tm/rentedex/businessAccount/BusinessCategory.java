/*
 * Builds one business category from a JSON object, reading each key only after has and isNull
 * checks, so a missing or null key leaves its field null, or the count at 0. Any exception thrown
 * while reading is printed and swallowed, for example a bCount that getInt cannot turn into a
 * number. Fields read before it stay set and the rest keep their defaults. The getters return the
 * stored values unchanged, and getLocaleName picks between the two names using the language
 * Lingver reports.
 */
package com.tm.rentedex.businessAccount;

import com.yariksoffice.lingver.Lingver;

import org.json.JSONObject;

/**
 * A business type (category) of the old business screens, read from one entry of the business
 * types list: id, categoryName/categoryNameRu, imgUrl (or imageUrl), subCategories and bCount.
 * Absent or null keys leave the field unset.
 */
public class BusinessCategory {
    private String id;
    private String categoryName;
    private String categoryNameRu;
    private String imgUrl;
    private String subCategories;
    private int count = 0;

    public BusinessCategory(JSONObject item) {
        try {
            if (item.has("id") && !item.isNull("id")) {
                this.id = item.getString("id");
            }
            if (item.has("categoryName") && !item.isNull("categoryName")) {
                this.categoryName = item.getString("categoryName");
            }
            if (item.has("categoryNameRu") && !item.isNull("categoryNameRu")) {
                this.categoryNameRu = item.getString("categoryNameRu");
            }
            if (item.has("imageUrl") && !item.isNull("imageUrl")) {
                this.imgUrl = item.getString("imageUrl");
            }
            // Read after "imageUrl", so when both keys are present, imgUrl wins.
            if (item.has("imgUrl") && !item.isNull("imgUrl")) {
                this.imgUrl = item.getString("imgUrl");
            }
            if (item.has("subCategories") && !item.isNull("subCategories")) {
                this.subCategories = item.getString("subCategories");
            }
            if (item.has("bCount") && !item.isNull("bCount")) {
                this.count = item.getInt("bCount");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryNameRu() {
        return categoryNameRu;
    }

    /**
     * The name in the app's language ("ru" picks the Russian one), or the other name when that one
     * is missing; null becomes "".
     */
    public String getLocaleName() {
        // Compared ignoring case, so "RU" also selects the Russian name.
        String lang = Lingver.getInstance().getLanguage();
        String name = lang.equalsIgnoreCase("ru") && categoryNameRu != null ? categoryNameRu : categoryName;
        // Reached when the chosen name is null. For language "en" with categoryName null and
        // categoryNameRu "X", the result is "X". For "ru" both names must be null, which gives "".
        if (name == null) {
            name = categoryNameRu;
        }
        return name == null ? "" : name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSubCategories() {
        return subCategories;
    }

    public int getCount() {
        return count;
    }
}
