/*
 * Error state wrapping a ListLoadError, returned by PackageLoader for server and exception
 * failures.
 */
package com.tm.rentedex.user

import app.ui.ListLoadError

data class FailedState(
    val error: ListLoadError
) : UserBase() {
    override fun toString(): String = "Failed(error=$error)"
}
