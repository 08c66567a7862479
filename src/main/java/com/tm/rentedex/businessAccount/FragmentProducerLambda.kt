/*
 * Returns the category fragment it was built with; ViewModelStoreOwnerProducerLambda uses it to
 * obtain the owner.
 */
package com.tm.rentedex.businessAccount

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentProducerLambda(fragment: BusinessAccountCategoryFragment) : Lambda<Fragment>(0),
    () -> Fragment {

    private val fragment: Fragment = fragment

    override fun invoke(): Fragment = this.fragment

}
