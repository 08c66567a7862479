package com.tm.rentedex.carProductFilter;

/**
 * A model of a car brand in the older brand and model pickers: its name, id, the years it was
 * made (when the server gives them), its brand and the picker's check state.
 */
public class CarModel {

    private final String modelName;
    private final Long modelId;
    private final String yearStart;
    private final String yearEnd;
    private CarBrand brand;
    private boolean selected;

    public CarModel(String modelName, Long modelId) {
        this(modelName, modelId, null, null);
    }

    public CarModel(String modelName, Long modelId, String yearStart, String yearEnd) {
        this.modelName = modelName;
        this.modelId = modelId;
        this.yearStart = yearStart;
        this.yearEnd = yearEnd;
    }

    public String getModelName() {
        return modelName;
    }

    public Long getModelId() {
        return modelId;
    }

    public String getYearStart() {
        return yearStart;
    }

    public String getYearEnd() {
        return yearEnd;
    }

    public CarBrand getBrand() {
        return brand;
    }

    public void setBrand(CarBrand brand) {
        this.brand = brand;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
