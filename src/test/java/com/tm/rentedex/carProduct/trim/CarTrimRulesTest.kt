/*
 * Plain JVM tests of the trim model: which CarModelTrimItem rows act as group headers, the key
 * that identifies a picked row again, and what CarTrimSelection carries.
 */
package com.tm.rentedex.carProduct.trim

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The trim picker's rows and the selection it returns. */
class CarTrimRulesTest {

    @Test
    fun aRowWithoutSlugHeadsItsGroupAndCannotBePicked() {
        // A blank slug, here a single space, makes the row a header that cannot be ticked.
        val header = CarModelTrimItem(id = 1, parentId = 10, name = "Sedan", slug = " ", docCount = 0)
        val trim = CarModelTrimItem(id = 2, parentId = 10, name = "GT", slug = "gt", docCount = 4)
        assertTrue(header.isHeader())
        assertTrue(header.isDisabled)
        assertFalse(trim.isDisabled)
        // The key reopens the picker with the same row checked: parent and slug together.
        assertEquals("10|gt", trim.key)
        // CarTrimRow keeps the item it wraps unchanged alongside its label.
        assertEquals(trim, CarTrimRow(trim, "GT (4)", true).trim)
    }

    @Test
    fun theSelectionSendsSlugsAsIdsAndShowsTheNamesJoined() {
        // The three lists are ids, names and keys, and the ids are the slugs.
        val selection = CarTrimSelection(listOf("gt", "sport"), listOf("GT", "Sport"), listOf("10|gt", "10|sport"))
        assertEquals(listOf("gt", "sport"), selection.ids)
        assertTrue(selection.isNotEmpty())
        assertTrue(CarTrimSelection().isEmpty())
        // Blank names are dropped before the rest are joined with a comma and a space.
        assertEquals("GT, Sport", selection.names.filter { it.isNotBlank() }.joinToString(", "))
    }
}
