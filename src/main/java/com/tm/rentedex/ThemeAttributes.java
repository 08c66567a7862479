package com.tm.rentedex;

/**
 * Shared static single-entry arrays. Callers must not write into them.
 */
public abstract class ThemeAttributes {

    public static final int[] primaryAttrs = {2130969103};
    public static final int[] secondaryAttrs = {2130969424};

}
