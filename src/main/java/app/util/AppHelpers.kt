/*
 * Gathers unrelated helpers in one class: instance methods that build a SHA-256 digest, a
 * framework SQLite open helper, a Glide URL loader and a Firebase analytics connector, plus no-op
 * or throwing callbacks, and companion functions that bind a featured-product card, map codes to
 * filter and search enums, build intents and dialog arguments, and look up native libraries in the
 * installed APKs. The instance methods ignore the instance's state. Among the companion functions,
 * getApkPaths feeds both native-library lookups with the base APK followed by any split APKs. The
 * two static instance slots are never read or written inside this class.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.util.Log
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.media3.extractor.TrackOutput
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.stream.UrlLoader
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.connector.AnalyticsConnectorImpl
import com.google.firebase.components.ComponentContainer
import com.google.firebase.events.Subscriber
import com.tm.rentedex.carProduct.body.CarBodyTypeSelection
import com.tm.rentedex.carProduct.brand.CarBrandModelSelectActivity
import com.tm.rentedex.carProduct.brand.CarBrandModelSelection
import com.tm.rentedex.carProduct.search.BodyTypeDialogFragment
import com.tm.rentedex.dashboard.featuredProduct.FeaturedProductItem
import com.tm.rentedex.dashboard.featuredProduct.VerticallyCenteredImageSpan
import com.tm.rentedex.otherProduct.OtherProductHelper
import com.tm.rentedex.otherProduct.search.FilterOption
import com.tm.rentedex.search.SearchCategory
import com.tm.rentedex.search.SearchSection
import com.tm.rentedex.search.SuggestItem2
import com.tm.rentedex.user.AccountOrigin
import com.tm.rentedex.user.UserAuthDialogFragment
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.regex.Pattern
import java.util.zip.ZipFile
import com.tm.rentedex.R

/**
 * An instance holds only kind, and toString is the only method that reads it; every other member
 * method behaves the same for any value.
 */
