/*
 * A plain enum with no fields; the declared order fixes each constant's ordinal.
 */
package com.tm.rentedex.common.upload

/** Where one part of a split photo upload stands. */
enum class UploadStatus {
    WAITING,
    SUCCESS,
    FAILURE,
}
