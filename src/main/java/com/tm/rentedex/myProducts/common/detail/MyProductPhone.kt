package com.tm.rentedex.myProducts.common.detail

/**
 * Один номер телефона, привязанный к конкретному объявлению.
 *
 * @property phoneNumber Номер телефона в существующем формате приложения.
 * @property status Строковый статус номера для объявления.
 * @property main Признак номера, отмеченного как основной.
 */
data class MyProductPhone(
    val phoneNumber: String,
    val status: String,
    val main: Boolean,
)
