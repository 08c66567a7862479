package com.tm.rentedex.common;

import kotlin.collections.I_2;

/**
 * Only uppercase letters with a Latin twin are listed. Lowercase and other Cyrillic letters have
 * no entry, so lookups for them miss.
 */
public abstract class LookalikeCharacters {
    // Maps Cyrillic capital letters to the Latin letters they look like.
    public static final Object lookalikeMap = I_2.h(
            new Q4.y_2('\u0410', 'A'),
            new Q4.y_2('\u0412', 'B'),
            new Q4.y_2('\u0415', 'E'),
            new Q4.y_2('\u041a', 'K'),
            new Q4.y_2('\u041c', 'M'),
            new Q4.y_2('\u041d', 'H'),
            new Q4.y_2('\u041e', 'O'),
            new Q4.y_2('\u0420', 'P'),
            new Q4.y_2('\u0421', 'C'),
            new Q4.y_2('\u0422', 'T'),
            new Q4.y_2('\u0423', 'Y'),
            new Q4.y_2('\u0425', 'X')
    );
}
