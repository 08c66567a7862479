/*
 * Posts the brand list request, accepts either a bare JSON array or the "cars" array of an object,
 * writes it to the cache file for the group, records the fetch time and parses it. Any exception,
 * including a failed file write, ends in null.
 */
package com.tm.rentedex.carProduct.brand

import org.json.JSONArray
import org.json.JSONObject

/**
 * 拉取车品牌列表，写入磁盘 JSON 缓存并更新 SharedPreferences 中的更新时间。
 * 成功时返回解析后的品牌列表；响应为空、解析失败或出错时返回 null。
 *
 * @param bodyTypeGroup 车身类型分组；去除空白后为空时不作为请求参数传递。
 */
suspend fun CarBrandRepository.fetchCarBrandsSuspend(bodyTypeGroup: String?): List<CarBrandItem>? {
    return try {
        val normalizedBody = bodyTypeGroup?.trim()?.takeIf { it.isNotEmpty() }
        val postParams = normalizedBody?.let { mapOf("bodyTypeGroup" to it) } ?: emptyMap()
        val bodyText = network.postRequest("path.list_car_brands", params = postParams).trim()
        if (bodyText.isEmpty()) return null
        val rawArr = try {
            when {
                bodyText.startsWith("[") -> JSONArray(bodyText)
                else -> JSONObject(bodyText).optJSONArray("cars")
            }
        } catch (_: Exception) { null } ?: return null
        if (rawArr.length() == 0) return null
        val normalizedArr = rawArr

        val file = cacheFile(normalizedBody)
        file.parentFile?.mkdirs()
        file.writeText(normalizedArr.toString(), Charsets.UTF_8)
        val now = System.currentTimeMillis()
        // The group suffix gives each body type group its own timestamp, matching the per-group
        // cacheFile.
        val key = if (normalizedBody != null) "carBrandsLastUpdated.$normalizedBody" else "carBrandsLastUpdated"
        settings.prefs.edit().apply {
            if (now <= 0L) remove(key) else putLong(key, now)
        }.apply()

        // Parses the serialized array, the same text just written to the cache.
        parseBrands(normalizedArr.toString())
    } catch (_: Exception) {
        null
    }
}
