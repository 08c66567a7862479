/*
 * Hosts the detail screen for one article. The id comes from the "extra_article_id" extra, or
 * otherwise from the link path. onCreate first gives TaskRootGuard a chance to relaunch, and
 * finishes when no id is found. Otherwise it adds a NewsDetailFragment with that id and embedded
 * set to false, but only when savedInstanceState is null, so restoring the activity does not add a
 * second fragment.
 */
package com.tm.rentedex.news.detail

import android.os.Bundle
import androidx.core.os.bundleOf
import com.tm.rentedex.notification.TaskRootGuard
import com.tm.rentedex.BaseLocalizedActivity
import com.tm.rentedex.R

class NewsDetailsActivity : BaseLocalizedActivity() {

    /**
     * Lazy, so the intent is read only when onCreate first checks the id.
     */
    private val articleId: String by lazy {
        intent.getStringExtra("extra_article_id") ?: linkArticleId() ?: ""
    }

    /** The id of a link's article: the path segment after "post" (/post/42 and /tm/post/42 give 42). */
    private fun linkArticleId(): String? {
        val segments = intent.data?.pathSegments ?: return null
        val index = segments.indexOf("post")
        // indexOf returns -1 when "post" is absent, and getOrNull(0) would then return the first
        // segment; the takeIf discards it. So /news/42 gives null. A trailing /post, or a
        // whitespace-only segment after "post", also gives null.
        return segments.getOrNull(index + 1)?.takeIf { index >= 0 }?.trim()?.ifEmpty { null }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When TaskRootGuard.relaunchAboveMain returns true, onCreate stops here and no content view is set.
        if (TaskRootGuard.relaunchAboveMain(this)) return

        if (articleId.isBlank()) {
            finish()
            return
        }

        setContentView(R.layout.activity_news_details)

        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(
                R.id.heroImageContainer,
                NewsDetailFragment().apply {
                    arguments = bundleOf(
                        "extra_article_id" to this@NewsDetailsActivity.articleId,
                        "embedded" to false,
                    )
                },
            )
            transaction.commit()
        }
    }
}
