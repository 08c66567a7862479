/*
 * Holds two anchored regexes, one for keys of 1 to 32 uppercase letters or underscores and one for
 * identifiers of 1 to 64 letters, digits, underscores or hyphens, plus a set of two restricted
 * type names.
 */
package com.tm.rentedex.search;

import java.util.Set;

import kotlin.text.Regex;

public abstract class SearchPatterns {
    public static final Regex upperKeyPattern = new   Regex("^[A-Z_]{1,32}$");
    public static final Regex identifierPattern =  new   Regex("^[A-Za-z0-9_-]{1,64}$");
    public static final Set<String> restrictedTypes ;
    static {
        String[]types = new String[]{"PROFILE", "ADVERTISING"};
        restrictedTypes=  kotlin.collections.SetsKt.setOf(types);
    }
}
