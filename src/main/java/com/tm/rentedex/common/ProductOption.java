/*
 * Holds one product option parsed from JSON: a default title, a Russian title and an option value.
 * getLocaleTitle picks between the two titles using the app language reported by Lingver.
 */
package com.tm.rentedex.common;

import com.yariksoffice.lingver.Lingver;

import org.json.JSONObject;

public class ProductOption {
    private String title;
    private String titleRu;
    private String option;

    public ProductOption(JSONObject object){
        // Every key is optional; a missing key leaves its field null, and a read failure keeps the
        // fields already set.
        try {
            if(object.has("title")) {
                this.title = object.getString("title");
            }
            if(object.has("titleRu")) {
                this.titleRu = object.getString("titleRu");
            }
            if(object.has("option")) {
                this.option = object.getString("option");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public String getTitle() {
        return title;
    }

    public String getTitleRu() {
        return titleRu;
    }

    public String getOption() {
        return option;
    }

    public String getLocaleTitle(){
        String language = Lingver.getInstance().getLanguage();
        // Only "ru" (any case) selects titleRu, which may be null; every other language returns
        // title.
        if(language.equalsIgnoreCase("ru")){
            return getTitleRu();
        }else{
            return getTitle();
        }
    }
}
