/*
 * Drives CarBrandViewModel directly: it feeds in two brands, toggles brands and models, and reads
 * the outcome from buildSelection and selectionSummary.
 */
package com.tm.rentedex.carProduct.brand

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The brand/model picker's selection rules, which its apply button returns. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CarBrandViewModelTest {

    /**
     * Toyota has two models and no logo, while BMW has one model and a logo, so one test covers
     * model toggling and the other a whole brand with its image.
     */
    private val toyota = CarBrandItem("1", "Toyota", null, listOf(CarModelItem("11", "Camry", null, null), CarModelItem("12", "Corolla", null, null)))
    private val bmw = CarBrandItem("2", "BMW", "logo.png", listOf(CarModelItem("21", "X5", null, null)))

    @Test
    fun togglingModelsAddsThemInListOrderAndTheLastOneDropsTheBrand() {
        val vm = CarBrandViewModel()
        vm.setSelectedBrands(listOf(toyota, bmw))
        vm.toggleModel(toyota, "12")
        vm.toggleModel(toyota, "11")
        val brand = vm.buildSelection().brands.single()
        // Models keep the order they were ticked in, 12 before 11, not the brand's list order.
        assertEquals(listOf("12", "11"), brand.modelIds)
        assertEquals(listOf("Corolla", "Camry"), brand.modelNames)
        assertEquals("Toyota", vm.selectionSummary.value)

        vm.toggleModel(toyota, "12")
        vm.toggleModel(toyota, "11")
        // Unticking both models drops Toyota, so the selection is empty and the brand no longer
        // shows expanded.
        assertTrue(vm.buildSelection().hasNoBrands())
        assertFalse(vm.isExpanded("1"))
    }

    @Test
    fun aWholeBrandIsKeptWithoutModelsAndListedBeforeBrandsOutsideTheList() {
        val vm = CarBrandViewModel()
        // A brand restored from an earlier selection that is not in the loaded list.
        vm.modelsByBrandState.value = mapOf("9" to SelectedBrand("9", "Lada", null, listOf("91"), listOf("Niva")))
        vm.setSelectedBrands(listOf(toyota, bmw))
        vm.toggleBrand(bmw)
        // A whole-brand tap selects BMW with no model ticked.
        assertTrue(vm.hasEmptyModelSelection("2"))
        val selection = vm.buildSelection()
        // Brands of the loaded list come before the restored brand, and BMW keeps its logo in the
        // selection.
        assertEquals(listOf("BMW", "Lada"), selection.brands.map { it.brandName })
        assertEquals("logo.png", selection.brands.first().brandImageUrl)
        assertEquals("BMW, Lada", selection.summaryText())

        // A second tap on the whole brand drops it again; clearing empties everything.
        vm.toggleBrand(bmw)
        assertFalse(vm.isExpanded("2"))
        vm.clearAll()
        assertTrue(vm.buildSelection().hasNoBrands())
        assertEquals("", vm.selectionSummary.value)
    }
}
