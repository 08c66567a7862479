/*
 * A tag list under one key; the repository builds one per JSON key.
 */
package com.tm.rentedex.carProduct.tag

import java.io.Serializable

data class CarTagGroup(
    val key: String,
    val tags: List<CarTag>
) : Serializable
