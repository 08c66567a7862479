/*
 * Builds an Intent for the screen that shows a search target, starts it, and can then finish the
 * calling activity. Section requests and search origins travel as JSON text in extras, while
 * profiles and articles travel by id.
 */
package com.tm.rentedex.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import navigation.NewsDetailsIntents
import com.tm.rentedex.businessAccount.BusinessProfileDetailActivity
import com.tm.rentedex.search.ArticleKey
import com.tm.rentedex.search.GroupedQuery
import com.tm.rentedex.search.GroupedSearchActivity
import com.tm.rentedex.search.ProfileKey
import com.tm.rentedex.search.SectionHostActivity
import com.tm.rentedex.search.SectionRequest

/** Opens what a search leads to. */
object SearchTargetOpener {

    /**
     * Opens [target]: a section's results in their own screen, grouped results, a business
     * profile or an article. With [closeCaller] the calling screen (the search) closes.
     */
    @JvmStatic
    fun open(context: Context, target: BaseSearchTarget, closeCaller: Boolean) {
        // A target of any other type returns here, so nothing starts and the caller is not
        // finished either.
        val intent = when (target) {
            is SectionRequest ->
                Intent(context, SectionHostActivity::class.java).putExtra("extra_search_target", target.toJson().toString())
            is GroupedQuery -> Intent(context, GroupedSearchActivity::class.java)
                .putExtra("extra_query", target.query)
                .putExtra("extra_origin", target.origin?.toJson()?.toString())
            is ProfileKey ->
                Intent(context, BusinessProfileDetailActivity::class.java).putExtra("extra_profile_id", target.id)
            is ArticleKey -> NewsDetailsIntents.create(context, target.id)
            else -> return
        }
        context.startActivity(intent)
        // Finishing comes after startActivity, so the new screen is already launched. A context
        // that is not an activity, such as the application, is never finished.
        if (closeCaller && context is Activity) context.finish()
    }
}
