/*
 * Immutable choice of child ids under at most one parent city, where each toggle returns a new
 * pick; the "0" child id is handled apart from ordinary ids.
 */
package com.tm.rentedex.common.city

data class SectionCityPick(val parentId: String? = null, val childIds: Set<String> = emptySet()) {
    fun containsChild(city: CityItem, childId: String): Boolean = city.id == parentId && childId in childIds

    fun toggleChild(city: CityItem, childId: String): SectionCityPick {
        // Ids picked under another parent are dropped, so toggling under a new city starts from
        // empty.
        val existingIds = if (city.id == parentId) childIds else emptySet()
        return when (childId) {
            "0" -> {
                if ("0" in existingIds) SectionCityPick()
                else CityHelper.createSelection(city)
            }
            else -> {
                // Removing "0" means an ordinary toggle never keeps it, e.g. {"0"} plus "a" gives
                // {"a"}.
                val newSet = (if (childId in existingIds) existingIds - childId
                else existingIds + childId) - "0"
                if (newSet.isEmpty()) SectionCityPick()
                else if (newSet.containsAll(CityHelper.selectableChildIds(city))) CityHelper.createSelection(city)
                else SectionCityPick(city.id, newSet)
            }
        }
    }
    fun filterChildren(city: CityItem): List<CityItem> {
        // While "0" is picked, one placeholder item is returned instead of matching children.
        if ("0" in childIds) {
            return listOf(CityItem(""))
        }
        return city.children.filter { it.id in childIds }
    }
}
