/*
 * Robolectric tests for ErrorViewUtils and ListLoadStateAdapter. They cover how exceptions become
 * a ListLoadError, how JSON error bodies become ApiErrorInfo, how the shared list-state views are
 * bound, and how many rows the load-more footer has in each state. The tests run on a plain
 * Application, so the app's own Application subclass is not created, while its resources and R ids
 * remain available.
 */
package app.ui

import android.app.Application
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.R
import com.tm.rentedex.databinding.ListStateBinding
import java.io.IOException
import java.util.concurrent.CancellationException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response

/** The error rules every list screen's failure state rests on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorViewUtilsTest {

    /**
     * The Robolectric application, used for string lookups and view inflation.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Builds the retrofit HttpException that a failed call throws, with the given status and a
     * JSON body.
     */
    private fun http(code: Int, body: String) =
        HttpException(Response.error<String>(code, body.toResponseBody("application/json".toMediaType())))

    @Test
    fun failuresMapToTheListErrorTheScreensShow() {
        // No server (an unreachable or missing address) is a network error without a code.
        val offline = ErrorViewUtils.toListLoadError(IOException("no address"), context)!!
        // The expected value is built from network alone, so every other field must equal that
        // constructor's defaults.
        assertEquals(ListLoadError(network = true), offline)
        assertEquals(context.getString(R.string.a_errorConnectionToServer2), ErrorViewUtils.getTitle(offline, context))
        assertEquals(context.getString(R.string.a_tryAgainLater), ErrorViewUtils.getDescription(offline, context))
        // A cancelled load shows nothing.
        assertNull(ErrorViewUtils.toListLoadError(CancellationException(), context))
        // mapException also treats an IOException whose message is "Canceled" as a cancellation.
        assertNull(ErrorViewUtils.mapException(IOException("Canceled"), context))
        // 404 is "not found" for toListLoadError but a coded network error for mapException.
        assertEquals(ListLoadError(network = false, notFound = true), ErrorViewUtils.toListLoadError(http(404, "{}"), context))
        // The status reaches the error as the string "404".
        assertEquals(ListLoadError(network = true, code = "404"), ErrorViewUtils.mapException(http(404, "{}"), context))
        // An exception that is neither IO nor HTTP maps to a non-network error with no code.
        assertEquals(ListLoadError(network = false), ErrorViewUtils.mapException(IllegalStateException(), context))
    }

    @Test
    fun errorBodyPrefersTheErrorsObjectInTheAppLanguage() {
        val body = JSONObject("""{"errorCode":"E7","error":"root","errors":{"error":"tk","errorRu":"ru"}}""")
        // The errors object's message wins over the root "error", while errorCode is still read
        // from the root.
        assertEquals(ApiErrorInfo("E7", "ru"), ErrorViewUtils.parseErrorBody(body, isRussian = true))
        assertEquals(ApiErrorInfo("E7", "tk"), ErrorViewUtils.parseErrorBody(body, isRussian = false))
        // Without an errors object the root message is used; "null" and blank codes count as none.
        val root = JSONObject("""{"errorCode":"null","errorRu":"Ошибка"}""")
        // The code here is the string "null", not JSON null. With isRussian false, the root
        // errorRu still supplies the message because there is no Turkmen one.
        assertEquals(ApiErrorInfo(null, "Ошибка"), ErrorViewUtils.parseErrorBody(root, isRussian = false))
        // An HTTP error without a body code reports its status and the body's message.
        val info = ErrorViewUtils.parseHttpError(http(500, """{"error":"Busy"}"""), context)
        // The status 500 becomes the code because the body has no errorCode.
        assertEquals(ApiErrorInfo("500", "Busy"), info)
    }

    @Test
    fun stateViewsShowTheErrorWithItsCodeOrTheEmptyState() {
        val views = ListStateBinding.inflate(LayoutInflater.from(context))
        ErrorViewUtils.bindStateViews(views, true, false, ListLoadError(network = false, code = "E7", message = "Failed"))
        assertEquals(View.VISIBLE, views.root.visibility)
        assertEquals(View.VISIBLE, views.errorLayout.visibility)
        assertEquals(View.GONE, views.emptyLayout.visibility)
        assertEquals("Failed", views.descriptionText.text.toString())
        // The code is not shown raw; it is formatted into the a_errorCodeInDescription string.
        assertEquals(context.getString(R.string.a_errorCodeInDescription, "E7"), views.codeText.text.toString())
        // No error on an empty list shows the empty state; loading with showNarrow off hides all.
        ErrorViewUtils.bindStateViews(views, true, false, null)
        assertEquals(View.VISIBLE, views.emptyLayout.visibility)
        assertEquals(View.GONE, views.errorLayout.visibility)
        // Only the second flag differs from the previous call, and it alone hides the whole root.
        ErrorViewUtils.bindStateViews(views, true, true, null)
        assertEquals(View.GONE, views.root.visibility)
        // bindStateViews also tags the root under R.id.aFocusHandlerAttached; the test checks that
        // the tag is true.
        assertTrue(views.root.getTag(R.id.aFocusHandlerAttached) == true)
    }

    @Test
    fun theLoadMoreFooterFollowsEachStateWhileOnTheList() {
        val footer = ListLoadStateAdapter {}
        RecyclerView(context).adapter = footer
        footer.setState(true, true, null)
        // Loading with no error gives a single footer row, the spinner.
        assertEquals(1, footer.itemCount)
        // A failed page turns the spinner into the error row; a later page without error hides it.
        footer.setState(true, false, ListLoadError(network = true))
        // displayedError exposes the error that the footer row now shows.
        assertEquals(ListLoadError(network = true), footer.displayedError)
        footer.clearState()
        // clearState removes the row and leaves zero items.
        assertEquals(0, footer.itemCount)
    }
}
