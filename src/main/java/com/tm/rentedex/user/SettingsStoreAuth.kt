/*
 * Extension functions on SettingsStore that keep the pending sign-in confirmation in its
 * preferences. Each save first clears every key in CONFIRMATION_KEYS, then writes its own keys
 * with a fresh timestamp. So only one kind of confirmation is stored at a time. applyLoginFrom
 * clears the same keys before storing the session. Writes use commit, which finishes on the
 * calling thread before returning.
 */
package com.tm.rentedex.user

import com.tm.rentedex.settings.SettingsStore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/*
 * The sign-in flow's pending confirmation in the settings store. A confirmation waits under
 * "confirmationId" with its send time in "confirmationIdPutTime" (local time, the pattern below;
 * PhoneConfirmationFragment counts the five-minute resend lock from it) and one of: "confirmEmail"
 * (e-mail code), "confirmSignPhone" (SMS code), or "confirmManual" with "confirmedPhoneNumber" and
 * "confirmationCode" (the user sends the code by SMS).
 */

private val CONFIRMATION_KEYS = listOf(
    "confirmEmail",
    "confirmationId",
    "confirmationIdPutTime",
    "confirmManual",
    "confirmedPhoneNumber",
    "confirmSignPhone",
    "confirmationCode",
)

/**
 * A new formatter on each call avoids sharing SimpleDateFormat, which is not thread-safe. The text
 * follows the default locale.
 */
private fun confirmationTime(): String = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault()).format(Date())

/** Drops any pending confirmation. */
fun SettingsStore.clearConfirmation() {
    val editor = prefs.edit()
    // All removals go into one editor and land in a single commit.
    CONFIRMATION_KEYS.forEach { editor.remove(it) }
    editor.commit()
}

/** An e-mail sign-in now waits for the code sent to [fullEmail]. */
fun SettingsStore.saveEmailConfirmation(fullEmail: String, confirmationId: String) {
    // Clearing first removes keys left by an earlier phone or manual attempt, such as
    // confirmationCode.
    clearConfirmation()
    prefs.edit()
        .putString("confirmEmail", fullEmail)
        .putString("confirmationId", confirmationId)
        .putString("confirmationIdPutTime", confirmationTime())
        .commit()
}

/** A phone sign-in now waits for the SMS code sent to [signPhone]; the resend lock starts now. */
fun SettingsStore.savePhoneConfirmation(signPhone: String, confirmationId: String) {
    clearConfirmation()
    prefs.edit()
        .putString("confirmSignPhone", signPhone)
        .putString("confirmationId", confirmationId)
        .putString("confirmationIdPutTime", confirmationTime())
        .commit()
}

/** A phone sign-in now waits for the user to send [confirmationCode] by SMS to [confirmedPhone]. */
fun SettingsStore.saveManualConfirmation(
    signPhone: String,
    confirmedPhone: String?,
    manual: String?,
    confirmationId: String?,
    confirmationCode: String?,
) {
    // Nullable values go straight to putString. In SharedPreferences a null value removes that
    // key.
    clearConfirmation()
    prefs.edit()
        .putString("confirmSignPhone", signPhone)
        .putString("confirmedPhoneNumber", confirmedPhone)
        .putString("confirmManual", manual)
        .putString("confirmationId", confirmationId)
        .putString("confirmationCode", confirmationCode)
        .putString("confirmationIdPutTime", confirmationTime())
        .commit()
}

/** Stores the session a confirmed code returned; the pending confirmation is done. */
fun SettingsStore.applyLoginFrom(username: String, tokenType: String, accessToken: String) {
    clearConfirmation()
    // The confirmation is dropped before saveLogin runs, so a stored session never sits beside a
    // pending code.
    saveLogin(username, tokenType, accessToken)
}

/** When the profile was last fetched (set by applyProfileJson), or null. */
fun SettingsStore.getProfileCacheTimeMillis(): Long? = prefs.getLong("profileGetTime", 0L).takeIf { it > 0L }
