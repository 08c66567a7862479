/*
 * Sealed marker type for the rows kept by the brand groups fragment.
 */
package com.tm.rentedex.carProduct

sealed interface CarProductEntry
