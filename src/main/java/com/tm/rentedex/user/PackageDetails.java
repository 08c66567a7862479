/*
 * Turns a package JSON object into its status text, date strings and a list of PackageItem,
 * leaving any absent part null.
 */
package com.tm.rentedex.user;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PackageDetails {
    private String status;
    private String statusText;
    private String startingDate;
    private String endingDate;
    private ArrayList<PackageItem> packageItems;

    /**
     * A field is set only when its key exists and its string form is not "null" in any case, so
     * both JSON null and the text "null" leave it null.
     */
    public PackageDetails(JSONObject jsonObject) {
        try {
            if (jsonObject.has("status") && !jsonObject.getString("status").equalsIgnoreCase("null")){
                status = jsonObject.getString("status");
            }
            if (jsonObject.has("statusText") && !jsonObject.getString("statusText").equalsIgnoreCase("null")){
                statusText = jsonObject.getString("statusText");
            }
            if (jsonObject.has("startingDate") && !jsonObject.getString("startingDate").equalsIgnoreCase("null")){
                startingDate = jsonObject.getString("startingDate");
            }
            if (jsonObject.has("endingDate") && !jsonObject.getString("endingDate").equalsIgnoreCase("null")){
                endingDate = jsonObject.getString("endingDate");
            }
            // A missing "items" key leaves the list null, while an empty array gives an empty
            // list.
            if (jsonObject.has("items")){
                packageItems = new ArrayList<>();
                JSONArray jsonArray = jsonObject.getJSONArray("items");
                for (int i = 0; i < jsonArray.length(); i++){
                    packageItems.add(new PackageItem(jsonArray.getJSONObject(i)));
                }
            }
        } catch (Exception e){
            // A failure stops parsing where it happened and keeps the fields read so far; for
            // example, an "items" value that is not an array still leaves the earlier strings set.
            e.printStackTrace();
        }
    }

    public String getStatus() {
        return status;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getStartingDate() {
        return startingDate;
    }

    public String getEndingDate() {
        return endingDate;
    }

    public ArrayList<PackageItem> getPackageItems() {
        return packageItems;
    }
}
