package com.tm.rentedex.carProduct.trim

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * يجلب الـ trims للشركة والموديلات المحددة، ويُرجع قائمة فارغة عند أي خطأ
 * في الطلب أو في تحليل الرد.
 */
suspend fun CarTrimRepository.fetchFacelets(brandId: String, modelIds: List<String>): List<CarModelTrimItem> =
    withContext(Dispatchers.IO) {
        // Any request or parsing failure yields an empty list, which the screen shows as its empty
        // state.
        try {
            // Model ids are sent as one string, e.g. ["12","15"] becomes "12,15".
            val postParams = mapOf("brandId" to brandId, "modelIds" to modelIds.joinToString(","))
            val json = apiClient.postRequest("path.get_car_facelets", params = postParams)
            @Suppress("UNCHECKED_CAST")
            (CarTrimRepository.parseTrims(this@fetchFacelets, json) as List<CarModelTrimItem>)
        } catch (e: Exception) {
            emptyList()
        }
    }
