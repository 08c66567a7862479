/*
 * Click handler for one child row, as a function object: it writes the toggled pick into the
 * shared selection holder, then asks CityHelper to redraw every row with the same views, container
 * and animation values.
 */
package com.tm.rentedex.common.city

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.z_2
import kotlin.jvm.internal.Ref

class SectionCityInvoker(
    val currentSelection: Ref.ObjectRef<SectionCityPick>,
    val parentCity: CityItem,
    val child: CityItem,
    val cachedView: Ref.ObjectRef<View?>,
    val plateList: List<CityItem>,
    val container: z_2,
    val existingIds: Set<String>,
    val context: Context,
    val inflater: LayoutInflater,
    val dp1: Float,
    val animTime: Int,
    val animScale: Int
) : () -> Unit {
    override fun invoke() {
        // The pick is immutable, so the new value must be stored in the holder before the redraw
        // reads it.
        currentSelection.element = currentSelection.element.toggleChild(parentCity, child.id)
        CityHelper.renderCityRows(cachedView, currentSelection, plateList, container, existingIds, context, inflater, dp1, animTime, animScale)
    }

}
