/*
 * Declares an empty public class with no fields or methods; it carries no data or behavior.
 */
package com.tm.rentedex.businessAccount;

public class BusinessProfile {
}
