package com.tm.rentedex.user

/** Marker interface. */
interface UserMarker
