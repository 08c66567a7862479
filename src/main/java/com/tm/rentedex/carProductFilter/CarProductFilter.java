/*
 * Turns one JSON object describing a car product filter into a plain bean with getters and
 * setters. Every field except id is optional: a key that is absent, or whose value reads as the
 * text "null", leaves the field at its default. Comma-separated model and body-type strings are
 * also split into arrays, and prices and years are parsed from text into BigDecimal. A parse
 * failure is caught and printed, keeping only the fields set before the failing key. Setters
 * change only the field they name, so the split arrays and their source strings do not update each
 * other.
 */
package com.tm.rentedex.carProductFilter;

import java.math.BigDecimal;

import org.json.JSONObject;

public class CarProductFilter {
    private Long id;
    private Long partCategoryId;
    private String partCategoryName;
    private String partCategoryNameRu;
    private Long partTypeId;
    private String partTypeName;
    private String partTypeNameRu;
    private String filterName;
    private String filterNameRu;
    private String cityName;
    private Long brandId;
    private String brandName;
    private String modelNames;
    private String bodyTypes;
    private Boolean onlyBrand;
    /**
     * Tri-state flags: null means the JSON gave no usable value, which is kept apart from false;
     * onlyBrand is likewise null until set.
     */
    private Boolean isSwap = null;
    private Boolean isCredit = null;
    /**
     * Each price and year bound is null when absent, so code reading them must handle one or both
     * ends being null.
     */
    private BigDecimal priceStart;
    private BigDecimal priceEnd;
    private BigDecimal yearStart;
    private BigDecimal yearEnd;
    /**
     * Start as empty arrays, so a missing modelNames or bodyTypes yields zero elements rather than
     * null.
     */
    String[] modelNamesArray = new String[0];
    String[] bodyTypesArray = new String[0];
    private String imgUrl;
    /**
     * Null when the JSON has no count; getProductCountFormat turns that case into 0.
     */
    private Long productCount;

    public CarProductFilter(JSONObject jsonObject) {

        try {
            // Read first and with no presence check. If id is missing or not numeric, the
            // JSONException jumps to the catch and no other field is set.
            this.id = jsonObject.getLong("id");
            // has() is true for a key holding JSON null, and getString turns that null into the
            // text "null". The comparison treats it like a missing key, and a real string value of
            // "null" is dropped the same way.
            if (jsonObject.has("partCategoryId") && !jsonObject.getString("partCategoryId").equals("null")) {
                // A value that cannot be read as a long throws here and ends parsing of all later
                // keys.
                this.partCategoryId = jsonObject.getLong("partCategoryId");
            }
            if (jsonObject.has("partCategoryName") && !jsonObject.getString("partCategoryName").equals("null")) {
                this.partCategoryName = jsonObject.getString("partCategoryName");
            }
            if (jsonObject.has("partCategoryNameRu") && !jsonObject.getString("partCategoryNameRu").equals("null")) {
                this.partCategoryNameRu = jsonObject.getString("partCategoryNameRu");
            }
            if (jsonObject.has("partTypeId") && !jsonObject.getString("partTypeId").equals("null")) {
                this.partTypeId = jsonObject.getLong("partTypeId");
            }
            if (jsonObject.has("partTypeName") && !jsonObject.getString("partTypeName").equals("null")) {
                this.partTypeName = jsonObject.getString("partTypeName");
            }
            if (jsonObject.has("partTypeNameRu") && !jsonObject.getString("partTypeNameRu").equals("null")) {
                this.partTypeNameRu = jsonObject.getString("partTypeNameRu");
            }
            if (jsonObject.has("brandId") && !jsonObject.getString("brandId").equals("null")) {
                this.brandId = jsonObject.getLong("brandId");
            }
            if (jsonObject.has("productCount") && !jsonObject.getString("productCount").equals("null")) {
                this.productCount = jsonObject.getLong("productCount");
            }
            if (jsonObject.has("filterName") && !jsonObject.getString("filterName").equals("null")) {
                this.filterName = jsonObject.getString("filterName");
            }
            if (jsonObject.has("filterNameRu") && !jsonObject.getString("filterNameRu").equals("null")) {
                this.filterNameRu = jsonObject.getString("filterNameRu");
            }
            if (jsonObject.has("cityName") && !jsonObject.getString("cityName").equals("null")) {
                this.cityName = jsonObject.getString("cityName");
            }
            if (jsonObject.has("brandName") && !jsonObject.getString("brandName").equals("null")) {
                this.brandName = jsonObject.getString("brandName");
            }
            if (jsonObject.has("modelNames") && !jsonObject.getString("modelNames").equals("null")) {
                this.modelNames = jsonObject.getString("modelNames");
                // split does not trim and drops trailing empty pieces: "A,,B," gives ["A", "",
                // "B"], "A, B" gives ["A", " B"], and an empty string gives [""].
                this.modelNamesArray = this.modelNames.split(",");
            }
            if (jsonObject.has("bodyTypes") && !jsonObject.getString("bodyTypes").equals("null")) {
                this.bodyTypes = jsonObject.getString("bodyTypes");
                this.bodyTypesArray = this.bodyTypes.split(",");
            }
            if (jsonObject.has("priceStart") && !jsonObject.getString("priceStart").equals("null")) {
                // Parsed from the string form, so the digits are kept as sent: "12.50" keeps scale
                // 2. Text that is not a number throws NumberFormatException, which the catch below
                // also handles.
                this.priceStart = new BigDecimal(jsonObject.getString("priceStart"));
            }
            if (jsonObject.has("priceEnd") && !jsonObject.getString("priceEnd").equals("null")) {
                this.priceEnd = new BigDecimal(jsonObject.getString("priceEnd"));
            }
            if (jsonObject.has("yearStart") && !jsonObject.getString("yearStart").equals("null")) {
                this.yearStart = new BigDecimal(jsonObject.getString("yearStart"));
            }
            if (jsonObject.has("yearEnd") && !jsonObject.getString("yearEnd").equals("null")) {
                this.yearEnd = new BigDecimal(jsonObject.getString("yearEnd"));
            }
            if (jsonObject.has("isSwap") && !jsonObject.getString("isSwap").equals("null")) {
                // A value that cannot be read as a boolean throws and ends parsing, so isCredit,
                // onlyBrand and imgUrl then stay unset.
                this.isSwap = jsonObject.getBoolean("isSwap");
            }

            if (jsonObject.has("isCredit") && !jsonObject.getString("isCredit").equals("null")) {
                this.isCredit = jsonObject.getBoolean("isCredit");
            }

            if (jsonObject.has("onlyBrand") && !jsonObject.getString("onlyBrand").equals("null")) {
                this.onlyBrand = jsonObject.getBoolean("onlyBrand");
            }

            // Read last, so a failure on any earlier key leaves imgUrl null.
            if (jsonObject.has("imgUrl") && !jsonObject.getString("imgUrl").equals("null")) {
                this.imgUrl = jsonObject.getString("imgUrl");
            }


        } catch (Exception ex) {
            // The message goes to standard output and the trace to standard error; the caller gets
            // no signal that parsing stopped early.
            System.out.println("Exception: " + ex.getMessage());
            ex.printStackTrace();
        }
    }

