/*
 * Declares an empty interface, so implementers take on no methods.
 */
package com.tm.rentedex.otherProduct

interface OtherProductCallbacks
