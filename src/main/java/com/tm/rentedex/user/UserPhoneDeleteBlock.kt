/*
 * Sends a DELETE request with the normalized phone number through the activity's view model and
 * acts on the result. Success or already-confirmed reloads the phones and returns early without
 * clearing loading. A rejection shows its reason, and other results show an error toast with null.
 * Loading is then cleared if the activity is not destroyed.
 */
package com.tm.rentedex.user

import org.json.JSONObject

/** Отправляет запрос на удаление телефона и обрабатывает ответ. */
class UserPhoneDeleteBlock(
    private val activity: UserPhonesActivity,
    private val phone: UserPhone
) {
    suspend fun run() {
        when (val deleteResult = activity.viewModel.sendPhoneRequest(
            path = "path.user_phone_delete",
            payload = JSONObject().put("phoneNumber", UserPhonesActivity.normalizePhone(phone.phoneNumber)),
            method = HttpMethod.DELETE
        )) {
            is AuthSuccess,
            is AlreadyConfirmed -> {
                activity.loadPhones(true)
                return
            }

            is AuthRejected -> activity.showErrorToast(deleteResult.reason)
            EmptyResult,
            is CodeSent -> activity.showErrorToast(null)
        }
        if (!activity.isDestroyed) activity.setLoading(false)
    }
}
