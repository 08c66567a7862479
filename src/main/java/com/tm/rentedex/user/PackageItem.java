/*
 * Turns one package entry's JSON into its title, text and two optional integer counts, with null
 * for each absent value.
 */
package com.tm.rentedex.user;

import org.json.JSONObject;

public class PackageItem {
    private String title;
    private Integer quantity;
    private String text;
    private Integer available;

    public PackageItem(JSONObject jsonObject) {
        try {
            if (jsonObject.has("title") && !jsonObject.getString("title").equalsIgnoreCase("null")){
                title = jsonObject.getString("title");
            }
            // Presence is tested on the string form, then getInt reads the value and also accepts
            // numeric strings such as "3". A non-numeric value like "abc" throws, the catch prints
            // it, and available and text, read afterwards, stay null.
            if (jsonObject.has("quantity") && !jsonObject.getString("quantity").equalsIgnoreCase("null")){
                quantity = jsonObject.getInt("quantity");
            }
            if (jsonObject.has("available") && !jsonObject.getString("available").equalsIgnoreCase("null")){
                available = jsonObject.getInt("available");
            }
            if (jsonObject.has("text") && !jsonObject.getString("text").equalsIgnoreCase("null")){
                text = jsonObject.getString("text");
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public String getTitle() {
        return title;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public Integer getAvailable() {
        return available;
    }

    public String getText() {
        return text;
    }
}
