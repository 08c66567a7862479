/*
 * Builds a tree of body types from JSON. Each object may give a code, a name, a Russian name and a
 * "child" array, which is parsed into sub types the same way, to any depth. A selected flag holds
 * list selection for whoever shows these types. getLocaleName returns the Russian name when the
 * Lingver language is "ru".
 */
package com.tm.rentedex.carProduct;

import com.yariksoffice.lingver.Lingver;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CarBodyType {
    private String code;
    private String name;
    private String nameRu;
    private boolean selected;
    private ArrayList<CarBodyType> children;

    /**
     * Missing keys leave fields null, and so do null values for name, nameRu and child. A null,
     * missing or empty child array leaves children null, not empty. A parse error is printed, and
     * the fields set before it are kept.
     */
    public CarBodyType(JSONObject jsonObject){

        try {
            if(jsonObject.has("code")){
                code = jsonObject.getString("code");
            }

            if(jsonObject.has("name") && !jsonObject.isNull("name")){
                name = jsonObject.getString("name");
            }

            if(jsonObject.has("nameRu") && !jsonObject.isNull("nameRu")){
                nameRu = jsonObject.getString("nameRu");
            }

            if(jsonObject.has("child") && !jsonObject.isNull("child")){
                JSONArray childContainer = jsonObject.getJSONArray("child");
                if(childContainer.length() > 0){
                    children = new ArrayList<>();
                    for(int i =0; i < childContainer.length(); i++){
                        // Each child is parsed by this same constructor, so nested arrays become
                        // deeper levels.
                        CarBodyType bodyType = new CarBodyType(childContainer.getJSONObject(i));
                        children.add(bodyType);
                    }
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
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

    public ArrayList<CarBodyType> getChildren() {
        return children;
    }

    /**
     * Any language other than "ru" uses name. The result can be null if the chosen field was
     * absent in the JSON.
     */
    public String getLocaleName(){
        String lang = Lingver.getInstance().getLanguage();
        if(lang.equalsIgnoreCase("ru")){
            return getNameRu();
        }
        return getName();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
