package com.tm.rentedex.carProduct

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

// Supplies the fragment itself as the view-model owner.
class FragmentProviderLambda(
    private val fragment: CarProductFragment
) : Lambda<Fragment>(0), Function0<Fragment> {
    /**
     * Always the same instance, so every call resolves to one owner and one store.
     */
    override fun invoke(): Fragment = fragment
}
