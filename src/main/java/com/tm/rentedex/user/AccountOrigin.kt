package com.tm.rentedex.user

/**
 * Where the app goes after an account was signed in or switched. Passed between screens by name
 * (the "origin" argument and the "account_switch_origin" extra).
 */
enum class AccountOrigin {
    /** Stay on the screen that asked for the account. */
    StayOnScreen,

    /** Go back to the main screen. */
    GoToHome,

    /** Back to the profile, whose account data is refreshed. */
    ReturnToProfile,
}
