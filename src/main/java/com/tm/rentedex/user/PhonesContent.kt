/*
 * Settings state carrying the user's parsed phone list.
 */
package com.tm.rentedex.user

data class PhonesContent(
    val phones: List<UserPhone>
) : UserSettingsBase()
