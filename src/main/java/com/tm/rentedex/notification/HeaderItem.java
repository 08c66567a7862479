/*
 * List entry for a section header identified only by a title resource id; equality, hash code and
 * text form all depend on titleRes alone.
 */
package com.tm.rentedex.notification;

public final class HeaderItem extends ListItem {
    public final int titleRes;

    public HeaderItem(int titleRes) {
        this.titleRes = titleRes;
    }

    @Override
    public final String toString() {
        return "Header(titleRes=" + this.titleRes + ")";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HeaderItem)) {
            return false;
        }
        HeaderItem other2 = (HeaderItem) other;
        return this.titleRes == other2.titleRes;
    }

    @Override
    public final int hashCode() {
        // Returning titleRes keeps hashCode consistent with equals, since headers with equal ids
        // hash alike.
        return this.titleRes;
    }
}
