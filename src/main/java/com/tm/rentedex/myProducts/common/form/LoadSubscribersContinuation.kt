/*
 * Fetches phones through the owner's repository and passes them to setPhoneList only when the
 * result is PhonesContent.
 */
package com.tm.rentedex.myProducts.common.form

import com.tm.rentedex.user.PhonesContent

internal class LoadSubscribersContinuation(
    private val owner: PhoneFieldController,
) {

    suspend fun execute() {
        val result = owner.repository.fetchPhones()
        if (result is PhonesContent) {
            owner.setPhoneList(result.phones)
        }
    }
}
