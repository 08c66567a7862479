/*
 * Carries an optional message as a PhoneStateMarker result value.
 */
package com.tm.rentedex.user

data class RefusedResult(
        val message: String?
    ) : PhoneStateMarker
