/*
 * Holds one city or region with its nested child cities and optional codes, serializable as a
 * whole tree.
 */
package com.tm.rentedex.common.city

import java.io.Serializable

data class CityItem(
    val id: String,
    val name: String,
    val children: List<CityItem>,
    val code: String?,
    val displayCode: String?,
) : Serializable {
    /**
     * Builds a childless placeholder item with id "0" and no codes.
     */
    constructor(name: String) : this(
        id = "0",
        name = name,
        children = emptyList(),
        code = null,
        displayCode = null,
    )

    private companion object {
        private const val serialVersionUID = 1L
    }
}
