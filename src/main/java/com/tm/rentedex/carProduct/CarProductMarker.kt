/*
 * Declares an empty interface with no members.
 */
package com.tm.rentedex.carProduct

interface CarProductMarker
