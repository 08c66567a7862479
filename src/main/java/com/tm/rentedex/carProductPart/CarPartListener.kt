/*
 * Declares an empty interface with no members to implement.
 */
package com.tm.rentedex.carProductPart

interface CarPartListener
