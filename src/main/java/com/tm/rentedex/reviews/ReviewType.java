/*
 * Holds one filter button's request name, label and chosen flag. The name and label are fixed when
 * it is built, and only the chosen flag can change afterwards.
 */
package com.tm.rentedex.reviews;

/**
 * One product type of the old reviews list's filter buttons: its request name (CAR, PART, OTHER),
 * the button's text, and whether the button is the chosen one.
 */
public class ReviewType {
    private final String name;
    private final String displayName;
    /**
     * Not final, so setSelected can move the choice between buttons in place.
     */
    private boolean selected;

    public ReviewType(String name, String displayName, boolean selected) {
        this.name = name;
        this.displayName = displayName;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
