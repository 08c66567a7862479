/*
 * PopupJson.parse reads a popup from JSON text; its second argument selects the Russian texts
 * where they exist. The tests check which JSON field fills which property, and what missing,
 * unknown or malformed input gives.
 */
package com.tm.rentedex.popup

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The server popup as the settings check or a push stores it. */
class PopupJsonTest {

    @Test
    fun thePopupReadsItsTextsInTheAppLanguage() {
        val json = """{"id":"12","mediaType":"image","img":"https://img/p.png","type":"WEBVIEW_DETAIL",
            "openUrl":"https://example.org","title":"Sale","titleRu":"Скидка","body":"Body","buttonText":"Open"}"""
        // With false, "title" is used; "img" fills imageUrl, and the lower-case "image" still
        // matches MediaType.IMAGE.
        val turkmen = PopupJson.parse(json, false)!!
        assertEquals(MediaType.IMAGE, turkmen.mediaType)
        assertEquals("Sale", turkmen.title)
        assertEquals("https://img/p.png", turkmen.imageUrl)
        assertEquals("https://example.org", turkmen.openUrl)
        // With true, "titleRu" replaces "title" while other fields are read as before.
        val russian = PopupJson.parse(json, true)!!
        assertEquals("Скидка", russian.title)
        // No Russian body or button text: the default ones are kept.
        assertEquals("Body", russian.body)
        assertEquals("Open", russian.buttonText)
    }

    @Test
    fun missingPartsReadAsAbsentAndBrokenTextAsNoPopup() {
        // An unknown media type such as "VIDEO" falls back to TEXT. A missing id and a blank title
        // read as empty strings, and the text "null" for productId reads as null.
        val popup = PopupJson.parse("""{"mediaType":"VIDEO","productId":"null","title":" "}""", false)!!
        assertEquals(MediaType.TEXT, popup.mediaType)
        assertEquals("", popup.id)
        assertEquals("", popup.title)
        assertNull(popup.productId)
        assertNull(popup.imageUrl)
        // Text that is not JSON and a null input both give null instead of throwing.
        assertNull(PopupJson.parse("not json", false))
        assertNull(PopupJson.parse(null, true))
    }
}
