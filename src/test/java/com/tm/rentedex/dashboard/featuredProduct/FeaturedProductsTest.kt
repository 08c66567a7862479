/*
 * Tests FeaturedJsonUtils against an emptied Realm. saveFeaturedProducts stores the dashFeatured
 * array of an ads response, hasFeaturedProducts reports whether anything is stored, and fetch
 * reads the list back. fetch picks Russian or base texts by the app_language preference, which
 * language() writes synchronously. Passing null to language() clears it back to the default.
 */
package com.tm.rentedex.dashboard.featuredProduct

import android.app.Application
import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.tm.rentedex.realmModels.RealmProvider
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The home page's featured products, as the ads download stores them and the dashboard reads them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeaturedProductsTest {

    private val repository = FeaturedJsonUtils()
    /**
     * A getter, so every use takes the application Robolectric set up for the running test.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun emptyRealm() {
        RealmProvider.init()
        RealmProvider.get().writeBlocking { deleteAll() }
    }

    private fun language(code: String?) =
        context.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit().putString("app_language", code).commit()

    @Test
    fun aDownloadReplacesTheListAndItsRussianTextsShowInRussian() = runBlocking {
        // This first list is replaced by the second save, so p0 never appears in the fetch.
        repository.saveFeaturedProducts(JSONObject("""{"dashFeatured":[{"productId":"p0","type":"CAR","title":"Old"}]}"""))
        repository.saveFeaturedProducts(
            JSONObject(
                """{"dashFeatured":[
                    {"productId":"p1","type":"CAR","title":"Car","titleRu":"Машина","description":"d","timeLocation":"Ashgabat","img":"null","vip":false},
                    {"productId":"null","type":" ","title":"Part","titleRu":" ","description":"d2","descriptionRu":"д2","timeLocation":"Mary"}]}"""
            )
        )
        // After a save with entries, hasFeaturedProducts reports true.
        assertTrue(repository.hasFeaturedProducts())

        language("ru")
        val russian = repository.fetch(context)
        // titleRu is used where it has text. The blank titleRu " " falls back to the base title
        // "Part".
        assertEquals(listOf("Машина", "Part"), russian.map { it.title })
        // descriptionRu is taken in Russian the same way.
        assertEquals("д2", russian[1].description)
        // Blank and "null" texts are stored as absent; a missing vip flag counts as VIP.
        assertNull(russian[0].imageUrl)
        assertNull(russian[1].productId)
        assertNull(russian[1].type)
        // An explicit vip false stays false, and the entry with no vip key reads as true.
        assertEquals(listOf(false, true), russian.map { it.isVip })

        language(null)
        // With no language set, the base titles come back.
        assertEquals(listOf("Car", "Part"), repository.fetch(context).map { it.title })
    }

    @Test
    fun aResponseWithoutTheFeaturedKeyKeepsTheStoredList() = runBlocking {
        // An emptied Realm reports no featured products.
        assertFalse(repository.hasFeaturedProducts())
        // An entry with only a title is still stored and read back.
        repository.saveFeaturedProducts(JSONObject("""{"dashFeatured":[{"title":"Kept"}]}"""))
        // A response without dashFeatured, or one where it is not an array, leaves the stored list
        // untouched.
        repository.saveFeaturedProducts(JSONObject("""{"other":[]}"""))
        repository.saveFeaturedProducts(JSONObject("""{"dashFeatured":"not a list"}"""))
        assertEquals(listOf("Kept"), repository.fetch(context).map { it.title })
    }
}
