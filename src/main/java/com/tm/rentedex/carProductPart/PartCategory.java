/*
 * Holds one part category: two names, an id, an optional image and a list of part types. The
 * language-aware getter picks the first name for "en" and the second for every other code, and
 * getPartTypes keeps callers from receiving a null list.
 */
package com.tm.rentedex.carProductPart;

import java.util.ArrayList;
import java.util.List;

public class PartCategory {

    private String partCategoryName;
    private String partCategoryNameRu;
    private String img;
    private Long partCategoryId;
    private List<PartType> partTypes;

    /**
     * img stays null with this constructor; partTypes starts out empty.
     */
    public PartCategory(String carCategoryName, String carCategoryNameRu, Long carCategoryId) {
        this.partCategoryName = carCategoryName;
        this.partCategoryNameRu = carCategoryNameRu;
        this.partCategoryId = carCategoryId;
        this.partTypes = new ArrayList<>();
    }

    public PartCategory(String carCategoryName, String carCategoryNameRu, Long carCategoryId,  String img) {
        this.partCategoryName = carCategoryName;
        this.partCategoryNameRu = carCategoryNameRu;
        this.partCategoryId = carCategoryId;
        this.partTypes = new ArrayList<>();
        this.img = img;
    }

    /**
     * Only exactly "en" selects the first name; any other code picks the second, and a null lang
     * throws NullPointerException.
     */
    public String getPartCategoryName(String lang) {
        if (lang.equals("en")) {
            return getPartCategoryName();
        } else {
            return getPartCategoryNameRu();
        }
    }

    public String getPartCategoryName() {
        return partCategoryName;
    }

    public void setPartCategoryName(String carCategoryName) {
        this.partCategoryName = carCategoryName;
    }

    public String getPartCategoryNameRu() {
        return partCategoryNameRu;
    }

    public void setPartCategoryNameRu(String carCategoryNameRu) {
        this.partCategoryNameRu = carCategoryNameRu;
    }

    public String getImg() {
        return img;
    }

    public Long getPartCategoryId() {
        return partCategoryId;
    }

    public void setPartCategoryId(Long carCategoryId) {
        this.partCategoryId = carCategoryId;
    }

    public List<PartType> getPartTypes() {
        // Reached only after setPartTypes(null); the fresh empty list is not stored, so items
        // added to it are lost.
        if (this.partTypes == null) {
            return new ArrayList<>();
        }
        return partTypes;
    }

    public void setPartTypes(List<PartType> carTypes) {
        this.partTypes = carTypes;
    }
}
