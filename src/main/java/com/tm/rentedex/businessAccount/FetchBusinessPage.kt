package com.tm.rentedex.businessAccount

/** The business profiles of the home page's business section: page [page] of [pageSize]. */
suspend fun FetchBusinessPage(repo: BusinessRepository, page: Int, pageSize: Int): List<BusinessAccountItem> =
    repo.requestJson(offset = page * pageSize, max = pageSize, homePage = true).items
