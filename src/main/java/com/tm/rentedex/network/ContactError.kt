/*
 * Sorts a failed seller-contact request into a denial or anything else.
 */
package com.tm.rentedex.network

/** Why a seller's contact could not be shown: the server denied the request, or any other failure. */
enum class ContactError {
    DENIED,
    GENERIC,
}
