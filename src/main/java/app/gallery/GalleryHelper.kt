/*
 * Holds a small class whose only state is a constructor-chosen type code, plus a companion object
 * of static helpers for parsing, formatting, building intents and showing dialogs. Most instance
 * methods are fixed-result or no-op hooks for media playback: only DRM init data on a Format
 * changes what they return. The companion helpers share no state, so each result depends only on
 * its arguments. The longest path is saveImageToGallery: it blocks on a download, optionally
 * rotates and re-encodes the bytes as JPEG, then writes through MediaStore on Android Q and later,
 * or to a public Pictures folder with a media scan before that.
 */
package app.gallery

import kotlin.Pair as QueryParam
import android.animation.ValueAnimator
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.MediaScannerConnection
import android.os.Environment
import android.os.Looper
import android.os.Parcel
import android.provider.MediaStore
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import androidx.core.os.bundleOf
import androidx.media3.common.Format
import androidx.media3.exoplayer.analytics.PlayerId
import androidx.media3.exoplayer.drm.DrmSession
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.drm.ErrorStateDrmSession
import androidx.media3.exoplayer.drm.UnsupportedDrmException
import androidx.media3.exoplayer.source.CompositeSequenceableLoader
import com.google.common.collect.ImmutableList
import com.google.android.material.shape.ShapePath
import com.tm.rentedex.businessAccount.BusinessProfileDetailActivity
import com.tm.rentedex.carProduct.search.CarMileageSelection
import com.tm.rentedex.common.heroImageViewer.HeroImageViewerFragment
import com.tm.rentedex.otherProduct.search.OtherProductSort
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest
import java.util.ArrayList
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import org.json.JSONObject

open class GalleryHelper {
    
    /**
     * Set once per constructor and read only by toString: 8 from the single-argument constructor,
     * 21 from the two-argument one, and otherwise the caller's value.
     */
    @JvmField
    val type: Int
    
    constructor(type: Int) {
        this.type = type
    }
    
    /**
     * The argument is ignored; only the fixed type 8 is kept.
     */
    constructor(options: Any?) {
        this.type = 8
    }
    
    /**
     * Both arguments are ignored; only the fixed type 21 is kept.
     */
    constructor(key: IntArray, size: ValueAnimator) {
        this.type = 21
    }
    
    @Override
    override fun toString(): String {
        // Only type 2 gets the fixed label; every other type falls back to the default Object
        // representation.
        if (type != 2) {
            return super.toString()
        }
        return "EmptyAction"
    }
    
    fun run() {
    }
    
    fun b(value: Any?): Boolean {
        return true
    }
    
    fun f(n: Long): Long {
        return n
    }
    
    fun a(bytes: ByteArray?, value: Any?, digest: MessageDigest?) {
    }
    
    fun e(format: Format): Int {
        // Returns 1 for any format that carries DRM init data and 0 for clear content.
        if (format.drmInitData != null) {
            return 1
        }
        return 0
    }
    
    fun g(
        session: DrmSessionEventListener.EventDispatcher?,
        format: Format?
    ): DrmSessionManager.DrmSessionReference {
        // Returns the shared EMPTY reference whatever the arguments, so nothing is acquired or
        // released here.
        return DrmSessionManager.DrmSessionReference.EMPTY
    }
    
    fun d(
        session: DrmSessionEventListener.EventDispatcher?,
        format: Format
    ): DrmSession? {
        // Clear content needs no session, so null is returned; protected content gets a session
        // that is already in an error state, carrying UnsupportedDrmException with the
        // unsupported-scheme reason and code 6001.
        if (format.drmInitData == null) {
            return null
        }
        return ErrorStateDrmSession(DrmSession.DrmSessionException(UnsupportedDrmException(UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME), 6001))
    }
    
    fun c(looper: Looper?, playerId: PlayerId?) {
    }
    
    fun k() {
    }
    
    fun release() {
    }
    
    fun createEmptySource(): CompositeSequenceableLoader {
        // The loader is built from two empty immutable lists.
        val diffUtilItem = ImmutableList.of<Nothing>()
        return CompositeSequenceableLoader(diffUtilItem, ImmutableList.of())
    }
    
