/*
 * Holds two one-element int arrays of attribute ids, shared as constants.
 */
package com.tm.rentedex;

public abstract class ThemeAttributes {

    public static final int[] primaryAttrs = {R.attr.maxLines};
    public static final int[] secondaryAttrs = {R.attr.maxHeight};

}
