/*
 * Holds a ListLoadError as a UserSettingsBase state.
 */
package com.tm.rentedex.user

import app.ui.ListLoadError

class FailedState2(val error: ListLoadError) : UserSettingsBase() {

    /**
     * Two instances are equal exactly when their errors are equal, which matches hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FailedState2) return false
        if (error != other.error) return false
        return true
    }

    override fun hashCode(): Int {
        return error.hashCode()
    }

    override fun toString(): String {
        return "Failed(error=$error)"
    }
}
