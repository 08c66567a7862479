/*
 * ProductContactStore keeps a seller's phones per product type and id in Realm. save writes or
 * replaces an entry, and apply reads it back against the product's update time, dropping entries
 * older than that. Before each test Realm is initialised and emptied, so entry counts and eviction
 * start from zero. The tests run in runBlocking because the store's calls suspend.
 */
package com.tm.rentedex.realmModels

import android.app.Application
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The seller contact cache of the product detail screens, kept in Realm. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductContactStoreTest {

    @Before
    fun emptyRealm() {
        RealmProvider.init()
        RealmProvider.get().writeBlocking { deleteAll() }
    }

    @Test
    fun savedContactsAreFoundByProductAndType() = runBlocking {
        // The id " 42 " is trimmed on save, so apply with "42" finds it. Of the extra phones, "7"
        // is left out and only the full number is kept.
        ProductContactStore.save(ProductContactStore.TYPE_CAR, " 42 ", "+99361000001", listOf("+99362000002", "7"))

        // The third argument is the product's update time; 0L is older than any save, so the entry
        // counts as current.
        val phones = ProductContactStore.apply(ProductContactStore.TYPE_CAR, "42", 0L)
        assertEquals(SavedProductPhones("+99361000001", listOf("+99362000002")), phones)
        // The same id under TYPE_PART finds nothing: entries are keyed by type as well as id.
        assertNull(ProductContactStore.apply(ProductContactStore.TYPE_PART, "42", 0L))
    }

    @Test
    fun savingAgainUpdatesTheEntryAndANewerUpdateDropsIt() = runBlocking {
        ProductContactStore.save(ProductContactStore.TYPE_OTHER, "7", "+99361000001", emptyList())
        // A second save for the same type and id replaces the phone instead of adding an entry.
        ProductContactStore.save(ProductContactStore.TYPE_OTHER, "7", "+99365000005", emptyList())
        assertEquals(SavedProductPhones("+99365000005", emptyList()), ProductContactStore.apply(ProductContactStore.TYPE_OTHER, "7", 0L))

        // The product changed on the server after the contact was cached: the entry is stale.
        assertNull(ProductContactStore.apply(ProductContactStore.TYPE_OTHER, "7", System.currentTimeMillis() + 1000))
        // The stale read also removed the entry, so even a read with 0L now finds nothing.
        assertNull(ProductContactStore.apply(ProductContactStore.TYPE_OTHER, "7", 0L))
    }

    @Test
    fun theThousandthEntryOfATypeEvictsTheOldest() = runBlocking {
        // "oldest" is saved before all other parts. The sleep keeps the later saves' times
        // strictly after it, so it is unambiguously the first of its type.
        ProductContactStore.save(ProductContactStore.TYPE_PART, "oldest", "+99361000001", emptyList())
        ProductContactStore.save(ProductContactStore.TYPE_CAR, "car", "+99361000002", emptyList())
        Thread.sleep(5)
        // The 999 saves make 1000 TYPE_PART entries. Only the oldest of that type is evicted:
        // part1 stays, and the car entry of another type is untouched.
        for (i in 1 until 1000) {
            ProductContactStore.save(ProductContactStore.TYPE_PART, "part$i", "+99361000003", emptyList())
        }

        assertNull(ProductContactStore.apply(ProductContactStore.TYPE_PART, "oldest", 0L))
        assertNotNull(ProductContactStore.apply(ProductContactStore.TYPE_PART, "part1", 0L))
        assertNotNull(ProductContactStore.apply(ProductContactStore.TYPE_CAR, "car", 0L))
    }
}
