/*
 * Provides a fixed map from twelve Cyrillic capital letters to the Latin capitals of the same
 * shape, typed as Object, so callers cast it before a lookup.
 */
package com.tm.rentedex.common;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * A Cyrillic letter with no Latin twin is not in the map, so looking it up gives null.
 */
public abstract class LookalikeCharacters {
    // Maps Cyrillic capital letters to the Latin letters they look like.
    public static final Object lookalikeMap = MapsKt.mapOf(
            new Pair<>('\u0410', 'A'),
            new Pair<>('\u0412', 'B'),
            new Pair<>('\u0415', 'E'),
            new Pair<>('\u041a', 'K'),
            new Pair<>('\u041c', 'M'),
            new Pair<>('\u041d', 'H'),
            new Pair<>('\u041e', 'O'),
            new Pair<>('\u0420', 'P'),
            new Pair<>('\u0421', 'C'),
            new Pair<>('\u0422', 'T'),
            new Pair<>('\u0423', 'Y'),
            new Pair<>('\u0425', 'X')
    );
}
