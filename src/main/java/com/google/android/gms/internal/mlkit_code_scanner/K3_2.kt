package com.google.android.gms.internal.mlkit_code_scanner

import android.content.Context
import android.content.Intent
import com.tm.rentedex.news.detail.NewsDetailsActivity

/** The intent that opens a news article. */
object K3_2 {

    @JvmStatic
    fun a(context: Context, articleId: String): Intent =
        Intent(context, NewsDetailsActivity::class.java).putExtra("extra_article_id", articleId)
}