    fun applyAnimationFrame(length: Float, center: Float, interpolation: Float, shapePath: ShapePath) {
        // Adds one straight segment from the path's current point to (length, 0); center and
        // interpolation are unused.
        shapePath.lineTo(length, 0.0f)
    }
    
    fun matchesSequence(sequence: CharSequence?): Boolean {
        return false
    }
    
    companion object {
        @JvmStatic
        fun optPositiveInt(key: String, json: JSONObject): Int? {
            if (!json.has(key)) {
                return null
            }
            if (json.isNull(key)) {
                return null
            }
            val position = json.optInt(key, -1)
            if (position >= 0) {
                return position
            }
            return null
        }
        
        // Trims the value and collapses inner whitespace runs into single spaces.
        @JvmStatic
        fun trimToNull(value: String): String? {
            val trimmed: String = value.trim()
            val collapsed: String = Regex("\\s+").replace(trimmed, " ")
            // A blank input collapses to an empty string and returns null; "  a \t b " becomes "a
            // b".
            return if (collapsed.isNotEmpty()) collapsed else null
        }
        
        @JvmStatic
        fun removeStatKeys(editor: SharedPreferences.Editor): SharedPreferences.Editor {
            // Removes eight stat keys from the same editor and returns it for chaining; nothing is
            // persisted until the caller commits or applies.
            val cleared = editor.remove("statListingCount").remove("statFavoriteCount")
                .remove("statCommentCount").remove("statFollowingCount").remove("statFollowerCount")
                .remove("statFavoriteCarCount").remove("statFavoritePartCount").remove("statFavoriteOtherCount")
            return cleared
        }
        
        @JvmStatic
        @Throws(IOException::class, InterruptedException::class, ExecutionException::class)
        fun saveImageToGallery(
            context: Context,
            imageUrl: String,
            fileName: String,
            rotationDegrees: Int
        ) {
            // get() blocks until Glide has downloaded the file into its cache, so this must run
            // off the main thread; download failures surface as ExecutionException.
            val fileFuture = Glide.with(context).downloadOnly().load(imageUrl).submit()
            val image = fileFuture.get()
            val original: File = image!!
            var bytes = original.readBytes()
            if (bytes.isEmpty()) {
                val illegalStateException = IllegalStateException("empty image")
                throw illegalStateException
            }
            // Normalizes into 0..359 even for negatives: -90 gives (-90 + 360) % 360 = 270, 450
            // gives 90, and 360 gives 0. At 0 the downloaded bytes are written unchanged, with no
            // decode and no JPEG re-encode.
            val normalizedRotation = (rotationDegrees % 360 + 360) % 360
            if (normalizedRotation != 0) {
                val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                    ?: throw IllegalStateException("decode failed")
                val rotationMatrix = Matrix()
                val degrees = normalizedRotation.toFloat()
                rotationMatrix.postRotate(degrees)
                // With filtering on, the rotation is smoothed; the call may return the same
                // instance, which the identity checks below guard against.
                val bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, rotationMatrix, true)
                val result = bitmap2
                // The source is recycled only when a distinct rotated bitmap exists, so the bitmap
                // still needed for compression is never freed.
                if (!result.equals(bitmap)) {
                    bitmap.recycle()
                }
                val outputStream = ByteArrayOutputStream()
                outputStream.use { compressedOut ->
                    val bitmapBytes = bitmap2.compress(Bitmap.CompressFormat.JPEG, 100, compressedOut)
                    if (!bitmapBytes) {
                        val illegalStateException = IllegalStateException("compress failed")
                        throw illegalStateException
                    }
                }
                // The rotated copy is freed once its bytes are in the stream; the compressed bytes
                // replace the downloaded ones.
                if (bitmap2 !== bitmap) {
                    bitmap2.recycle()
                }
                val compressedBytes = outputStream.toByteArray()
                bytes = compressedBytes
            }
            val isPostQ = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q
            if (isPostQ) {
                // Scoped storage: write through MediaStore and publish once the data is complete.
                val resolver = context.contentResolver
                val contentValues = ContentValues()
                // Columns are the MediaStore keys for display name, MIME type, relative path and
                // pending flag. A pending value of 1 keeps the row hidden from other apps while
                // its bytes are written.
                contentValues.put("_display_name", fileName)
                contentValues.put("mime_type", "image/jpeg")
                // Files go into a fixed subfolder of the shared Pictures directory.
                val relativePath = Environment.DIRECTORY_PICTURES + "/tmcars"
                contentValues.put("relative_path", relativePath)
                val isPending = 1
                contentValues.put("is_pending", isPending)
                val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                val insertedUri = resolver.insert(collection, contentValues)
                if (insertedUri == null) {
                    val illegalStateException = IllegalStateException("insert failed")
                    throw illegalStateException
                }
                val finalUri = insertedUri
                try {
                    val outputStream2 = resolver.openOutputStream(finalUri)
                    if (outputStream2 == null) {
                        val illegalStateException = IllegalStateException("open stream failed")
                        throw illegalStateException
                    }
                    outputStream2.use { finalStream ->
                        finalStream.write(bytes)
                        finalStream.flush()
                    }
                    contentValues.clear()
                    val notPending = 0
                    contentValues.put("is_pending", notPending)
                    // Clearing the values first means the update only flips the pending flag to 0,
                    // which publishes the finished image.
                    resolver.update(finalUri, contentValues, null, null)
                } catch (e: Exception) {
                    // Any failure after insert removes the pending row, so no empty or partial
                    // entry stays in the collection, and the original exception is rethrown.
                    resolver.delete(finalUri, null, null)
                    throw e
                }
                return
            }
            val picturesRoot = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            val directory = File(picturesRoot, "tmcars")
            val dirExists = directory.exists()
            // An existing folder is reused; mkdirs failing aborts the save.
            if (!dirExists) {
                val dirCreated = directory.mkdirs()
                if (!dirCreated) {
                    val illegalStateException = IllegalStateException("mkdir failed")
                    throw illegalStateException
                }
            }
            val outputFile = File(directory, fileName)
            // A file with the same name in the folder is overwritten.
            val fileOutputStream = FileOutputStream(outputFile)
            fileOutputStream.use { outputStream3 ->
                outputStream3.write(bytes)
                outputStream3.flush()
            }
            val arrayOfStrings1 = arrayOf(outputFile.absolutePath)
            val mediaScanTypes = arrayOf("image/jpeg")
            // The scan registers the new file in the media store so galleries can list it; no
            // completion callback is requested.
            MediaScannerConnection.scanFile(context, arrayOfStrings1, mediaScanTypes, null)
        }
        
