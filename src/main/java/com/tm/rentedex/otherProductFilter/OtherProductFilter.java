/*
 * Holds one filter parsed from a server JSON object. The id is read unconditionally, while count,
 * names, city-only flag and image URL are read only when their key exists and its text is not
 * "null", otherwise the field stays null. Any exception is caught and printed, so an object can
 * come out partly filled; for example, if "id" is missing, the first read throws and every field
 * stays null.
 */
package com.tm.rentedex.otherProductFilter;

import org.json.JSONObject;

public class OtherProductFilter {

    private String filterName;
    private Long id;
    private String filterNameRu;
    private String imgUrl;
    private Long productCount;
    private Boolean onlyCity;


    public OtherProductFilter(JSONObject jsonObj) {

        try {
            this.id = jsonObj.getLong("id");

            // A key whose text is "null" is treated like a missing key. Each optional field is
            // guarded this way, so a bad value in one key only stops the reads that follow it.
            if (jsonObj.has("c") && !jsonObj.getString("c").equals("null")) {
                this.productCount = jsonObj.getLong("c");
            }

            if (jsonObj.has("fn") && !jsonObj.getString("fn").equals("null")) {
                this.filterName = jsonObj.getString("fn");
            }
            if (jsonObj.has("fnru") && !jsonObj.getString("fnru").equals("null")) {
                this.filterNameRu = jsonObj.getString("fnru");
            }

            if (jsonObj.has("oc") && !jsonObj.getString("oc").equals("null")) {
                this.onlyCity = jsonObj.getBoolean("oc");
            }

            if (jsonObj.has("img") && !jsonObj.getString("img").equals("null")) {
                this.imgUrl = jsonObj.getString("img");
            }

        } catch (Exception e) {
            System.out.println("Exception: "+e.getMessage());
            e.printStackTrace();
        }
    }

    public String getFilterNameRu() {
        return filterNameRu;
    }

    public void setFilterNameRu(String filterNameRu) {
        this.filterNameRu = filterNameRu;
    }

    public Boolean getOnlyCity() {
        return onlyCity;
    }

    public void setOnlyCity(Boolean onlyCity) {
        this.onlyCity = onlyCity;
    }

    public Long getProductCount() {
        return productCount;
    }

    public void setProductCount(Long productCount) {
        this.productCount = productCount;
    }

    /**
     * Returns 0 when the count is null so row text shows a number; for example, a missing "c" key
     * gives "(0)" in a city row.
     */
    public Long getProductCountFormat() {
        if (this.productCount != null) {
            return this.productCount;
        } else {
            return new Long(0);
        }
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }


}
