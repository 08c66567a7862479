/*
 * Holds one product attribute (an option and its chosen value) parsed from a JSON object, each
 * with a default and a Russian name, plus three identifiers. The two name getters pick the Russian
 * or the default field by the current Lingver language, so callers get localized text without
 * checking the language themselves.
 */
package com.tm.rentedex.otherProduct;

import com.yariksoffice.lingver.Lingver;

import org.json.JSONObject;

public class Attribute {

    private String optionName;
    private String optionNameRu;
    private String optionValueName;
    private String optionValueNameRu;

    private String id;
    private String optId;
    private String valId;

    /**
     * A key is copied only when it is present and its text is not "null" in any case, so absent or
     * null-valued keys leave the field null. If a read throws, the exception is printed and
     * parsing stops at that key: fields read earlier keep their values and later ones stay null.
     */
    public Attribute(JSONObject jsonObject) {
        try {
            if (jsonObject.has("opt") && !jsonObject.getString("opt").equalsIgnoreCase("null"))
                optionName = jsonObject.getString("opt");
            if (jsonObject.has("optRu") && !jsonObject.getString("optRu").equalsIgnoreCase("null"))
                optionNameRu = jsonObject.getString("optRu");
            if (jsonObject.has("val") && !jsonObject.getString("val").equalsIgnoreCase("null"))
                optionValueName = jsonObject.getString("val");
            if (jsonObject.has("valRu") && !jsonObject.getString("valRu").equalsIgnoreCase("null"))
                optionValueNameRu = jsonObject.getString("valRu");
            if (jsonObject.has("id") && !jsonObject.getString("id").equalsIgnoreCase("null"))
                id = jsonObject.getString("id");
            if (jsonObject.has("optId") && !jsonObject.getString("optId").equalsIgnoreCase("null"))
                optId = jsonObject.getString("optId");
            if (jsonObject.has("valId") && !jsonObject.getString("valId").equalsIgnoreCase("null"))
                valId = jsonObject.getString("valId");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public String getId() {
        return id;
    }

    public String getOptId() {
        return optId;
    }

    public String getValId() {
        return valId;
    }

    /**
     * Returns optionNameRu when the current language is "ru" in any case, otherwise optionName.
     * There is no fallback, so a missing Russian name yields null even when the default name
     * exists.
     */
    public String getOptionName() {
       if (Lingver.getInstance().getLanguage().equalsIgnoreCase("ru"))
           return optionNameRu;
       else
           return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public String getOptionNameRu() {
        return optionNameRu;
    }

    public void setOptionNameRu(String optionNameRu) {
        this.optionNameRu = optionNameRu;
    }

    /**
     * Uses the same language choice as getOptionName, applied to the value names.
     */
    public String getOptionValueName() {
        if (Lingver.getInstance().getLanguage().equalsIgnoreCase("ru"))
            return optionValueNameRu;
        else
            return optionValueName;
    }

    public void setOptionValueName(String optionValueName) {
        this.optionValueName = optionValueName;
    }

    public String getOptionValueNameRu() {
        return optionValueNameRu;
    }

    public void setOptionValueNameRu(String optionValueNameRu) {
        this.optionValueNameRu = optionValueNameRu;
    }
}
