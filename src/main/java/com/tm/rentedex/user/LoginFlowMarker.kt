/*
 * Declares a member-less interface that types can implement as a marker.
 */
package com.tm.rentedex.user

interface LoginFlowMarker
