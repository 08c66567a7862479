package com.tm.rentedex.carProduct.search

/** How a year cell of the year picker stands to the picked range. */
enum class CarBodyState {
    /** Outside the range. */
    NORMAL,

    /** The first or last year of the range. */
    EDGE,

    /** Between the first and last year. */
    IN_RANGE,
}
