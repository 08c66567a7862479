/*
 * Tests the Realm side of saved searches without any screen. SavedSearchWriter is invoked inside
 * writeBlocking as a write transaction, and SavedSearchExistsCheck is then queried against the
 * same realm. Each test starts from an emptied realm so that records left by other tests are not
 * counted.
 */
package com.tm.rentedex.carProduct.search

import android.app.Application
import com.tm.rentedex.realmModels.RealmProvider
import com.tm.rentedex.realmModels.SavedSearch
import io.realm.kotlin.ext.query
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The local store of saved searches: what an edit writes and how a taken name is found. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SavedSearchStoreTest {

    @Before
    fun emptyRealm() {
        RealmProvider.init()
        RealmProvider.get().writeBlocking { deleteAll() }
    }

    @Test
    fun anEditedSearchReplacesItsRecordAndKeepsItsName() {
        // Both writes use id 7. The second replaces the first instead of adding a record, so one
        // record remains, holding the later name and notify flag.
        RealmProvider.get().writeBlocking { SavedSearchWriter(SearchType.CAR, "7", "Cheap sedans", "brand0=1", false).invoke(this) }
        RealmProvider.get().writeBlocking { SavedSearchWriter(SearchType.CAR, "7", "Sedans", "brand0=1&yearStart=2010", true).invoke(this) }

        val stored = RealmProvider.get().query<SavedSearch>().find()
        assertEquals(1, stored.size)
        assertEquals("CAR", stored[0].type)
        assertEquals("Sedans", stored[0].name)
        assertTrue(stored[0].notificationEnabled)
    }

    @Test
    fun aNameIsTakenOnlyByAnotherSearchOfTheSameType() {
        RealmProvider.get().writeBlocking { SavedSearchWriter(SearchType.CAR, "7", "Sedans", "brand0=1", false).invoke(this) }

        // With no id given, the existing CAR search named Sedans counts as a clash.
        assertTrue(SavedSearchExistsCheck(null, SearchType.CAR, "Sedans").check())
        // The search being renamed keeps its own name without a clash.
        assertFalse(SavedSearchExistsCheck("7", SearchType.CAR, "Sedans").check())
        assertFalse(SavedSearchExistsCheck(null, SearchType.PART, "Sedans").check())
        // Neither another type nor a name that differs only in case clashes, so the match is exact
        // and per type.
        assertFalse(SavedSearchExistsCheck(null, SearchType.CAR, "sedans").check())
    }
}
