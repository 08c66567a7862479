/*
 * Checks the parts search draft as plain data. It covers how the draft becomes the query map the
 * parts list sends, how it becomes the criteria summary shown to the user, and how its category
 * options are pruned or reset. Both tests use one shared option with two values and one shared
 * selection of two brands, of which only the second has models. The expected values are compared
 * with map and data-class equality, so every key and every summary field must match.
 */
package com.tm.rentedex.carProductPart.search

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.tm.rentedex.carProduct.brand.CarBrandModelSelection
import com.tm.rentedex.carProduct.brand.SelectedBrand
import com.tm.rentedex.common.city.CitySelection
import com.tm.rentedex.otherProduct.search.CategoryOptionUiState
import com.tm.rentedex.otherProduct.search.CategoryOptionValueUiState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** What the parts search sends, saves and shows: the rules the search form and the parts list rest on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CarProductPartSearchDraftTest {

    /**
     * An option with nothing chosen, which the tests copy with a selected value id to mark a
     * choice.
     */
    private val material = CategoryOptionUiState(
        optionId = "9",
        name = "Material",
        values = listOf(CategoryOptionValueUiState("91", "Steel"), CategoryOptionValueUiState("92", "Alloy")),
        selectedValueIds = null,
        selectedLabel = null,
    )

    /**
     * The first brand has no models, so no "model0" key is sent for it. The second brand has two
     * model ids, which are joined into "5,7" under "model1".
     */
    private val brands = CarBrandModelSelection(
        listOf(
            SelectedBrand("1", "Toyota", null, emptyList(), emptyList()),
            SelectedBrand("2", "Lexus", null, listOf("5", "7"), listOf("RX", "NX")),
        )
    )

    @Test
    fun aDraftBecomesTheQueryTheListSends() {
        // A worked trace: categoryId " 4 " is trimmed to "4", while typeId "0", subCityIds "0" and
        // the blank businessAd all count as unset and are missing from the expected map.
        // brandCount is "2" because both brands are counted, even though only one of them has
        // models.
        val draft = CarProductPartSearchDraft(
            categoryId = " 4 ", typeId = "0", brandModel = brands,
            city = CitySelection(cityId = "12", subCityIds = "0"), isNewProducts = true,
            publishedDateRange = "3", businessAd = " ",
            categoryOptions = listOf(material.copy(selectedValueIds = "92", selectedLabel = "Alloy")),
        )
        // Unset ids ("0", blank) drop out; each model list sits beside the index of its brand;
        // the chosen options come last.
        assertEquals(
            linkedMapOf(
                "partCategoryId" to "4", "brand0" to "1", "brand1" to "2", "model1" to "5,7",
                "brandCount" to "2", "cityId" to "12", "isNewProducts" to "true",
                "publishedDateRange" to "3", "opts.9" to "92",
            ),
            draft.toQueryParams()
        )
        // A default draft has nothing set, so its query is an empty map and carries no defaults.
        assertEquals(linkedMapOf<String, String>(), CarProductPartSearchDraft().toQueryParams())
    }

    @Test
    fun theSummaryShowsOnlyWhatIsChosenAndKeepsOnlyChosenOptions() {
        val context = RuntimeEnvironment.getApplication()
        // Only the second option, id 10, has a selected value id. The first has none, which is
        // what makes withCleanedOptions drop it.
        val draft = CarProductPartSearchDraft(
            categoryId = "4", categoryLabel = "Engine", typeLabel = " ", brandModel = brands,
            city = CitySelection(cityId = "12", cityName = "Mary", cityLabel = ""), isNewProducts = true,
            categoryOptions = listOf(material, material.copy(optionId = "10", selectedValueIds = "91")),
        )
        // A blank type label drops out, a blank city label falls back to the city's name, and the
        // summary's params are the draft's query.
        assertEquals(
            CarProductPartDetailedCriteria(
                draft.toQueryParams(), "Engine", null, "Toyota, Lexus", "Mary",
                context.getString(2131951832), null, null
            ),
            draft.toSummary(context)
        )
        // withCleanedOptions keeps only option 10, the one holding a selection, while
        // clearCategoryOptionSelections keeps both options and sets each one's selection to null.
        assertEquals(listOf("10"), draft.withCleanedOptions().categoryOptions.map { it.optionId })
        assertEquals(listOf(null, null), draft.clearCategoryOptionSelections().categoryOptions.map { it.selectedValueIds })
    }
}
