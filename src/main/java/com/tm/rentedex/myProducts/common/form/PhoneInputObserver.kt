package com.tm.rentedex.myProducts.common.form

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Releases a form's phone controller with the form ([kind] 1, the form's phone field). */
class PhoneInputObserver(val kind: Int, private val controller: PhoneInputController) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        controller.release()
    }
}
