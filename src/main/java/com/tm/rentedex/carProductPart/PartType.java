/*
 * Holds one part type's English name, Ru name and numeric id. The no-argument constructor leaves
 * both names empty and the id at 0L, which PartCategoryListFragment treats as no part type chosen.
 */
package com.tm.rentedex.carProductPart;

public class PartType {
    private String partTypeName="";
    private String partTypeNameRu="";
    private Long partTypeId=0L;

    public PartType() {
    }

    public PartType(String partTypeName, String partTypeNameRu, Long partTypeId) {
        this.partTypeName = partTypeName;
        this.partTypeNameRu = partTypeNameRu;
        this.partTypeId = partTypeId;
    }

    /**
     * Only the exact code "en" returns the English name; any other language gets the Ru name, and
     * a null lang throws.
     */
    public String getPartTypeName(String lang) {
        if(lang.equals("en"))
            return getPartTypeName();
        else
            return getPartTypeNameRu();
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

    public Long getPartTypeId() {
        return partTypeId;
    }

    public void setPartTypeId(Long partTypeId) {
        this.partTypeId = partTypeId;
    }
}
