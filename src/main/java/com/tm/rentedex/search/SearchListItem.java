/*
 * Empty abstract base type for search list entries; CarouselItem extends it.
 */
package com.tm.rentedex.search;

public abstract class SearchListItem  {

}