class AppHelpers(
    @JvmField val kind: Int
) {

    /**
     * The Context constructor fixes kind at 11, so toString gives the default object string for
     * such instances.
     */
    constructor(context: Context) : this(11) {
        context.applicationContext
    }

    /**
     * Milliseconds since boot, deep sleep included; it does not jump when the wall clock is
     * changed, so the difference between two calls measures an interval.
     */
    fun elapsedRealtime(): Long = SystemClock.elapsedRealtime()

    fun b() {}

    fun accept(value: Any?) {}

    /**
     * Each call returns a new SHA-256 MessageDigest, which every Java platform must provide, so
     * the checked exception is rethrown unchecked instead of being declared; callers must cast the
     * Any result.
     */
    fun create(): Any {
        try {
            return MessageDigest.getInstance("SHA-256")
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }

    fun d(): Boolean = true

    /**
     * Rejects every SeekMap it receives.
     */
    fun e(seekMap: androidx.media3.extractor.SeekMap) {
        throw UnsupportedOperationException()
    }

    /**
     * Returns 0 for every count, negative values included.
     */
    fun f(count: Long): Int = 0

    fun onValue(value: Any?) {}

    /**
     * The container must be able to supply FirebaseApp, Context and Subscriber before the
     * analytics connector can be obtained.
     */
    fun h(container: ComponentContainer): Any {
        return AnalyticsConnectorImpl.getInstance(container.get(FirebaseApp::class.java), container.get(Context::class.java), container.get(Subscriber::class.java))
    }

    // Always reports the end of the stream.
    fun i(holder: androidx.media3.exoplayer.FormatHolder, buffer: androidx.media3.decoder.DecoderInputBuffer, flags: Int): Int {
        buffer.setFlags(4)
        return -4
    }

    /**
     * A new FrameworkSQLiteOpenHelperFactory is made per call, so name, version and callback all
     * come from the caller's configuration.
     */
    fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        return FrameworkSQLiteOpenHelperFactory().create(
            configuration
        )
    }

    fun m() {
        throw UnsupportedOperationException()
    }

    /**
     * Wraps the GlideUrl-to-InputStream loader built by the factory, so models given as
     * java.net.URL load through the same stream path.
     */
    fun n1(factory: MultiModelLoaderFactory): ModelLoader<URL, InputStream> {
        return UrlLoader(factory.build(GlideUrl::class.java, InputStream::class.java))
    }

    /**
     * Refuses every track request, whatever the id and type.
     */
    fun q(id: Int, type: Int): TrackOutput {
        throw UnsupportedOperationException()
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(manager: PackageManager, packageName: String): Array<Signature>? {
        // The signatures field of PackageInfo can be null, hence the nullable return; an
        // uninstalled package raises NameNotFoundException.
        return manager.getPackageInfo(packageName, 64).signatures
    }

    /**
     * Only kind 2 has a custom name; every other value falls back to the class name and hash.
     */
    override fun toString(): String {
        return when (kind) {
            2 -> "EmptyConsumer"
            else -> super.toString()
        }
    }

    companion object {
        @JvmField
        var fallbackInstance: AppHelpers? = null

        @JvmField
        var instance: AppHelpers? = null

        /**
         * Every view gets its content or visibility set on each call, so a reused card keeps
         * nothing from the item it showed before.
         */
        @JvmStatic
        fun bindFeaturedProduct(
            image: ImageView,
            title: TextView,
            description: TextView,
            location: TextView,
            accountName: TextView,
            videoBadge: View,
            vipBadge: View,
            price: TextView,
            item: FeaturedProductItem,
            showPrice: Boolean
        ) {
            val context = image.context
            val imageUrl = item.imageUrl
            val imageRes = item.imageRes
            // A null or blank URL bypasses Glide; otherwise imageRes serves both as placeholder
            // while loading and as the image on failure.
            if (!imageUrl.isNullOrBlank()) {
                Glide.with(image).load(imageUrl).placeholder(imageRes).error(imageRes).into(image)
            } else {
                image.setImageResource(imageRes)
            }

            title.text = item.title
            val flags = item.flags
            // With no flags the plain description is shown; otherwise the text becomes one icon
            // plus name per flag.
            val descriptionText: CharSequence? = if (flags.isEmpty()) {
                item.description
            } else {
                // Icons are square at the description's font size in pixels, so a 42px font gives
                // 42x42 icons that sit on the text line.
                val iconSize = description.textSize.toInt()
                val builder = SpannableStringBuilder()

                flags.forEachIndexed { index, flag ->
                    if (index > 0) {
                        // Two non-breaking spaces then one ordinary space, which is the only break
                        // point, so wrapping happens between flags and never inside one.
                        builder.append("\u00A0\u00A0 ")
                    }

                    // flag.value picks the on or off drawable; if the drawable is null, the icon
                    // and its trailing space are skipped but the name is still appended.
                    val icon = context.getDrawable(if (flag.value) R.drawable.ic_flag_on else R.drawable.ic_flag_off)
                    if (icon != null) {
                        icon.setBounds(0, 0, iconSize, iconSize)
                        val start = builder.length
                        // Object replacement character carries the icon span.
                        builder.append('\uFFFC')
                        builder.setSpan(
                            VerticallyCenteredImageSpan(icon),
                            start,
                            start + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // The non-breaking space keeps the icon on the same line as its name.
                        builder.append('\u00A0')
                    }

                    // Spaces inside a name become non-breaking, so a name such as "Air
                    // conditioning" stays on one line.
                    builder.append(flag.name.replace(' ', '\u00A0'))
                }

                builder
            }

            description.text = descriptionText
            val time = item.time
            // A blank time shows the city alone; otherwise city and time are joined through the
            // two_values_with_separator resource.
            val locationText = if (time.isBlank()) {
                item.city
            } else {
                context.getString(R.string.two_values_with_separator, item.city, time)
            }

            location.text = locationText
            val account = item.accountName
            // The VIP badge turns INVISIBLE rather than GONE, so its space is still reserved.
            accountName.visibility = if (!account.isNullOrBlank()) View.VISIBLE else View.GONE
            accountName.text = account
            videoBadge.visibility = if (item.hasVideo) View.VISIBLE else View.GONE
            vipBadge.visibility = if (item.showVipBadge) View.VISIBLE else View.INVISIBLE
            // When showPrice is false the view is hidden and its old text is left as it was.
            if (showPrice) {
                price.visibility = View.VISIBLE
                val amount = item.priceAmount
                val formatted = OtherProductHelper.formatPrice(context, amount)
                val priceText: String
                // A null from formatPrice falls back to price_plain_format with the trimmed
                // amount, or with an empty string when amount is null.
                if (formatted != null) {
                    priceText = formatted
                } else {
                    val trimmed = amount?.trim()
                    priceText = context.getString(R.string.price_plain_format, trimmed ?: "")
                }

                price.text = priceText
            } else {
                price.visibility = View.GONE
            }
        }

        @JvmStatic
        fun isNonZeroNumber(value: String?): Boolean {
            val trimmed: String = value?.trim() ?: ""
            if (trimmed.isEmpty()) return false
            val number = trimmed.toDoubleOrNull()
            return if (number != null) number != 0.0
            else trimmed != "0"
        }

        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: IOException) {
                }
            }
        }

        @JvmStatic
        fun createCarBrandSelectIntent(
            activity: FragmentActivity,
            selection: CarBrandModelSelection?,
            bodyTypeGroup: String?
        ): Intent {
            // singleSelect is false on every call, so the brand picker always opens for multiple
            // choices; the selection and group may be null.
            return Intent(activity, CarBrandModelSelectActivity::class.java)
                .putExtra("singleSelect", false)
                .putExtra("car_brand_model_selection", selection)
                .putExtra("bodyTypeGroup", bodyTypeGroup)
        }

        /**
         * Walks the base APK and then each split, trying abis in the given order, and returns the
         * first lib/abi/libraryName entry together with its ZipFile, which stays open and must be
         * closed by the caller. Null means no openable APK held the library for any listed ABI.
         */
        @JvmStatic
        fun findNativeLibrary(
            context: Context,
            abis: Array<String>,
            libraryName: String,
            logger: Any?
        ): Pair<ZipFile, java.util.zip.ZipEntry>? {
            val apkPaths: Array<String> = getApkPaths(context)

            for (apkPath in apkPaths) {
                var zipFile: ZipFile? = null
                var attempt = 0

                // Opening the APK is tried up to five times.
                while (true) {
                    if (attempt >= 5) {
                        break
                    }

                    try {
                        zipFile = ZipFile(File(apkPath), 1)
                        break
                    } catch (e: IOException) {
                        ++attempt
                    }
                }

                // When all five opening attempts failed, this APK is skipped.
                if (zipFile != null) {
                    var pass = 0

                    while (true) {
                        if (pass >= 5) {
                            break
                        }

                        for (abi in abis) {
                            // With the separator '/', abi "arm64-v8a" and libraryName "libfoo.so"
                            // give the path lib/arm64-v8a/libfoo.so.
                            val entryPath = "lib" + File.separatorChar + abi + File.separatorChar + libraryName
                            Log.d("AppHelpers", String.format("Looking for %s in APK %s...", entryPath, apkPath))
                            val entry = zipFile.getEntry(entryPath)
                            if (entry != null) {
                                return Pair(zipFile, entry)
                            }
                        }

                        ++pass
                    }

                    // The archive is closed only when nothing matched; after a match it stays open
                    // for the caller.
                    try {
                        zipFile.close()
                    } catch (e: IOException) {
                    }
                }
            }

            return null
        }

        @JvmStatic
        fun toTimeRange(value: String?): FilterOption {
            val trimmed = value?.trim()
            return when (trimmed) {
                "2" -> FilterOption.Last5Hours
                "3" -> FilterOption.Last1Day
                "4" -> FilterOption.Last3Days
                "1" -> FilterOption.Last1Hour
                else -> FilterOption.All
            }
        }

        @JvmStatic
        fun timeRangeFromCode(code: Int): FilterOption = when (code) {
                1 -> FilterOption.Last1Hour
                2 -> FilterOption.Last5Hours
                3 -> FilterOption.Last1Day
                4 -> FilterOption.Last3Days
                else -> FilterOption.All
            }

        @JvmStatic
        fun findAbisWithLibrary(context: Context, libraryName: String?): Array<String?> {
            val separatorChar = File.separatorChar
            val pattern = Pattern.compile(
                "lib" + separatorChar + "([^\\" + separatorChar + "]*)" + separatorChar + libraryName
            )
            val abis: MutableSet<String?> = HashSet()

            for (apkPath in getApkPaths(context)) {
                val zipFile: ZipFile = try {
                    ZipFile(File(apkPath), 1)
                } catch (e: IOException) {
                    continue
                }
                val entries = zipFile.entries()

                while (entries.hasMoreElements()) {
                    val matcher = pattern.matcher(entries.nextElement().name)
                    if (matcher.matches()) {
                        abis.add(matcher.group(1))
                    }
                }
            }

            return abis.toTypedArray()
        }

        @JvmStatic
        fun newBodySelectionFragment(
            selection: CarBodyTypeSelection,
            singleSelect: Boolean,
            brandId: String? = null,
            modelId: String? = null,
            groupCode: String? = null
        ): BodyTypeDialogFragment {
            val fragment = BodyTypeDialogFragment()
            val arguments = bundleOf("initial_selection" to selection, "single_select" to singleSelect)
            brandId?.takeIf(String::isNotBlank)?.let { arguments.putString("brand_id", it) }

            modelId?.takeIf(String::isNotBlank)?.let { arguments.putString("model_id", it) }

            groupCode?.takeIf(String::isNotBlank)?.let { arguments.putString("group_code", it) }

            fragment.arguments = arguments
            return fragment
        }

        @JvmStatic
        fun toSearchCategory(section: SearchSection?): SearchCategory {
            // The when has no else branch, so the compiler rejects it if SearchSection gains a
            // constant not handled here; null maps to ALL.
            return when (section) {
                SearchSection.BUSINESS -> SearchCategory.BUSINESS
                SearchSection.CARS -> SearchCategory.CARS
                SearchSection.NEWS -> SearchCategory.NEWS
                SearchSection.OTHERS -> SearchCategory.OTHERS
                SearchSection.PARTS -> SearchCategory.PARTS
                null -> SearchCategory.ALL
            }
        }

        @JvmStatic
        fun toCategoryFromItem(item: SuggestItem2): SearchCategory {
            val kind = item.kind
            // Article tag and category kinds are checked first; other items take their section
            // from item.type, then from the first of item.action.types, and an empty list passes
            // null to sectionOf.
            return if (kind == "ARTICLE_TAG") {
                SearchCategory.NEWS_TAG
            } else if (kind == "ARTICLE_CATEGORY") {
                SearchCategory.NEWS_CATEGORY
            } else toSearchCategory(
                com.tm.rentedex.utils.RouteHelper.sectionOf(item.type)
                    ?: com.tm.rentedex.utils.RouteHelper.sectionOf(item.action.types.firstOrNull())
            )
        }

        @JvmStatic
        fun showSavedAccounts(activity: FragmentActivity, origin: AccountOrigin, onResult: ((Boolean) -> Unit)?) {
            // Does nothing for an activity that is finishing or destroyed.
            if (!activity.isFinishing && !activity.isDestroyed) {
                val existing = activity.supportFragmentManager.findFragmentByTag("saved_accounts")
                val dialog: UserAuthDialogFragment? = if (existing is UserAuthDialogFragment) existing else null
                // An existing dialog under the saved_accounts tag is reused instead of showing
                // another, and its callback is replaced only when onResult is non-null.
                if (dialog != null) {
                    if (onResult != null) {
                        dialog.onResult = onResult
                    }
                } else {
                    // The static returningFromSettings flag is reset only when a new dialog is
                    // created.
                    UserAuthDialogFragment.returningFromSettings = false
                    val newDialog = UserAuthDialogFragment()
                    // origin is passed as its enum name, a String, so the dialog has to read it
                    // back by name.
                    newDialog.arguments = bundleOf("origin" to origin.name)
                    newDialog.onResult = onResult
                    newDialog.show(activity.supportFragmentManager, "saved_accounts")
                }
            }
        }

        @JvmStatic
        fun getApkPaths(context: Context): Array<String> {
            val applicationInfo = context.applicationInfo
            val splitSourceDirs: Array<String>? = applicationInfo.splitSourceDirs
            // The base sourceDir comes first and the splits follow in their own order; with one
            // split the result has two paths, with none it holds the base path only.
            return if (splitSourceDirs != null && splitSourceDirs.isNotEmpty()) {
                val paths = arrayOfNulls<String>(splitSourceDirs.size + 1)
                paths[0] = applicationInfo.sourceDir
                System.arraycopy(splitSourceDirs, 0, paths, 1, splitSourceDirs.size)
                // The cast is unchecked; by now every slot is filled, index 0 from sourceDir and
                // the rest from the splits.
                paths as Array<String>
            } else {
                arrayOf(applicationInfo.sourceDir)
            }
        }
    }
}
