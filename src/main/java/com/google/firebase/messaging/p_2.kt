package com.google.firebase.messaging

import com.tm.rentedex.myProducts.common.stats.ContactsStatInsetsPadder

/**
 * The screens' merged window-insets listener, selected by an int (status-bar spacer height,
 * top padding, side and bottom padding). It is the app's ContactsStatInsetsPadder, which holds
 * every selector.
 */
typealias p_2 = ContactsStatInsetsPadder
