/*
 * Wraps the body-type repository's calls as invokable jobs: a synchronous cache read, a suspending
 * fetch, and a suspending per-model load that forwards brand and model ids, either of which may be
 * null, unchanged to loadBodyTypesForModel.
 */
package com.tm.rentedex.carProduct.body

/** The startup preload's check: the cached body types, or null without a usable cache. */
class ReadCachedBodyTypesCoroutine(private val repository: BodyTypeRepository) {
    operator fun invoke(): List<CarBodyTypeItem>? = repository.readCachedBodyTypesCoroutine()
}

/** The startup preload's sync: body types fetched and cached, or null when the request fails. */
class FetchBodyTypesCoroutine(private val repository: BodyTypeRepository) {
    suspend operator fun invoke(): List<CarBodyTypeItem>? = repository.fetchBodyTypesCoroutine()
}

/** The car form's name for [loadBodyTypesForModel]. */
suspend fun LoadBodyTypesForModelCoroutine(
    repository: BodyTypeRepository,
    brandId: String?,
    modelId: String?,
): List<CarBodyTypeItem> = loadBodyTypesForModel(repository, brandId, modelId)
