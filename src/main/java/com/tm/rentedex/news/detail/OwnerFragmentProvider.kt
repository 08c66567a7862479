/*
 * Wraps a NewsDetailFragment as a no-argument function that returns that fragment as the owner.
 */
package com.tm.rentedex.news.detail

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

/** Supplies the owning fragment for `viewModels()`. */
class OwnerFragmentProvider(fragment: NewsDetailFragment) : Lambda<Any>(0), () -> Any {
    /**
     * Kept as a Fragment and returned unchanged on every call.
     */
    private val fragment: Fragment = fragment

    override fun invoke(): Any {
        return fragment
    }
}