        @JvmStatic
        fun buildBusinessProfileIntent(
            context: Context,
            profileId: String,
            name: String,
            type: String,
            imageUrl: String?,
            shareUrl: String?,
            since: String?
        ): Intent {
            // putExtra returns the same Intent, so the chained extras all land on the Intent
            // returned below; null strings are still stored under their keys.
            val intent = Intent(context, BusinessProfileDetailActivity::class.java)
            val intentWithProfileId = intent.putExtra("extra_profile_id", profileId)
            intentWithProfileId
                .putExtra("extra_name", name)
                .putExtra("extra_type", type)
                .putExtra("extra_image_url", imageUrl)
                .putExtra("extra_share_url", shareUrl)
                .putExtra("extra_since", since)
            return intent
        }
        
        @JvmStatic
        fun buildBusinessProfileIntentWithDefaults(
            context: Context,
            profileId: String,
            name: String,
            type: String,
            imageUrl: String?,
            additionalFieldCount: Int
        ): Intent {
            // Bit 16 of the flags drops the image URL: 16 or 17 give null, 15 keeps it. Share URL
            // and since are always null here.
            val noImage: String? = if (additionalFieldCount and 16 != 0) null else imageUrl
            val noShareUrl: String? = null
            val noSince: String? = null
            val intent = Companion.buildBusinessProfileIntent(context, profileId, name, type, noImage, noShareUrl, noSince)
            return intent
        }
        
