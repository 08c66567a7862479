/*
 * Tests CityRepository against a cities.json file in the app's private "profile" directory and a
 * last-update time held by SettingsStore. setUp clears the app_settings preferences and deletes
 * the file, so each test starts with no stored list and no language. Each test then writes the
 * file or the time itself and reads the outcome through isCacheStale, loadCachedCities and
 * fetchCities. No server is set, so fetchCities only takes its failure path.
 */
package com.tm.rentedex.common.city

import android.app.Application
import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.tm.rentedex.settings.SettingsStore
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The city list's cache (cities.json and its time) and the failed fetch the pickers fall back from. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CityRepositoryTest {

    private lateinit var context: Context
    private lateinit var cache: File

    @Before
    fun setUp() {
        context = RuntimeEnvironment.getApplication()
        // Clearing app_settings resets the app language that the second test sets. commit writes
        // it synchronously, before any repository reads it.
        context.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit().clear().commit()
        // This is where the repository reads and writes its list. Deleting the file keeps a list
        // from an earlier test from leaking in.
        cache = File(context.getDir("profile", Context.MODE_PRIVATE), "cities.json")
        cache.delete()
    }

    @Test
    fun theCacheIsStaleWithoutATimeAndOnceADayHasPassed() {
        val repository = CityRepository(context)
        // A repository with no recorded update time reports its cache as stale.
        assertTrue(repository.isCacheStale())

        val settings = SettingsStore(context)
        // Twenty-three hours ago is inside the one-day window, so the cache is fresh. At a full 24
        // hours it is already stale.
        settings.citiesLastUpdated = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(23)
        // The same repository sees the new time, so staleness is read on each call and is not
        // fixed when the repository is built.
        assertFalse(repository.isCacheStale())
        settings.citiesLastUpdated = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(24)
        assertTrue(repository.isCacheStale())
    }

    @Test
    fun cachedCitiesReadInTheAppLanguageAndDropEntriesWithoutAnId() = runBlocking {
        // The cache mixes a numeric and a string id, a child without an id, a top-level entry
        // without an id, a bare string and an entry that has only name_ru.
        cache.writeText(
            """[{"id":1,"name":"Ashgabat","name_ru":"Ашхабад","cities":[{"id":"11","name":"Berkararlyk"},{"name":"none"}]},
               {"name":"no id"}, "text", {"id":"2","name_ru":"Мары"}]"""
        )
        // With the app language set to "ru", names are read from name_ru.
        context.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit().putString("app_language", "ru").commit()

        val cities = CityRepository(context).loadCachedCities()!!

        // Entries without an id and non-object entries are dropped, and the numeric id 1 is read
        // back as the string "1".
        assertEquals(listOf("1", "2"), cities.map { it.id })
        assertEquals(listOf("Ашхабад", "Мары"), cities.map { it.name })
        // The child without an id is dropped by the same rule.
        assertEquals(listOf("11"), cities[0].children.map { it.id })
    }

    @Test
    fun anUnreadableCacheIsDroppedAndFetchedAgain() = runBlocking {
        cache.writeText("{not a list")
        SettingsStore(context).citiesLastUpdated = System.currentTimeMillis()
        val repository = CityRepository(context)

        // A file that is not a JSON list gives null and is deleted. The cache counts as stale
        // again even though its time was just set.
        assertNull(repository.loadCachedCities())
        assertFalse(cache.exists())
        assertTrue(repository.isCacheStale())
    }

    @Test
    fun aFetchWithoutAServerGivesNullAndKeepsTheCache() = runBlocking {
        cache.writeText("""[{"id":"1","name":"Ashgabat"}]""")
        val repository = CityRepository(context)

        // With nothing to reach, the fetch returns null instead of throwing, and the file on disk
        // is left as it was.
        assertNull(repository.fetchCities())
        assertEquals(1, repository.loadCachedCities()!!.size)
    }
}
