/*
 * Hands a news list's adapter the fragment that hosts its list.
 */
package com.tm.rentedex.news

import androidx.fragment.app.Fragment

/** What a news list's adapter reaches of the list screen it shows in. */
interface NewsListener {
    val fragment: Fragment
}