    public Long getPartCategoryId() {
        return partCategoryId;
    }

    public void setPartCategoryId(Long partCategoryId) {
        this.partCategoryId = partCategoryId;
    }

    public String getPartCategoryName() {
        return partCategoryName;
    }

    public void setPartCategoryName(String partCategoryName) {
        this.partCategoryName = partCategoryName;
    }

    public String getPartCategoryNameRu() {
        return partCategoryNameRu;
    }

    public void setPartCategoryNameRu(String partCategoryNameRu) {
        this.partCategoryNameRu = partCategoryNameRu;
    }

    public Long getPartTypeId() {
        return partTypeId;
    }

    public void setPartTypeId(Long partTypeId) {
        this.partTypeId = partTypeId;
    }

    public String getPartTypeName() {
        return partTypeName;
    }

    public void setPartTypeName(String partTypeName) {
        this.partTypeName = partTypeName;
    }

    public String getPartTypeNameRu() {
        return partTypeNameRu;
    }

    public void setPartTypeNameRu(String partTypeNameRu) {
        this.partTypeNameRu = partTypeNameRu;
    }

    public String getFilterNameRu() {
        return filterNameRu;
    }

    public void setFilterNameRu(String filterNameRu) {
        this.filterNameRu = filterNameRu;
    }

    public Boolean getOnlyBrand() {
        return onlyBrand;
    }

    public void setOnlyBrand(Boolean onlyBrand) {
        this.onlyBrand = onlyBrand;
    }

    public String getBodyTypes() {
        return bodyTypes;
    }

    /**
     * Does not re-split; bodyTypesArray keeps its earlier value until setBodyTypesArray is called.
     */
    public void setBodyTypes(String bodyTypes) {
        this.bodyTypes = bodyTypes;
    }

    /**
     * Returns the stored array itself, so element changes made by the caller show through this
     * object.
     */
    public String[] getBodyTypesArray() {
        return bodyTypesArray;
    }

    public void setBodyTypesArray(String[] bodyTypesArray) {
        this.bodyTypesArray = bodyTypesArray;
    }

    public Long getProductCount() {
        return productCount;
    }

    public void setProductCount(Long productCount) {
        this.productCount = productCount;
    }

    /**
     * Returns 0 in place of null when the JSON had no count, so callers can unbox the result
     * directly.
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

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getBrandName() {
        return brandName;
    }

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getModelNames() {
        return modelNames;
    }

    /**
     * Does not re-split; modelNamesArray keeps its earlier value until setModelNamesArray is
     * called.
     */
    public void setModelNames(String modelNames) {
        this.modelNames = modelNames;
    }

    /**
     * May return null, so unboxing the result directly into a boolean can throw
     * NullPointerException.
     */
    public Boolean getSwap() {
        return isSwap;
    }

    public void setSwap(Boolean swap) {
        isSwap = swap;
    }

    public Boolean getCredit() {
        return isCredit;
    }

    public void setCredit(Boolean credit) {
        isCredit = credit;
    }

    public BigDecimal getPriceStart() {
        return priceStart;
    }

    public void setPriceStart(BigDecimal priceStart) {
        this.priceStart = priceStart;
    }

    public BigDecimal getPriceEnd() {
        return priceEnd;
    }

    public void setPriceEnd(BigDecimal priceEnd) {
        this.priceEnd = priceEnd;
    }

    public BigDecimal getYearStart() {
        return yearStart;
    }

    public void setYearStart(BigDecimal yearStart) {
        this.yearStart = yearStart;
    }

    public BigDecimal getYearEnd() {
        return yearEnd;
    }

    public void setYearEnd(BigDecimal yearEnd) {
        this.yearEnd = yearEnd;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String[] getModelNamesArray() {
        return modelNamesArray;
    }

    /**
     * Replaces only the array; modelNames keeps its old string.
     */
    public void setModelNamesArray(String[] modelNamesArray) {
        this.modelNamesArray = modelNamesArray;
    }
}
