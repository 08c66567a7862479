/*
 * Holds one sender's details parsed from a JSON object: ids, type, English and Russian names and
 * descriptions, an image URL, a since-date string and share links. The JSON constructor copies
 * each key only when its text is not "null", so missing fields stay null. The getLocale methods
 * pick the English or the Russian field from the app language that Lingver reports.
 */
package com.tm.rentedex.common;

import com.tm.rentedex.utils.Utils;
import com.yariksoffice.lingver.Lingver;

import org.json.JSONObject;

public class Sender {

    /**
     * Every field is a String and stays null unless the JSON or a setter supplies it.
     */
    private String pId;
    private String id;
    private String pType;
    private String name;
    private String nameRu;
    private String imageUrl;
    private String desc;
    private String descRu;
    private String sinceDateStr;
    private String shareSiteUrlRu;
    private String shareSiteUrl;

    public Sender() {
    }

    /**
     * On any exception the fields parsed so far are kept and the rest stay null; the error is only
     * printed.
     */
    public Sender(JSONObject jsonObject) {
        try {

            // org.json's getString returns the text "null" for a JSON null, so this check, which
            // ignores case, skips both JSON nulls and the literal string "null".
            if (jsonObject.has("pId") && !jsonObject.getString("pId").equalsIgnoreCase("null"))
                pId = jsonObject.getString("pId");

            if (jsonObject.has("id") && !jsonObject.getString("id").equalsIgnoreCase("null"))
                id = jsonObject.getString("id");

            if (jsonObject.has("pType") && !jsonObject.getString("pType").equalsIgnoreCase("null"))
                pType = jsonObject.getString("pType");

            if (jsonObject.has("name") && !jsonObject.getString("name").equalsIgnoreCase("null"))
                name = jsonObject.getString("name");

            if (jsonObject.has("nameRu") && !jsonObject.getString("nameRu").equalsIgnoreCase("null"))
                nameRu = jsonObject.getString("nameRu");

            if (jsonObject.has("imageUrl") && !jsonObject.getString("imageUrl").equalsIgnoreCase("null")) {
                imageUrl = jsonObject.getString("imageUrl");
                // Older devices without TLS 1.2 load images from an alternative host
                if (!Utils.isTls1_2Supported() && imageUrl.contains("https://cars.example")) {
                    imageUrl = imageUrl.replace("https://cars.example", "https://tm1.cars.example");
                }
            }

            if (jsonObject.has("desc") && !jsonObject.getString("desc").equalsIgnoreCase("null"))
                desc = jsonObject.getString("desc");

            if (jsonObject.has("descRu") && !jsonObject.getString("descRu").equalsIgnoreCase("null"))
                descRu = jsonObject.getString("descRu");

            // Read after "desc", so when both keys exist the "description" value wins;
            // "descriptionRu" overrides "descRu" the same way.
            if (jsonObject.has("description") && !jsonObject.getString("description").equalsIgnoreCase("null"))
                desc = jsonObject.getString("description");

            if (jsonObject.has("descriptionRu") && !jsonObject.getString("descriptionRu").equalsIgnoreCase("null"))
                descRu = jsonObject.getString("descriptionRu");

            if (jsonObject.has("sinceDateStr") && !jsonObject.getString("sinceDateStr").equalsIgnoreCase("null"))
                sinceDateStr = jsonObject.getString("sinceDateStr");

            if (jsonObject.has("shareSiteUrlRu") && !jsonObject.getString("shareSiteUrlRu").equalsIgnoreCase("null"))
                shareSiteUrlRu = jsonObject.getString("shareSiteUrlRu");

            if (jsonObject.has("shareSiteUrl") && !jsonObject.getString("shareSiteUrl").equalsIgnoreCase("null"))
                shareSiteUrl = jsonObject.getString("shareSiteUrl");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getId() {
        return id;
    }

    public String getpId() {
        return pId;
    }

    public String getName() {
        return name;
    }

    public String getpType() {
        return pType;
    }

    /**
     * Only the language code "en" gives the English name; any other language gives the Russian
     * one, which may be null.
     */
    public String getLocaleName() {
        if (Lingver.getInstance().getLanguage().equalsIgnoreCase("en"))
            return getName();
        else
            return getNameRu();
    }

    /**
     * Same choice as getLocaleName: "en" gives desc, and any other language gives descRu.
     */
    public String getLocaleDesc() {
        if (Lingver.getInstance().getLanguage().equalsIgnoreCase("en"))
            return getDesc();
        else
            return getDescRu();
    }

    public String getNameRu() {
        return nameRu;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDesc() {
        return desc;
    }

    public String getDescRu() {
        return descRu;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    public void setpType(String pType) {
        this.pType = pType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameRu(String nameRu) {
        this.nameRu = nameRu;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDescRu(String descRu) {
        this.descRu = descRu;
    }

    public String getSinceDateStr() {
        return sinceDateStr;
    }
    public String getShareSiteUrl() {
        return shareSiteUrl;
    }

    public String getShareSiteUrlRu() {
        return shareSiteUrlRu;
    }

    /**
     * Same choice: "en" gives shareSiteUrl, and any other language gives shareSiteUrlRu.
     */
    public String getLocaleShareUrl() {
        if (Lingver.getInstance().getLanguage().equalsIgnoreCase("en"))
            return getShareSiteUrl();
        else
            return getShareSiteUrlRu();
    }
}
