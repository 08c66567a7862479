/*
 * Builds a read-mostly ad record from one JSON object and exposes its fields through getters.
 * After construction, only p and the view count can be changed. A key that is missing or JSON null
 * leaves its field at the Java default: null, 0 or false. Image URLs may have their host rewritten
 * while they are parsed.
 */
package com.tm.rentedex.ad;

import com.tm.rentedex.utils.Utils;

import org.json.JSONObject;

public class BusinessProfileAdv {
    private String id;
    private int p;
    private String pType;
    private String name;
    private String description;
    private String smallImageUrl;
    private String imageUrl;
    private boolean gif;
    /**
     * This value is never read from the JSON. It starts at 0 and is changed only through
     * setViewCount.
     */
    private int viewCount = 0;

    /**
     * Keys are read in order, and each is read only when present and non-null. A value of the
     * wrong type, such as a non-numeric "p", throws. The catch below swallows it, so the fields
     * already read keep their values and all later fields stay unset.
     */
    public BusinessProfileAdv(JSONObject jsonObject) {
        try {
            if (!jsonObject.isNull("id"))
                id = jsonObject.getString("id");
            if (!jsonObject.isNull("p"))
                p = jsonObject.getInt("p");
            if (!jsonObject.isNull("pType"))
                pType = jsonObject.getString("pType");
            if (!jsonObject.isNull("name"))
                name = jsonObject.getString("name");
            if (!jsonObject.isNull("description"))
                description = jsonObject.getString("description");
            if (!jsonObject.isNull("smallImageUrl")) {
                smallImageUrl = jsonObject.getString("smallImageUrl");
                if (!Utils.isTls1_2Supported() && smallImageUrl.contains("https://service.example"))
                    smallImageUrl = smallImageUrl.replace("https://service.example", "https://tm1.service.example");
            }
            if (!jsonObject.isNull("imageUrl")) {
                imageUrl = jsonObject.getString("imageUrl");
                if (!Utils.isTls1_2Supported() && imageUrl.contains("https://service.example"))
                    imageUrl = imageUrl.replace("https://service.example", "https://tm1.service.example");
            }
            if (!jsonObject.isNull("gif"))
                gif = jsonObject.getBoolean("gif");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getId() {
        return id;
    }

    public void setP(int p) {
        this.p = p;
    }

    public int getP() {
        return p;
    }

    public String getpType() {
        return pType;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getSmallImageUrl() {
        return smallImageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isGif() {
        return gif;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }
}
