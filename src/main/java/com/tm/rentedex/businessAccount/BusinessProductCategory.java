/*
 * Filter category parsed from a JSON object, holding a default name, a Russian name, a code and a
 * document count, plus a selection flag that BusinessProductCategoryAdapter manages. getLocaleName
 * picks the name for the current Lingver language and appends the count.
 */
package com.tm.rentedex.businessAccount;

import com.yariksoffice.lingver.Lingver;

import org.json.JSONObject;

public class BusinessProductCategory {
    private String id;
    private String categoryName;
    private String categoryNameRu;
    private int docCount = 0;
    private String code;

    private boolean selected;

    /**
     * Absent or JSON-null keys leave a field unset. The keys categoryName and categoryNameRu are
     * read after name and name_ru, so they win when both forms are present. Any exception stops
     * parsing at that key and keeps the fields set so far; since docCount is read last, it then
     * stays 0.
     */
    public BusinessProductCategory(JSONObject item) {
        try {
            if (item.has("id") && !item.isNull("id")) {
                this.id = item.getString("id");
            }
            if (item.has("name") && !item.isNull("name")) {
                this.categoryName = item.getString("name");
            }
            if (item.has("name_ru") && !item.isNull("name_ru")) {
                this.categoryNameRu = item.getString("name_ru");
            }
            if (item.has("categoryName") && !item.isNull("categoryName")) {
                this.categoryName = item.getString("categoryName");
            }
            if (item.has("categoryNameRu") && !item.isNull("categoryNameRu")) {
                this.categoryNameRu = item.getString("categoryNameRu");
            }
            if (item.has("code") && !item.isNull("code")) {
                this.code = item.getString("code");
            }
            if (item.has("docCount") && !item.isNull("docCount")) {
                this.docCount = item.getInt("docCount");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    /**
     * The Russian name is used only when both names exist and the language is ru. With one name,
     * that name is used whatever the language; with neither, the code; with no code either, an
     * empty string. The count is always appended: a name of Cars with docCount 4 gives "Cars (4)",
     * and with nothing set the result is " (0)" with a leading space.
     */
    public String getLocaleName() {
        String lang = Lingver.getInstance().getLanguage();
        String name = categoryName;
        if (categoryName != null && categoryNameRu != null) {
            if (lang.equalsIgnoreCase("ru")) {
                name = getCategoryNameRu();
            } else {
                name = getCategoryName();
            }
        } else {
            if (categoryName == null && categoryNameRu == null) {
                name = code;
            } else if (categoryName == null) {
                name = categoryNameRu;
            }
        }
        if (name == null) {
            name = "";
        }
        name += " (" + docCount + ")";
        return name;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryNameRu() {
        return categoryNameRu;
    }

    public void setCategoryNameRu(String categoryNameRu) {
        this.categoryNameRu = categoryNameRu;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getDocCount() {
        return docCount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
