/*
 * Empty abstract base type for search header items; it declares no members.
 */
package com.tm.rentedex.search;

public abstract class SearchHeaderItem {

}
