package com.tm.rentedex.search

/**
 * Empty abstract base type; CarouselItem is one of its subclasses.
 */
sealed class SearchListItem
