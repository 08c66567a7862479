/*
 * Declares an empty interface that adds no members to implementers.
 */
package com.tm.rentedex.carProductPart

interface CarProductPartMarker {
}
