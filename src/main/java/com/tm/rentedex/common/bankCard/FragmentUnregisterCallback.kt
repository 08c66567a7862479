package com.tm.rentedex.common.bankCard

import androidx.fragment.app.E_2
import androidx.fragment.app.d0_2
import com.google.android.gms.internal.mlkit_code_scanner.z4_2

// Shows the cards again once the card form fires this event, then unregisters itself
internal class FragmentUnregisterCallback(private val fragment: BankCardFragment2) :
    z4_2() {
    override fun b(fragmentManager: d0_2, f: E_2) {
        // Events for other fragments are ignored; the callback stays registered until a
        // BankCardFragment fires it.
        if (f is BankCardFragment) {
            fragment.showCards()
            fragment.l().i0(this)
        }
    }
}
