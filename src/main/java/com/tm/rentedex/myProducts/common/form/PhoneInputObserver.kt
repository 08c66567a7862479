/*
 * Ties a phone controller's cleanup to a lifecycle: on destroy it calls release on the controller
 * when it is a PhoneInputController or a PhoneFieldController, and leaves any other object alone.
 */
package com.tm.rentedex.myProducts.common.form

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Releases a form's phone controller with the form ([kind] 1, the form's phone field): the car
 * form's [PhoneInputController] or the parts form's [PhoneFieldController].
 */
class PhoneInputObserver(val kind: Int, private val controller: Any) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        when (controller) {
            is PhoneInputController -> controller.release()
            is PhoneFieldController -> controller.release()
        }
    }
}