        @JvmStatic
        fun parseSortOrder(sortBy: String?, sortOrder: String?): OtherProductSort {
            val normalizedSortBy = sortBy?.trim()
            // sortBy must equal "price" after trimming, ignoring case; sortOrder is trimmed and
            // lower-cased, so (" Price ", " DESC ") gives PriceDesc. Any other direction, another
            // sortBy, or null gives None.
            if (normalizedSortBy != null && normalizedSortBy.equals("price", ignoreCase = true)) {
                val normalizedSortOrder = sortOrder?.trim()
                val normalizedDirection = normalizedSortOrder?.lowercase()
                val direction = normalizedDirection
                val ascDirection = "asc"
                if (direction == ascDirection) {
                    return OtherProductSort.PriceAsc
                }
                val descDirection = "desc"
                if (direction == descDirection) {
                    return OtherProductSort.PriceDesc
                } else {
                    return OtherProductSort.None
                }
            } else {
                return OtherProductSort.None
            }
        }
        
        @JvmStatic
        fun createPriceFilter(minPrice: Int?, maxPrice: Int?): CarMileageSelection {
            // Zero, negative or null prices count as absent. With no minimum and a maximum that is
            // missing or at least 200000 the filter is empty: (0, 250000) gives the empty filter,
            // (0, 150000) gives (null, 150000), and (5000, 300000) keeps both because a minimum
            // exists.
            val filterMaxPrice = 200000
            val sanitizedMinPrice = minPrice?.takeIf { it > 0 }
            val sanitizedMaxPrice = maxPrice?.takeIf { it > 0 }
            if (sanitizedMinPrice == null && (sanitizedMaxPrice == null || sanitizedMaxPrice >= filterMaxPrice)) {
                return Companion.emptyFilter()
            }
            return CarMileageSelection(sanitizedMinPrice, sanitizedMaxPrice)
        }
        
        @JvmStatic
        fun emptyFilter(): CarMileageSelection {
            // Both bounds are null.
            return CarMileageSelection(null as Int?, null as Int?)
        }
        
        // Groups the digits in threes separated by non-breaking spaces.
        @JvmStatic
        fun formatWithThousandsSeparators(value: Int): String {
            val digits = value.toString()
            // Grouping starts from the right by reversing: 1234567 becomes "7654321", splits into
            // "765", "432", "1", is joined with non-breaking spaces and reversed back to "1 234
            // 567".
            val groupedDigits = digits.reversed().chunked(3).joinToString("\u00a0").reversed()
            return groupedDigits
        }
        
        @JvmStatic
        fun showHeroImageViewer(
            fragmentManager: FragmentManager,
            imageUrls: List<String>,
            startIndex: Int,
            title: String,
            hasVideo: Boolean,
            productId: String?,
            productType: String?,
            hdImgExist: Boolean
        ) {
            // Nothing is shown for an empty list or one whose URLs are all blank; the empty check
            // also keeps lastIndex at 0 or above for the clamp below.
            if (imageUrls.isEmpty()) {
                return
            }
            if (imageUrls.all { it.isBlank() }) {
                return
            }
            // A viewer already registered under the tag blocks opening a second one on top.
            val existing = fragmentManager.findFragmentByTag("HeroImageFullscreenFragment")
            val existingFragmentStart = existing != null
            if (existingFragmentStart) {
                return
            } else {
                val fragment = HeroImageViewerFragment()
                // Arguments are built from Pair entries under the import alias. The list is copied
                // into an ArrayList for the bundle, and the start index is clamped, so 9 with
                // three URLs becomes 2 and -1 becomes 0.
                val args = bundleOf(
                    QueryParam("urls", ArrayList(imageUrls)),
                    QueryParam("position", startIndex.coerceIn(0, imageUrls.lastIndex)),
                    QueryParam("title", title),
                    QueryParam("hasVideo", hasVideo),
                    QueryParam("productId", productId),
                    QueryParam("productType", productType),
                    QueryParam("hdImgExist", hdImgExist)
                )
                fragment.arguments = args
                fragment.show(fragmentManager, "HeroImageFullscreenFragment")
            }
        }
    }
}
