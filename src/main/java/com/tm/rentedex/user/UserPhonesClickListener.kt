package com.tm.rentedex.user

import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.tm.rentedex.common.PhoneInputFormatter
import app.sync.CaseDispatchFunction
import kotlinx.coroutines.launch
import sms.SmsClient
import com.tm.rentedex.R

/**
 * kind picks the action, so one listener class serves several views.
 */
class UserPhonesClickListener(private val activity: UserPhonesActivity, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> activity.finish()
            1 -> activity.requestCode(false)
            2 -> {
                // The input can't be reopened while loading or once a confirmationId exists.
                if (!activity.loading && activity.confirmationId == null) {
                    activity.binding.actionLayout.visibility = View.VISIBLE
                    activity.binding.counterView.visibility = View.VISIBLE
                    activity.binding.inputLayout.visibility = View.GONE
                    activity.binding.dividerMiddle.isEnabled = true
                    activity.updateMargins()
                    activity.binding.dividerMiddle.requestFocus()
                }
            }

            3 -> if (!activity.loading) {
                activity.resetState()
            }

            4 -> if (!activity.loading) {
                // Digits are normalized before validation; only valid input starts a request.
                val nationalDigits = PhoneInputFormatter.normalizePhone((activity.binding.dividerMiddle as EditText).text)
                if (!PhoneInputFormatter.isValidPhone(nationalDigits)) {
                    Toast.makeText(activity, R.string.invalid_phone_number, Toast.LENGTH_LONG).show()
                } else {
                    // For digits "61234567" the phone is "+99361234567".
                    val phone = "+993" + nationalDigits
                    activity.pendingPhone = phone
                    activity.setLoading(true)
                    // An older code is cleared so it can't be confirmed against the new request.
                    activity.pendingCode = null
                    val actualPhone = activity.pendingPhone
                    val phoneHandler = UserPhonesProvider(activity, 1)
                    SmsClient.reset(activity)
                    activity.pendingCall = SmsClient.start(
                        activity, phoneHandler, CaseDispatchFunction(actualPhone, 21, activity)
                    )
                    activity.lifecycleScope.launch {
                        activity.sendPhone(phone)
                    }
                }
            }

            5 -> activity.confirmCode()
            else -> if (!activity.loading && activity.resendEnabled) {
                activity.pendingPhone?.let { resendPhone ->
                    activity.setLoading(true)
                    activity.pendingCode = null
                    val actualPhone = activity.pendingPhone
                    val phoneHandler = UserPhonesProvider(activity, 1)
                    SmsClient.reset(activity)
                    activity.pendingCall = SmsClient.start(
                        activity, phoneHandler, CaseDispatchFunction(actualPhone, 21, activity)
                    )
                    activity.lifecycleScope.launch {
                        activity.submitPhone(resendPhone)
                    }
                }
            }
        }
    }
}
