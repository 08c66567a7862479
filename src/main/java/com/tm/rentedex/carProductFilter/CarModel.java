/*
 * A bindable model row. The name, id and years are fixed at construction, while the brand link and
 * the check state can change afterwards. Only the check state notifies listeners, through a
 * registry that data binding attaches to via the add and remove methods.
 */
package com.tm.rentedex.carProductFilter;

import androidx.databinding.Bindable;
import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;

/**
 * A model of a car brand in the older brand and model pickers: its name, id, the years it was
 * made (when the server gives them), its brand and the picker's check state.
 */
public class CarModel implements Observable {

    // The model rows' data bindings listen here for the check state (as on CarBrand).
    private final transient PropertyChangeRegistry registry = new PropertyChangeRegistry();

    private final String modelName;
    private final Long modelId;
    private final String yearStart;
    private final String yearEnd;
    private CarBrand brand;
    private boolean selected;

    public CarModel(String modelName, Long modelId) {
        // Models made without years keep both year fields null.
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

    /**
     * The brand is not part of either constructor, so it stays null until this is called.
     */
    public void setBrand(CarBrand brand) {
        this.brand = brand;
    }

    @Bindable
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        // Listeners are notified on every call, even when the value does not change.
        this.selected = selected;
        // data binding id of the "selected" property
        registry.notifyChange(this, 16);
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        registry.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        registry.remove(callback);
    }
}
