/*
 * An immutable value that can travel between screens because it is Serializable, holding three
 * parallel lists of the picked trims.
 */
package com.tm.rentedex.carProduct.trim

import android.content.Context
import java.io.Serializable

/**
 * The trims picked on [CarTrimSelectActivity]: their slugs (sent to the server), their names (shown)
 * and the parentId|slug keys that reopen the picker with the same rows checked.
 */
data class CarTrimSelection @JvmOverloads constructor(
    val slugs: List<String> = emptyList(),
    val names: List<String> = emptyList(),
    val selectionKeys: List<String> = emptyList(),
) : Serializable {
    /** The search screen reads the slugs as the trims' ids. */
    val ids: List<String> get() = slugs

    /**
     * Emptiness goes by the slugs alone, so names or keys without slugs still count as empty.
     */
    fun isEmpty(): Boolean = slugs.isEmpty()

    fun isNotEmpty(): Boolean = !isEmpty()

    fun isSlugsEmpty(): Boolean = slugs.isEmpty()

    /** The names joined for a summary row, e.g. "GT, Sport"; empty when nothing is picked. */
    @Suppress("UNUSED_PARAMETER")
    fun describe(context: Context): String = names.filter { it.isNotBlank() }.joinToString(", ")

    companion object {
        // A fixed version id keeps serialized selections readable as long as the class's fields
        // stay compatible.
        private const val serialVersionUID = 1L
    }
}
