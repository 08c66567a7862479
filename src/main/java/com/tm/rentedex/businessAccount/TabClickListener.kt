/*
 * Smooth-scrolls the owner's pager to the tab's page, sending any page other than 0 to page 1; the
 * click reads owner.binding, which throws if the view is gone.
 */
package com.tm.rentedex.businessAccount

import android.view.View

class TabClickListener(private val owner: BusinessAccountFragment, private val page: Int) : View.OnClickListener {

    override fun onClick(view: View) {

        when (page) {

            0 -> owner.binding.pager.setCurrentItem(0, true)

            else -> owner.binding.pager.setCurrentItem(1, true)

        }

    }

}
