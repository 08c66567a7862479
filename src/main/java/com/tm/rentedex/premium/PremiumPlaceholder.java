/*
 * Declares an abstract class with no members, so it can be subclassed but not instantiated.
 */
package com.tm.rentedex.premium;

public abstract class PremiumPlaceholder {
}
