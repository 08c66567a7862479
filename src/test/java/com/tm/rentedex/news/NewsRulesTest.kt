/*
 * Checks two display rules of the news model under a plain Application, so the app's own
 * Application class is not started. NewsTag.toHashtag picks the name in the app language, trims it
 * and adds a single "#". It falls back to the other language and then to the code. NewsCategory
 * must survive a real Bundle round trip through a Parcel and name itself in the app language.
 */
package com.tm.rentedex.news

import android.app.Application
import android.os.Bundle
import android.os.Parcel
import androidx.core.os.BundleCompat
import language.AppLanguage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rules the news screens show categories and tags by. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewsRulesTest {

    @Test
    fun aTagShowsInTheAppLanguageAsOneHashtag() {
        // The Turkmen name has spaces around it, and the hashtag comes out trimmed.
        val tag = NewsTag(code = "toyota", name = " Toyota ", nameRu = "Тойота")
        assertEquals("#Toyota", tag.toHashtag(AppLanguage.TURKMEN))
        assertEquals("#Тойота", tag.toHashtag(AppLanguage.RUSSIAN))
        // A missing name falls back to the other language, then to the code; a "#" is not doubled.
        assertEquals("#Toyota", NewsTag("x", null, "Toyota").toHashtag(AppLanguage.TURKMEN))
        assertEquals("#x", NewsTag("x", " ", null).toHashtag(AppLanguage.RUSSIAN))
        assertEquals("#auto", NewsTag("#auto", null, null).toHashtag(AppLanguage.TURKMEN))
        // With no name in either language and no code, the result is an empty string, not a lone
        // "#".
        assertEquals("", NewsTag(null, null, null).toHashtag(AppLanguage.TURKMEN))
    }

    @Test
    fun aCategoryReachesItsPageWholeAndIsNamedInTheAppLanguage() {
        val category = NewsCategory("5", "auto", "Awtoulag", "Авто", "https://img/c.png", "#FF0000")
        val parcel = Parcel.obtain()
        // Writing the whole Bundle to a Parcel and reading it back forces real parceling. The
        // check therefore covers NewsCategory's own write and read code rather than a held
        // reference.
        Bundle().apply { putParcelable("news_category", category) }.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        // The class loader is set so the rebuilt bundle can unparcel NewsCategory when it is read.
        val arguments = Bundle.CREATOR.createFromParcel(parcel).apply { classLoader = NewsCategory::class.java.classLoader }
        parcel.recycle()

        val copy = BundleCompat.getParcelable(arguments, "news_category", NewsCategory::class.java)
        assertEquals(category, copy)
        assertEquals("Awtoulag", copy!!.getLocalizedName(AppLanguage.TURKMEN))
        assertEquals("Авто", copy.getLocalizedName(AppLanguage.RUSSIAN))
        // With no Russian name, the Russian request falls back to the Turkmen one.
        assertEquals("Awtoulag", NewsCategory("5", null, "Awtoulag", null, null, null).getLocalizedName(AppLanguage.RUSSIAN))
    }
}
