/*
 * Builds the intent for NewsDetailsActivity, with the article id in the extra_article_id extra.
 */
package navigation

import android.content.Context
import android.content.Intent
import com.tm.rentedex.news.detail.NewsDetailsActivity

/** The intent that opens a news article. */
object NewsDetailsIntents {

    @JvmStatic
    fun create(context: Context, articleId: String): Intent =
        Intent(context, NewsDetailsActivity::class.java).putExtra("extra_article_id", articleId)
}
