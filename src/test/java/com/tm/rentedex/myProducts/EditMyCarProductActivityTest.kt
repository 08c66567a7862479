package com.tm.rentedex.myProducts

import com.tm.rentedex.databinding.ActivityEditMyCarProductBinding
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The old car edit screen: the stored listing as its form shows it. */
@RunWith(RobolectricTestRunner::class)
class EditMyCarProductActivityTest {

    @Test
    fun aFourDigitMileageIsShownInThousandsAsPublishingSendsIt() {
        // Not created: onCreate queues Volley requests, and Volley can't run here. The form is
        // inflated as onCreate does, and the detail response handed on as initProduct does.
        val activity = Robolectric.buildActivity(EditMyCarProductActivity::class.java).get()
        val binding = ActivityEditMyCarProductBinding.inflate(activity.layoutInflater)
        EditMyCarProductActivity::class.java.getDeclaredField("binding").apply { isAccessible = true }.set(activity, binding)
        EditMyCarProductActivity::class.java.getDeclaredMethod("showCarDetails", JSONObject::class.java)
            .apply { isAccessible = true }
            .invoke(activity, JSONObject("""{"mileage":5000}"""))
        // The field holds thousands: checkPublishFields sends "5" as 5000.
        assertEquals("5", binding.carMileageEt.text.toString())
    }
}
