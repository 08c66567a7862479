package com.tm.rentedex.common.bankCard

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

// Shows the cards again once the card form fires this event, then unregisters itself
internal class FragmentUnregisterCallback(private val fragment: BankCardFragment2) :
    FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentDestroyed(fragmentManager: FragmentManager, f: Fragment) {
        // Events for other fragments are ignored; the callback stays registered until a
        // BankCardFragment fires it.
        if (f is BankCardFragment) {
            fragment.showCards()
            fragment.childFragmentManager.unregisterFragmentLifecycleCallbacks(this)
        }
    }
}
