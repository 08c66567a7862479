package com.tm.rentedex.user

/** The dates of a saved account's backup that the saved-accounts check sends (AccountBackupManager.loadBackup). */
data class AccountBackupDates(val today: String, val updatedAt: String)
