package com.tm.rentedex.myProducts.common.stats

/** The name the part form uses for [ContactsStatInsetsPadder], the shared system-bar insets listener. */
typealias SystemBarInsetsListener = ContactsStatInsetsPadder
