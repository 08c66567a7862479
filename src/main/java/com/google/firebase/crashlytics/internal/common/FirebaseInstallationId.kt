/*
 * Holds a Firebase installation ID and auth token, either of which may be null. Two instances are
 * equal exactly when both fields match, with null matching null.
 */
package com.google.firebase.crashlytics.internal.common

class FirebaseInstallationId(@JvmField val fid: String?, @JvmField val authToken: String?) {

    override fun toString(): String {
        return "FirebaseInstallationId(fid=" + fid + ", authToken=" + authToken + ')'
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FirebaseInstallationId) {
            return false
        }
        if (fid != other.fid) {
            return false
        }
        if (authToken != other.authToken) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val fid = this.fid
        // A null field hashes as 0, and the fid hash is weighted by 31 before authToken's hash is
        // added.
        val hashCode = (fid?.hashCode() ?: 0) * 31
        val authToken = this.authToken
        return hashCode + (authToken?.hashCode() ?: 0)
    }
}
