package com.tm.rentedex

/** The app's base activity under the name the chat, car form and product search screens use. */
typealias BaseActivity = BaseLocalizedActivity
