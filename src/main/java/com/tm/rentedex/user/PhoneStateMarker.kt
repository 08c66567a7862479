/*
 * Marker interface with no members.
 */
package com.tm.rentedex.user

interface PhoneStateMarker
