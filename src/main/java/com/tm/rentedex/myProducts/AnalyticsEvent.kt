package com.tm.rentedex.myProducts

/** The three kinds of my listings, under which the hub keeps its counts. */
enum class AnalyticsEvent { CARS, PARTS, OTHER }
