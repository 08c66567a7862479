/*
 * Returns a value for NewsDetailFragment by kind: the article id (empty string if absent), the
 * embedded flag (false if absent), otherwise a view model factory for articleId.
 */
package com.tm.rentedex.news.detail


class DetailProvider(
    val fragment: NewsDetailFragment,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any =
        when (kind) {
            0 -> fragment.requireArguments()
                .getString("extra_article_id") ?: ""
            1 -> fragment.requireArguments()
                .getBoolean("embedded", false)
            else -> {
                val articleId = fragment.articleId
                ArticleDetailViewModel.factory(articleId)
            }
        }
}
