/*
 * Turns failed loads into ListLoadError values and renders them into a ListStateBinding.
 * Exceptions are mapped by toListLoadError or mapException. For HTTP failures, parseHttpError
 * picks the language from the saved app setting and passes the JSON error body to parseErrorBody.
 * bindStateViews then decides which of the empty, error and loading children is visible and fills
 * the error text through getDescription. On every bind it also calls attachFocusHandler, which,
 * while the root has focus, gives accessibility focus to a suitably placed image before each draw.
 */
package app.ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.accessibility.AccessibilityEvent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.tm.rentedex.databinding.ListStateBinding
import com.tm.rentedex.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import language.AppLanguage
import org.json.JSONObject
import retrofit2.HttpException
import java.io.IOException
import java.util.concurrent.CancellationException

/**
 * Error parsing, [ListLoadError] mapping and error view binding for list screens.
 */
object ErrorViewUtils {

    /**
     * Attaches a pre-draw focus handler to [root], once per view (tag check). While [root] has focus,
     * the first visible ImageView whose top is at least 16dp from the screen top (searched in the whole
     * [root] when [includeImageViews], otherwise among [until]) is made focusable and gets an
     * accessibility focus event.
     */
    fun attachFocusHandler(
        root: View,
        until: Array<View>,
        includeImageViews: Boolean,
    ) {
        // The tag turns the repeated calls from bindStateViews into no-ops, so while the tag stays
        // set a root gets only one pre-draw listener and one attach listener.
        if (root.getTag(R.id.aFocusHandlerAttached) != null) return
        root.setTag(R.id.aFocusHandlerAttached, true)
        // rect and loc are created once and reused by every pre-draw pass instead of being
        // allocated on each one.
        val rect = Rect()
        val loc = IntArray(2)
        // This is 16dp in pixels; at density 2.75 it is (44.0).toInt() = 44 px. Views whose
        // visible top lies above this line are skipped.
        val minTopPx = (16 * root.resources.displayMetrics.density).toInt()
        val listener = ViewTreeObserver.OnPreDrawListener {
            // Returning true lets the draw go ahead. Every path in this listener returns true, so
            // it never cancels a frame.
            if (!root.hasFocus()) return@OnPreDrawListener true
            // A depth-first search in child order. It returns the first visible ImageView whose
            // visible on-screen rectangle is non-empty and starts at or below minTopPx. Subtrees
            // that are not VISIBLE are skipped.
            fun firstImageInRect(v: View?): View? {
                if (v == null || v.visibility != View.VISIBLE) return null
                return when (v) {
                    is ImageView -> {
                        // Fills the shared rect with the view's visible part; the width and height
                        // checks reject an image with no visible area.
                        v.getGlobalVisibleRect(rect)
                        if (rect.top < minTopPx || rect.width() <= 0 || rect.height() <= 0) return null
                        v
                    }
                    is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { firstImageInRect(v.getChildAt(it)) }
                    else -> null
                }
            }
            val target = if (includeImageViews) {
                firstImageInRect(root)
            } else {
                // In this mode the whole root must start at least minTopPx down the screen;
                // otherwise nothing is focused on this frame.
                root.getLocationOnScreen(loc)
                if (loc[1] < minTopPx) {
                    return@OnPreDrawListener true
                }
                // Only the given views are searched, in array order. Each must itself be visible,
                // with a non-empty visible area whose top is at or below minTopPx, before its
                // subtree is walked.
                until.asSequence()
                    .filter { it.visibility == View.VISIBLE }
                    .filter { v ->
                        v.getGlobalVisibleRect(rect)
                        rect.width() > 0 && rect.height() > 0 && rect.top >= minTopPx
                    }
                    .firstNotNullOfOrNull { c -> firstImageInRect(c) }
            }
            // The found image is made focusable, also in touch mode, and then announces
            // accessibility focus. This repeats on every pre-draw for as long as root has focus.
            target?.let {
                it.isFocusable = true
                it.isFocusableInTouchMode = true
                it.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
                true
            } ?: true
        }
        // The pre-draw listener follows the window lifecycle: it is added on each attach and
        // removed on detach, so a detached root leaves no callback on its old tree observer.
        root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.viewTreeObserver.addOnPreDrawListener(listener)
            }

