package com.tm.rentedex.carProduct.color

/**
 * Строка цвета для списка: элемент, подпись и признак выбора.
 */
data class CarColorRow(
    val item: CarColorItem,
    val label: String,
    val selected: Boolean,
)
