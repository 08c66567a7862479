/*
 * Refreshes cached reference data (cities, car brands, body types, product categories, part
 * categories, colours, tags and news categories) by handing AsyncLauncher.launch a check block and
 * a fetch block for each data set. Check blocks built here return true when the repository says
 * its cache is stale or expired, or when reading the cache gives null. Fetch blocks call the
 * repository's fetch method. All launches share the caller's scope and the stored Context.
 */
package com.tm.rentedex.common

import android.content.Context
import com.tm.rentedex.carProduct.body.BodyTypeRepository
import com.tm.rentedex.carProduct.body.FetchBodyTypesCoroutine
import com.tm.rentedex.carProduct.body.ReadCachedBodyTypesCoroutine
import com.tm.rentedex.carProduct.brand.CarBrandRepository
import com.tm.rentedex.carProduct.tag.CarTagRepository
import com.tm.rentedex.carProductPart.PartCategoryRepository
import com.tm.rentedex.common.city.CityRepository
import com.tm.rentedex.news.FetchNewsCategories
import com.tm.rentedex.news.LoadCachedNewsCategories
import com.tm.rentedex.news.NewsCategoryRepository
import com.tm.rentedex.otherProduct.CategoryRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PreloadAllJob(private val context: Context) {
    /**
     * Makes eight AsyncLauncher.launch calls in order, all on the same scope. Whether the blocks
     * run at the same time is up to AsyncLauncher.
     */
    suspend fun preloadAll(scope: CoroutineScope) {

        // 도시
        AsyncLauncher.launch(
            scope,
            suspend {
                // The check block and the fetch block each build their own CityRepository, so the
                // two blocks share no repository object.
                val repo = CityRepository(context)
                // Short-circuits: a stale cache yields true without reading it. Otherwise the
                // result is true only if the cached read returns null.
                if (repo.isCacheStale()) true
                else repo.loadCachedCities() == null
            },
            suspend {
                CityRepository(context).fetchCities()
            }
        )

        // 브랜드
        AsyncLauncher.launch(
            scope,
            suspend {
                val repo = CarBrandRepository(context)
                // The same null argument is passed to fetchBrands below, so the check and the
                // fetch use matching arguments.
                if (repo.isCacheStale(null)) true
                else repo.readCachedBrands() == null
            },
            suspend {
                CarBrandRepository(context).fetchBrands(null)
            }
        )

        // 차량 바디 타입
        AsyncLauncher.launch(
            scope,
            suspend {
                val repo = BodyTypeRepository(context)
                if (repo.isCacheExpired()) true
                else withContext(Dispatchers.IO) {
                    // The null comparison applies to what withContext returns. The cached read
                    // runs on the IO dispatcher, and only its result is tested back in the
                    // caller's context.
                    ReadCachedBodyTypesCoroutine(repo)()
                } == null
            },
            suspend {
                val repo = BodyTypeRepository(context)
                withContext(Dispatchers.IO) {
                    FetchBodyTypesCoroutine(repo)()
                }
            }
        )

        // 상품 카테고리
        AsyncLauncher.launch(
            scope,
            suspend {
                val repo = CategoryRepository(context)
                if (repo.isCacheExpired()) true
                else repo.loadCachedCategories(true) == null
            },
            suspend {
                CategoryRepository(context).fetchCategories(true)
            }
        )

        // 부속 카테고리
        AsyncLauncher.launch(
            scope,
            suspend {
                val repo = PartCategoryRepository(context)
                // This check calls refreshCategories(true) rather than a cached read. A null
                // result counts as needing a sync.
                if (repo.isCacheExpired()) true
                else repo.refreshCategories(true) == null
            },
            suspend { ContextSyncCoroutine(context) }
        )

        // 색상
        AsyncLauncher.launch(
            scope,
            suspend { ColorCacheCheckCoroutine(context) },
            suspend { ColorSyncCoroutine(context) }
        )

        // 태그
        AsyncLauncher.launch(
            scope,
            suspend { TagSyncCoroutine(context) },
            suspend {
                // The tag check is fully delegated to TagSyncCoroutine. This block only fetches
                // and caches tags on the IO dispatcher.
                val repo = CarTagRepository(context)
                withContext(Dispatchers.IO) {
                    repo.fetchAndCacheTags()
                }
            }
        )

        // 뉴스
        AsyncLauncher.launch(
            scope,
            suspend {
                val repo = NewsCategoryRepository(context)
                if (repo.isCacheExpired()) true
                else withContext(Dispatchers.IO) {
                    // Same pattern as body types: the cached load runs on IO, and a null result
                    // means the categories must be fetched.
                    LoadCachedNewsCategories(repo)()
                } == null
            },
            suspend {
                val repo = NewsCategoryRepository(context)
                withContext(Dispatchers.IO) {
                    FetchNewsCategories(repo)()
                }
            }
        )
    }
}
