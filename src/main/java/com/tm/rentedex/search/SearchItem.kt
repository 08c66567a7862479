package com.tm.rentedex.search

/**
 * Sealed, so every implementation sits in this module and package.
 */
internal sealed interface SearchItem
