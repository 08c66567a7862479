package com.tm.rentedex.favorite

/** Bir favori sayfası: öğeler ve devamında daha fazlası olup olmadığı. */
data class FavoritePage(val items: List<Any>, val hasMore: Boolean)
