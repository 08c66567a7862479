/*
 * Holds one picker entry: the names and the id are fixed at construction, and only the selected
 * mark changes as the picker toggles it.
 */
package com.tm.rentedex.utils;

/** A car colour of the older screens' colour pickers, with its Turkmen and Russian names. */
public class CarColor {

    private final String name;
    private final String name_ru;
    /**
     * Boxed, so an entry may be built without an id.
     */
    private final Long id;
    private boolean selected;

    public CarColor(String name, String name_ru, Long id) {
        this.name = name;
        this.name_ru = name_ru;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getName_ru() {
        return name_ru;
    }

    public Long getId() {
        return id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
