package com.tm.rentedex.favorite

import collections.MutableListBuilder

/** Bir favori sayfası: öğeler ve devamında daha fazlası olup olmadığı. */
data class FavoritePage(val items: MutableListBuilder, val hasMore: Boolean)
