/*
 * Loads body types for one brand and model from that model's cache file if it holds a nonempty
 * list, otherwise from fetchBodyTypes, and then filters them.
 */
package com.tm.rentedex.carProduct.body

suspend fun loadBodyTypesForModel(
    repository: BodyTypeRepository,
    brandId: String?,
    modelId: String?
): List<CarBodyTypeItem> {
    val file = repository.modelCacheFile(brandId, modelId)
    val cacheContent = if (file.exists() && file.length() != 0L) {
        runCatching { file.readText(Charsets.UTF_8) }
            .getOrNull()
            ?.takeIf { it.isNotBlank() }
    } else {
        null
    }
    // An empty cached list counts as a cache miss
    val cached = cacheContent?.let { repository.parseBodyTypeList(it) }?.takeIf { it.isNotEmpty() }
    // With no nonempty cache and a null fetch, the result is an empty list; nothing here writes
    // the model cache.
    val items = cached ?: repository.fetchBodyTypes(brandId, modelId) ?: return emptyList()
    if (items.isEmpty()) return emptyList()
    return repository.filterBodyTypes(items)
}
