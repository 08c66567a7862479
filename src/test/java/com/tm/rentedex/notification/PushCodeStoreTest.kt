/*
 * Checks how push codes land in Realm. RealmCodeWriteCoroutine2, run as the block of withContext,
 * stores one Caller row per run. writeRealmCode clears the child codes of the matching RealmCode
 * only. Each test starts from an emptied Realm, so the counts it asserts come from that test
 * alone.
 */
package com.tm.rentedex.notification

import android.app.Application
import com.tm.rentedex.realmModels.RealmProvider
import com.tm.rentedex.storage.Caller
import io.realm.kotlin.ext.query
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The codes of pushes kept in Realm when a push comes in or is opened. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushCodeStoreTest {

    @Before
    fun emptyRealm() {
        RealmProvider.init()
        // init has to run before get. Deleting every object means the two rows counted below are
        // only the ones written by this test.
        RealmProvider.get().writeBlocking { deleteAll() }
    }

    @Test
    fun anOpenedPushStoresItsCodeEachTime() = runBlocking {
        // The launcher hands the code of an opened push to this block on the IO dispatcher.
        withContext(Dispatchers.IO, RealmCodeWriteCoroutine2("CODE-7", null))
        // A second run with the same code adds a second row rather than replacing the first, hence
        // the expected size of 2.
        withContext(Dispatchers.IO, RealmCodeWriteCoroutine2("CODE-7", null))

        // The query matches callerLink against the code, passed as $0.
        val stored = RealmProvider.get().query<Caller>("callerLink == \$0", "CODE-7").find()
        assertEquals(2, stored.size)
    }

    @Test
    fun rewritingACodeEmptiesOnlyItsChildCodes() = runBlocking {
        RealmProvider.get().writeBlocking {
            // Two codes with one child each, so the test can see one emptied and the other left as
            // it was.
            copyToRealm(RealmCode().apply { code = "A"; childCodes.add("A1") })
            copyToRealm(RealmCode().apply { code = "B"; childCodes.add("B1") })
        }

        writeRealmCode("A")

        // associateBy keeps only the last row for a code, so the lookups below assume one row per
        // code.
        val codes = RealmProvider.get().query<RealmCode>().find().associateBy { it.code }
        assertTrue(codes.getValue("A").childCodes.isEmpty())
        assertEquals(listOf("B1"), codes.getValue("B").childCodes)
    }
}