            override fun onViewDetachedFromWindow(v: View) {
                v.viewTreeObserver.removeOnPreDrawListener(listener)
            }
        })
        // A root that is already attached gets no attach callback for the listener registered
        // above, so the pre-draw listener is added directly.
        if (root.isAttachedToWindow) {
            root.viewTreeObserver.addOnPreDrawListener(listener)
        }
    }

    /**
     * Whether [job] is the job of the calling coroutine's context.
     */
    suspend fun isCurrentJob(job: Job?): Boolean = job == currentCoroutineContext()[Job]

    suspend fun isMainDispatcher(job: Job?): Boolean = isCurrentJob(job)

    suspend fun isJobActive(job: Job?): Boolean = isCurrentJob(job)

    /**
     * Returns null when the key is absent, holds JSON null, is an empty string or is the text
     * "null" in any letter case. Otherwise it returns optString's text, which also converts
     * non-string values.
     */
    fun optNonEmptyString(key: String, json: JSONObject): String? {
        if (!json.has(key) || json.isNull(key)) return null
        return json.optString(key).takeIf { it.isNotEmpty() && !it.equals("null", ignoreCase = true) }
    }

    /**
     * errorCode is read from the root. The message is read from "errors" first, then from the root;
     * errorRu is preferred when [isRussian], error otherwise.
     */
    fun parseErrorBody(json: JSONObject, isRussian: Boolean): ApiErrorInfo {
        // A blank value or the text "null" gives a null errorCode, so parseHttpError can fall back
        // to the HTTP status code.
        val errorCode = json.optString("errorCode", "")
            .takeIf { it.isNotBlank() && !it.equals("null", ignoreCase = true) }

        val errors = json.optJSONObject("errors")
        // Inside the nested errors object, the key for the preferred language is tried first and
        // the other key is the fallback. Without an errors object, both lookups give null.
        val msgErrors = if (isRussian) {
            errors?.let { optNonEmptyString("errorRu", it) } ?: errors?.let { optNonEmptyString("error", it) }
        } else {
            errors?.let { optNonEmptyString("error", it) } ?: errors?.let { optNonEmptyString("errorRu", it) }
        }

        // The root-level keys are read only when errors yielded nothing. Example:
        // {"errors":{"error":"x"},"errorRu":"y"} with isRussian gives "x", because errors is
        // searched before the root.
        val error = msgErrors?.takeIf { it.isNotBlank() }
            ?: if (isRussian) {
                optNonEmptyString("errorRu", json) ?: optNonEmptyString("error", json)
            } else {
                optNonEmptyString("error", json) ?: optNonEmptyString("errorRu", json)
            }

        return ApiErrorInfo(errorCode, error)
    }

    /**
     * Parses HttpException → (errorCode, message) from the error body, in the app's language.
     * Without an errorCode in the body, the HTTP status code is used.
     */
    fun parseHttpError(e: HttpException, context: Context): ApiErrorInfo {
        // The language comes from the app_language preference, and an unset value is treated as
        // TURKMEN. Russian texts are preferred only when the saved code maps to RUSSIAN.
        val prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
        val savedCode = prefs.getString("app_language", null)
        val isRussian = (savedCode?.let { AppLanguage.fromCode(it) } ?: AppLanguage.TURKMEN) == AppLanguage.RUSSIAN
        // Any exception from reading the body or from building the JSONObject becomes null, as
        // does a blank body. The result then carries only the status code and no message.
        val parsed = runCatching {
            val errorBody = e.response()?.errorBody()?.string().orEmpty()
            if (errorBody.isNotBlank()) {
                parseErrorBody(JSONObject(errorBody), isRussian)
            } else null
        }.getOrNull()
        // Example: a 422 response whose body has a message but no errorCode yields errorCode "422"
        // with that message; a status code of zero or below gives a null code.
        return ApiErrorInfo(
            errorCode = parsed?.errorCode ?: e.code().takeIf { it > 0 }?.toString(),
            message = parsed?.message,
        )
    }

    /**
     * Gets user-friendly error message from exception.
     */
    fun getErrorMessage(e: Throwable, context: Context): String? = when (e) {
        is HttpException -> parseHttpError(e, context).message
        else -> null
    }

    /**
     * Converts an exception to [ListLoadError]; HTTP 404 → not found. Cancellation/Canceled → null (no error UI).
     */
    fun toListLoadError(e: Exception, context: Context): ListLoadError? = when (e) {
        is CancellationException -> null
        is HttpException -> {
            // A 404 is mapped without reading the body, so no server code or message is kept for
            // it.
            if (e.code() == 404) ListLoadError(network = false, notFound = true)
            else {
                val info = parseHttpError(e, context)
                ListLoadError(
                    network = true,
                    code = info.errorCode,
                    message = info.message,
                )
            }
        }
        is IOException -> {
            // An IOException whose message is exactly "Canceled" is treated like cancellation and
            // yields null, so no error UI is shown. Any other I/O failure counts as a network
            // error.
            if (e.message == "Canceled") null
            else ListLoadError(network = true)
        }
        else -> ListLoadError(network = false)
    }

    /**
     * Shows the state root with the error, empty or loading child, or hides the root when none applies.
     * Only the error child shows details: network icon, description and error code.
     */
    fun bindStateViews(
        b: ListStateBinding,
        retryEnabled: Boolean,
        loading: Boolean,
        error: ListLoadError?,
        emptyState: Boolean = true,
        showNarrow: Boolean = false,
    ) {
        val root = b.root
        val errorContainer = b.emptyLayout
        val notFoundContainer = b.errorLayout
        val loadingBar = b.progressBar

        // Runs on every bind, but the tag check inside means only the first call installs the
        // handler. With includeImageViews false, the search covers only these three children.
        attachFocusHandler(root, arrayOf(errorContainer, notFoundContainer, loadingBar), false)

        // At most one of the three flags can be true. showError and showProgrammatic both need
        // !loading and differ on whether error is null, while showLoading needs loading. All three
        // need retryEnabled, so with retryEnabled false the whole root is GONE.
        val showError = error != null && retryEnabled && !loading
        val showProgrammatic = emptyState && retryEnabled && error == null && !loading
        // Example: loading with showNarrow false makes every flag false, so the root is hidden
        // rather than showing a spinner.
        val showLoading = showNarrow && retryEnabled && loading

        val hasVisible = showError || showProgrammatic || showLoading
        root.visibility = if (hasVisible) View.VISIBLE else View.GONE
        errorContainer.visibility = if (showProgrammatic) View.VISIBLE else View.GONE
        notFoundContainer.visibility = if (showError) View.VISIBLE else View.GONE
        loadingBar.visibility = if (showLoading) View.VISIBLE else View.GONE

        if (showError && error != null) {
            val icon = b.errorIcon
            val networkIcon = b.networkIcon
            val iconBg = b.errorIconFrame
            // A network error shows the network icon on a frame whose background is cleared; any
            // other error shows the error icon over error_icon_background.
            if (error.network) {
                iconBg.background = null
                networkIcon.visibility = View.VISIBLE
                icon.visibility = View.GONE
            } else {
                iconBg.setBackgroundResource(R.drawable.error_icon_background)
                networkIcon.visibility = View.GONE
                icon.visibility = View.VISIBLE
            }

            val ctx = b.root.context
            val title = getDescription(error, ctx)
            b.descriptionText.text = title
            // The code is hidden for not-found errors and when it is blank after trimming;
            // otherwise it is formatted into a_errorCodeInDescription.
            val codePart = error.code?.takeIf { !error.notFound }
                ?.trim()
                ?.takeIf(String::isNotEmpty)
                .orEmpty()
            b.codeText.visibility = if (codePart.isNotEmpty()) View.VISIBLE else View.GONE
            if (codePart.isNotEmpty()) {
                b.codeText.text = ctx.getString(R.string.a_errorCodeInDescription, codePart)
            }
        }
    }

    fun bindStateViewsDefault(views: ListStateBinding, isEmpty: Boolean, isRefreshing: Boolean, error: ListLoadError? = null) =
        bindStateViews(views, isEmpty, isRefreshing, error)

    fun bindErrorView(b: ListStateBinding, retryEnabled: Boolean, loading: Boolean, error: ListLoadError?, emptyState: Boolean, showNarrow: Boolean) =
        bindStateViews(b, retryEnabled, loading, error, emptyState, showNarrow)

    /**
     * From exception → ListLoadError. Uses parseHttpError for HTTP (code + message from body).
     */
    fun mapException(t: Exception, context: Context): ListLoadError? = when (t) {
        is CancellationException -> null
        is IOException -> {
            if (t.message == "Canceled") null
            else ListLoadError(network = true)
        }
        is HttpException -> {
            // Unlike toListLoadError, mapException does not single out 404. Every HttpException
            // reads the body and becomes a network error carrying its code and message.
            val info = parseHttpError(t, context)
            ListLoadError(
                network = true,
                code = info.errorCode,
                message = info.message,
            )
        }
        else -> ListLoadError(network = false)
    }

    /**
     * The trimmed server message wins. Failing that, a network error uses
     * a_errorConnectionToServer2 when it has no code and a_errorConnectionToServer when it has
     * one; a non-network error also uses a_errorConnectionToServer.
     */
    fun getTitle(e: ListLoadError, context: Context): String {
        val msg = e.message?.trim()?.takeIf(String::isNotEmpty)
        return when {
            !msg.isNullOrEmpty() -> msg
            e.network -> when {
                e.code.isNullOrBlank() -> context.getString(R.string.a_errorConnectionToServer2)
                else -> context.getString(R.string.a_errorConnectionToServer)
            }
            else -> context.getString(R.string.a_errorConnectionToServer)
        }
    }

    /**
     * Order of precedence: notFound, then the trimmed server message, then a generic text chosen
     * by network. Example: ListLoadError(network = true, message = "  ") gives a_tryAgainLater,
     * because the message trims to empty.
     */
    fun getDescription(e: ListLoadError, context: Context): String {
        val msg = e.message?.trim()?.takeIf(String::isNotEmpty)
        return when {
            e.notFound -> context.getString(R.string.a_notFound2)
            !msg.isNullOrEmpty() -> msg
            e.network -> context.getString(R.string.a_tryAgainLater)
            else -> context.getString(R.string.a_tryLater)
        }
    }
}
