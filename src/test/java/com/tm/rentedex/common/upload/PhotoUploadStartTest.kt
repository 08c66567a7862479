/*
 * Starts the app, stores a login and a verified-phone flag, then opens CarProductFormActivity in
 * CREATE mode. It writes a small JPEG into the cache directory and adds it as an extra photo. The
 * photo must show as uploading at once. Once the upload ends with no server, it must have no
 * serverId and still point at its local file.
 */
package com.tm.rentedex.common.upload

import android.graphics.Bitmap
import com.tm.rentedex.myProducts.cars.form.CarFormIntent
import com.tm.rentedex.AppStart
import com.tm.rentedex.myProducts.cars.form.CarProductFormActivity
import com.tm.rentedex.settings.SettingsStore
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A photo added to a new car listing is uploaded at once; without a server the upload ends unsent. */
@RunWith(RobolectricTestRunner::class)
class PhotoUploadStartTest {

    @Test
    fun aPhotoAddedToTheCarFormStartsItsUploadWhichEndsWithoutAServerId() {
        val app = RuntimeEnvironment.getApplication()
        AppStart.main()
        // A signed-in seller with a verified phone, as My listings' add button requires.
        val settings = SettingsStore(app)
        // Stored credentials make the form treat the user as signed in.
        settings.saveLogin("user@example.com", "Bearer", "token")
        // The flag is written straight into the store's preferences under hasVerifiedPhone. commit
        // makes it land before the activity is built.
        settings.prefs.edit().putBoolean("hasVerifiedPhone", true).commit()
        val form = Robolectric.buildActivity(CarProductFormActivity::class.java, CarFormIntent.create(app, "CREATE", null)).setup().get()

        // The gallery hands the form a copy of the picked photo.
        val photo = File(app.cacheDir, "picked.jpg")
        // A 64 by 48 bitmap is compressed to JPEG at quality 90, so the form gets a real,
        // decodable image file.
        photo.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        form.addExtraPhoto(photo)
        // addExtraPhoto marks the photo as uploading before it returns.
        assertTrue(form.extraPhotos.single().uploading)

        // idleUntil returns whether the condition came true, so an upload that never ends fails
        // here.
        assertTrue(AppStart.idleUntil { !form.extraPhotos.single().uploading })
        assertNull(form.extraPhotos.single().serverId)
        // The failed photo keeps the path it was added with.
        assertEquals(photo.absolutePath, form.extraPhotos.single().filePath)
    }
}
