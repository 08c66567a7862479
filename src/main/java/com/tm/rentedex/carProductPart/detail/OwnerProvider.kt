/*
 * Supplies the detail fragment itself whenever a Fragment owner is requested.
 */
package com.tm.rentedex.carProductPart.detail

import androidx.fragment.app.Fragment

internal class OwnerProvider(private val fragment: ProductPartDetailFragment) : () -> Fragment {
    override fun invoke() = fragment
}
