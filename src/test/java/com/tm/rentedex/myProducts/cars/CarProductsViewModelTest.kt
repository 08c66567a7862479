package com.tm.rentedex.myProducts.cars

import android.app.Application
import com.tm.rentedex.myProducts.MyProductFacelet
import com.tm.rentedex.myProducts.ProductStatus2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The brand filter of My cars: which brand stays selected as the lists reload. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CarProductsViewModelTest {

    private val vm = CarProductsViewModel()
    private val toyota = MyProductFacelet(id = "7", name = "Toyota", docCount = 3)
    private val lexus = MyProductFacelet(id = "9", name = "Lexus", docCount = 1)

    @Test
    fun selectedBrandIdIsTrimmedAndBlankOrZeroMeansAllBrands() {
        vm.setSelectedProductId(ProductStatus2.ACTIVE, " 7 ")
        assertEquals("7", vm.getSelectedProductId(ProductStatus2.ACTIVE))
        vm.setSelectedProductId(ProductStatus2.ACTIVE, "0")
        assertNull(vm.getSelectedProductId(ProductStatus2.ACTIVE))
        vm.setSelectedProductId(ProductStatus2.ARCHIVE, "  ")
        assertNull(vm.getSelectedProductId(ProductStatus2.ARCHIVE))
    }

    @Test
    fun aReloadWithoutTheSelectedBrandDropsTheSelectionAndAnEmptyReloadDropsBoth() {
        vm.updateProducts(ProductStatus2.ACTIVE, listOf(toyota, lexus))
        vm.setSelectedProductId(ProductStatus2.ACTIVE, "9")

        // Lexus no longer listed: the list shows all brands again.
        vm.updateProducts(ProductStatus2.ACTIVE, listOf(toyota))
        assertNull(vm.getSelectedProductId(ProductStatus2.ACTIVE))

        // The last car of the status is gone: no brands are left to filter by.
        vm.setSelectedProductId(ProductStatus2.ACTIVE, "7")
        vm.updateProducts(ProductStatus2.ACTIVE, emptyList())
        assertEquals(emptyList<MyProductFacelet>(), vm.getProducts(ProductStatus2.ACTIVE))
        assertNull(vm.getSelectedProductId(ProductStatus2.ACTIVE))
        // Each status keeps its own list.
        assertEquals(emptyList<MyProductFacelet>(), vm.getProducts(ProductStatus2.ARCHIVE))
    }

    @Test
    fun countsNeverGoBelowZero() {
        vm.setCount(ProductStatus2.ARCHIVE, -3)
        vm.setCount(ProductStatus2.ACTIVE, 4)
        assertEquals(0, vm.counts.value[ProductStatus2.ARCHIVE])
        assertEquals(4, vm.counts.value[ProductStatus2.ACTIVE])
    }
}
