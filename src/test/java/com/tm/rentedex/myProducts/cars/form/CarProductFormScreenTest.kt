// Waits in src/test/pending until CarProductFormActivity compiles in the build (it needs
// BaseActivity, ApiRepository and the car search classes); then it moves to src/test/java.
package com.tm.rentedex.myProducts.cars.form

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.internal.mlkit_code_scanner.s3_2
import com.tm.rentedex.settings.SettingsStore
import com.tm.rentedex.user.UserAuthActivity
import com.tm.rentedex.user.UserAuthDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Who may open the car form, as "Add a car" on My cars opens it (s3_2, CREATE). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CarProductFormScreenTest {

    private lateinit var context: Context

    @Before
    fun setUp() {
        context = ApplicationProvider.getApplicationContext()
        context.getSharedPreferences(SettingsStore.PREFS_NAME, Context.MODE_PRIVATE).edit().clear().commit()
    }

    @Test
    fun aSignedOutUserIsSentToSignInAndTheFormCloses() {
        val activity = Robolectric.buildActivity(CarProductFormActivity::class.java, s3_2.a(context, "CREATE", null)).setup().get()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(UserAuthActivity::class.java.name, next.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aSignedInUserWithoutAVerifiedPhoneChoosesAnAccountAndLeavingTheDialogClosesTheForm() {
        context.getSharedPreferences(SettingsStore.PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putString(SettingsStore.KEY_ACCESS_TOKEN, "token").commit()
        val activity = Robolectric.buildActivity(CarProductFormActivity::class.java, s3_2.a(context, "CREATE", null)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("saved_accounts") as UserAuthDialogFragment
        assertFalse(activity.isFinishing)
        dialog.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
