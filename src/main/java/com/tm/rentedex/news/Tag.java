/*
 * Holds one news tag parsed from a JSON object. Its selection flag changes only through
 * setSelected, and its locale name is picked on each call from the app language that Lingver
 * reports.
 */
package com.tm.rentedex.news;

import com.yariksoffice.lingver.Lingver;

import org.json.JSONObject;

/**
 * A news tag read from a JSON object: its code, its default and Russian names, and whether the
 * user has selected it in a tag list.
 */
public class Tag {
    private String code;
    private String name;
    private String nameRu;
    private boolean selected;

    public Tag(JSONObject jsonObject) {
        // A key that is absent or holds "null" leaves its field null.
        if (jsonObject.has("code") && !jsonObject.optString("code").equalsIgnoreCase("null"))
            code = jsonObject.optString("code");
        // The same rule holds for the names: org.json reads a JSON null as the text "null", so
        // this check also catches it, in any letter case.
        if (jsonObject.has("name") && !jsonObject.optString("name").equalsIgnoreCase("null"))
            name = jsonObject.optString("name");
        if (jsonObject.has("nameRu") && !jsonObject.optString("nameRu").equalsIgnoreCase("null"))
            nameRu = jsonObject.optString("nameRu");
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getNameRu() {
        return nameRu;
    }

    /**
     * The Russian name when the app language is "ru", else the default name.
     */
    public String getLocaleName() {
        // The language is read on every call, so a language change shows at the next call; any
        // other language gives the default name.
        if (Lingver.getInstance().getLanguage().equalsIgnoreCase("ru"))
            return nameRu;
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
