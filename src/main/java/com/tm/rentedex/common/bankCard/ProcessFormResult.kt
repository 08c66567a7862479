package com.tm.rentedex.common.bankCard

/**
 * Параметры process-формы банка.
 *
 * @property acsUrl адрес ACS из формы процессинга
 * @property paReq значение параметра PaReq
 * @property termUrl значение параметра TermUrl
 * @property mdOrder номер заказа
 */
data class ProcessFormResult(
    val acsUrl: String,
    val paReq: String,
    val termUrl: String,
    val mdOrder: String
)
