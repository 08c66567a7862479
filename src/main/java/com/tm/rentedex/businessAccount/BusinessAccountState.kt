/*
 * A one-property contract that lets late image callbacks check which list position a view still
 * shows.
 */
package com.tm.rentedex.businessAccount

/**
 * A view that shows one position of a business list at a time: [selectedIndex] is that position,
 * null while nothing is shown. Late image-load callbacks compare it with the position they were
 * started for.
 */
interface BusinessAccountState {
    val selectedIndex: Int?
}
