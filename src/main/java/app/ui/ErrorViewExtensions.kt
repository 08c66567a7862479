package app.ui

import android.content.Context
import com.tm.rentedex.databinding.ListStateBinding
import kotlinx.coroutines.Job

/*
 * The [ErrorViewUtils] functions in the receiver form some screens call them in.
 */

fun ListStateBinding.bindStateViewsDefault(empty: Boolean, refreshing: Boolean, loadError: ListLoadError?) =
    ErrorViewUtils.bindStateViews(this, empty, refreshing, loadError)

fun ListStateBinding.showListState(retryEnabled: Boolean, loading: Boolean, error: ListLoadError?) =
    ErrorViewUtils.bindStateViews(this, retryEnabled, loading, error)

fun ListLoadError.getTitle(context: Context): String = ErrorViewUtils.getTitle(this, context)

fun Exception.toListLoadError(context: Context): ListLoadError? = ErrorViewUtils.toListLoadError(this, context)

fun mapException(e: Exception, context: Context): ListLoadError? = ErrorViewUtils.mapException(e, context)

suspend fun isMainDispatcher(job: Job?): Boolean = ErrorViewUtils.isCurrentJob(job)
