/*
 * Builds HeroImageAdapter2 outside any RecyclerView, then creates and binds two view holders by
 * hand in a themed application context. It checks the placeholder, the drawable, the scale type
 * and clickability on a hero page and on a plain page without an image.
 */
package com.tm.rentedex.common.heroImageViewer

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The image pager of the listing screens: the hero page and pages without an image. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HeroImagePagerTest {

    @Test
    fun pagesWithoutAnImageShowTheFallbackAndOnlyTheHeroCanBeTapped() {
        val context = RuntimeEnvironment.getApplication()
        // The theme is set before inflating so the page layout can resolve its theme attributes.
        context.setTheme(com.tm.rentedex.R.style.AppTheme)
        // The click callback does nothing; only whether each page's root is clickable is checked.
        val adapter = HeroImageAdapter2(true) { }
        // Two empty urls with heroImage = true make position 0 the hero page and position 1 a
        // plain page with no image.
        adapter.setImages(listOf("", ""), heroImage = true)
        val parent = FrameLayout(context)
        val hero = adapter.onCreateViewHolder(parent, 0) as HeroImageViewHolder2
        val empty = adapter.onCreateViewHolder(parent, 0) as HeroImageViewHolder2
        adapter.onBindViewHolder(hero, 0)
        adapter.onBindViewHolder(empty, 1)

        // Only the hero page shows its placeholder.
        assertEquals(View.VISIBLE, hero.binding.placeholder.visibility)
        assertEquals(View.GONE, empty.binding.placeholder.visibility)
        // The hero page keeps its empty image; a plain page without a url gets the fallback icon.
        assertNull(hero.binding.heroImageViewerImage.drawable)
        assertNotNull(empty.binding.heroImageViewerImage.drawable)
        // The fallback icon is centred, not scaled to fill the page.
        assertEquals(ImageView.ScaleType.CENTER, empty.binding.heroImageViewerImage.scaleType)

        // Only the hero page's root takes taps.
        assertTrue(hero.binding.root.isClickable)
        assertFalse(empty.binding.root.isClickable)
    }
}
