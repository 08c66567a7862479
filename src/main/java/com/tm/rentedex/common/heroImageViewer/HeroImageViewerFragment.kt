/*
 * Shows a full-screen dialog that pages through a product's photos and an optional main video,
 * with buttons to close, view in HD, rotate and save. The arguments bundle (urls, position,
 * hasVideo, title, productId, productType, hdImgExist) sets the adapter content, the start page,
 * the HD button and the saved file name. The binding, the page callback and the jobs belong to the
 * view: onViewCreated sets them up, and onDestroyView cancels the jobs and detaches the pager
 * before dropping the binding, so the !! reads hold only between those two calls. Video playback
 * follows the current page, stops in onPause and restarts in onResume and after the first layout.
 * Saving fetches the full image through Glide with the page's rotation applied, off the main
 * thread, writes it to MediaStore and reports the result in a Toast.
 */
package com.tm.rentedex.common.heroImageViewer

import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast

import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.gallery.GalleryHelper
import com.github.chrisbanes.photoview.PhotoView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.tm.rentedex.R

import app.pager.PageChangeRouter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.max

class HeroImageViewerFragment : DialogFragment() {

    companion object {
        /**
         * Each of these characters in the title becomes a space. For example, "A/B: C" becomes "A
         * B  C", and WHITESPACE_REGEX then collapses it to "A B C".
         */
        val INVALID_FILENAME_CHARS = Regex("""[/\\:*?"<>|]""")
        val WHITESPACE_REGEX = Regex("\\s+")

        /** Opens the viewer on [fragmentManager] ([GalleryHelper.showHeroImageViewer]). */
        fun show(
            fragmentManager: FragmentManager,
            imageUrls: List<String>,
            startIndex: Int,
            title: String,
            hasVideo: Boolean,
            productId: String?,
            productType: String?,
            hdImgExist: Boolean,
        ) = GalleryHelper.showHeroImageViewer(
            fragmentManager, imageUrls, startIndex, title, hasVideo, productId, productType, hdImgExist,
        )

        /** Whether [holder] still shows [position] with its HD load under way. */
        fun markHdLoading(holder: HeroImageViewHolder, position: Int): Boolean =
            VisibilityCheck(holder, position, 1).invoke()

        /** The HD image failed: its layer goes. */
        fun hidePhoto(holder: HeroImageViewHolder, position: Int, photoView: PhotoView) {
            HidePhotoTask(holder, position, photoView, 0).invoke()
        }

        /** The HD image is in: its layer fades in over the photo. */
        fun showPhoto(holder: HeroImageViewHolder, position: Int, photoView: PhotoView) {
            // Skips the fade when the holder has since been bound to another page, so a late HD
            // result never appears over the wrong photo.
            if (holder.boundPosition == position) photoView.animate().alpha(1f).setDuration(200L).start()
        }

        /** Saves the image at [url], turned by [degrees], to the gallery as [fileName]; throws when it cannot. */
        fun saveRotatedImage(context: Context, url: String, fileName: String, degrees: Int): Uri {
            // The blocking get() waits for Glide to finish, so this must run off the main thread.
            // SIZE_ORIGINAL asks for the full decoded size rather than a view size.
            val bitmap = Glide.with(context).asBitmap().load(url).transform(RotateTransformation(degrees))
                .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get()
            return saveBitmapToGallery(context, bitmap, fileName) ?: error("image not saved")
        }

        /**
         * Writes [bitmap] as a JPEG named [fileName] into the device's pictures; its uri, or null
         * when it could not be written.
         */
        fun saveBitmapToGallery(context: Context, bitmap: Bitmap, fileName: String): Uri? {
            val resolver = context.contentResolver
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                // From Android 10 on, the file goes under Pictures and is marked pending so other
                // apps do not see it half-written. Older versions set neither value.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                    put(MediaStore.Images.Media.IS_PENDING, 1)
                }
            }
            // If no row can be inserted, nothing is written and the result is null.
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
            // Counts as written only when a stream opened and compress reported success at JPEG
            // quality 95. A null stream or a false result are both treated as failure.
            val written = resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) } == true
            if (!written) {
                // Removes the row inserted above, so no empty entry stays in the gallery.
                resolver.delete(uri, null, null)
                return null
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Clearing IS_PENDING publishes the finished file.
                resolver.update(uri, ContentValues().apply { put(MediaStore.Images.Media.IS_PENDING, 0) }, null, null)
            }
            return uri
        }
    }

    /** Closes the viewer. */
    fun closeViewer(notifyDismiss: Boolean, animateExit: Boolean) = dismiss()

    /**
     * Set in onCreateView and set to null in onDestroyView. The !! reads in other methods depend
     * on being called inside that window.
     */
    var binding: FragmentHeroImageViewerBinding? = null
    /**
     * saveImage checks whether this job is still active to refuse a second save, and onDestroyView
     * cancels it.
     */
    var saveJob: Job? = null
    var loadJob: Job? = null
    var hasPendingResult = false

    val viewerAdapter = HeroImageAdapter()
    /**
     * Registered on the pager in onViewCreated and unregistered in onDestroyView.
     */
    val pageChangeCallback = PageChangeRouter(13, this)
    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is created. The same callbacks class also handles window insets.
     */
    val requestLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), HeroImageFragmentCallbacks(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle has to run before the dialog is created, which is why it is called here and not
        // later.
        setStyle(STYLE_NO_TITLE, R.style.HeroImageBottomSheet_DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentHeroImageViewerBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        // Cancel any in-flight jobs that might try to access the adapter or view pager
        saveJob?.cancel()
        saveJob = null
        loadJob?.cancel()
        loadJob = null

        // The adapter is a field and outlives the view, so its player is released and the pager's
        // adapter is cleared before the binding is dropped.
        binding!!.run {
            viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
            viewerAdapter.releasePlayer()
            viewPager.adapter = null
        }
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        // Pause video when fragment leaves foreground (e.g. app goes to background)
        viewerAdapter.player?.playWhenReady = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Does nothing once the view is gone. Otherwise playback restarts only when the current
        // page is the video.
        binding?.let {
            updateVideoPlayback(it.viewPager.currentItem)
        }
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.apply {
            // The full-size layout and the black background make the dialog cover the whole
            // screen.
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setBackgroundDrawable(ColorDrawable(Color.BLACK))

            // Status bar icons (time, battery, wifi) always light — consistent on black, any photo, any video
            WindowCompat.setDecorFitsSystemWindows(this, false)
            val controller = WindowInsetsControllerCompat(this, decorView)
            controller.isAppearanceLightStatusBars = false
            controller.isAppearanceLightNavigationBars = false
            controller.show(WindowInsetsCompat.Type.statusBars())

            // Sends the insets to the root again; onStart runs after onViewCreated, so the insets
            // listener is already set by then.
            ViewCompat.requestApplyInsets(binding!!.root)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = binding!!
        val ctx = requireContext()
        val args = arguments

        // The category is cut to 100 characters and left out when blank. The event is logged once
        // each time the view is created.
        val productType = args?.getString("productType").orEmpty()
        ctx.let {
            val bundle = android.os.Bundle().apply {
                if (productType.isNotBlank()) {
                    putString(com.google.firebase.analytics.FirebaseAnalytics.Param.ITEM_CATEGORY, productType.take(100))
                }
            }
            val analytics = com.google.firebase.analytics.FirebaseAnalytics.getInstance(ctx.applicationContext)
            analytics.logEvent("full_image", bundle)
        }

        // A missing list gives an empty pager.
        val urls = args
            ?.getStringArrayList("urls")
            .orEmpty()
        val includeMainVideo = args?.getBoolean("hasVideo", false) == true

        // Releases any player left from an earlier view before new content is submitted, since the
        // adapter instance is kept across views.
        viewerAdapter.releasePlayer()
        viewerAdapter.submit(urls, includeMainVideo)
        b.viewPager.adapter = viewerAdapter

        // Clamped to the URL list. For example, position 7 with 5 URLs gives 4. With no URLs the
        // upper bound is max(0, -1) = 0, which keeps coerceIn from throwing.
        val initialPosition = (args?.getInt("position", 0) ?: 0)
            .coerceIn(0, max(0, urls.size - 1))

        // Jumps without a scroll animation. The page callback is registered only after this jump,
        // so the starting page's counter, overlay and HD button are set directly here.
        b.viewPager.setCurrentItem(initialPosition, false)
        updateCounter(initialPosition)
        b.videoControlsOverlay.isVisible = !viewerAdapter.isVideoItem(initialPosition)
        updateHdButtonVisibility(initialPosition)

        b.viewPager.registerOnPageChangeCallback(pageChangeCallback)

        b.closeButton.setOnClickListener { dismiss() }
        b.hdButton.setOnClickListener(HeroImageClickListener(this, 1))
        b.saveButton.setOnClickListener(HeroImageClickListener(this, 3))
        b.rotateButton.setOnClickListener(HeroImageClickListener(this, 2))

        // Ensure UI overlay controls render above the video surface layer
        b.videoBackgroundPlaceholder.bringToFront()
        b.counterText.bringToFront()

        // Start playback for initial video item after first layout
        b.viewPager.post {
            // The binding may be null if the view was destroyed before the posted block ran.
            binding?.let { updateVideoPlayback(it.viewPager.currentItem) }
        }

        // The same callbacks class that handles the permission result also handles window insets.
        ViewCompat.setOnApplyWindowInsetsListener(b.root, HeroImageFragmentCallbacks(this))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    /**
     * Does nothing while a save is running, on a video page, or when neither a photo URL nor a
     * non-blank plain URL exists for the page.
     */
    fun saveImage() {
        if (saveJob?.isActive == true) {
            return
        }

        val b = binding!!
        val position = b.viewPager.currentItem
        if (viewerAdapter.isVideoItem(position)) return

        // Uses the adapter's photo URL first and falls back to the page's raw URL only when it is
        // not blank.
        val url = viewerAdapter.getPhotoUrl(position)
            ?: viewerAdapter.getUrl(position)?.takeIf { it.isNotBlank() }
            ?: return

        val rawTitle = arguments?.getString("title").orEmpty()
        val totalPhotos = viewerAdapter.photoCount
        val baseName = rawTitle
            .replace(INVALID_FILENAME_CHARS, " ")
            .replace(WHITESPACE_REGEX, " ")
            .trim()

        // For example, the title "Sedan / Blue" with 3 photos at position 2 gives "Sedan Blue
        // 3.jpg". Position 0, or a single photo, adds no number.
        val fileNameBase = baseName.ifBlank { "tmcars" }
        val fileName = buildString {
            append(fileNameBase)
            if (totalPhotos > 1 && position > 0) {
                append(" ")
                append(position + 1)
            }
        } + ".jpg"

        // The page's current rotation is built into the saved file through RotateTransformation.
        val rotationDegrees = viewerAdapter.getRotation(position)

        // The application context keeps the background work from holding the fragment's context.
        val appContext = requireContext().applicationContext

        // The job is tied to the view lifecycle, so destroying the view cancels it, on top of the
        // explicit cancel in onDestroyView.
        saveJob = viewLifecycleOwner.lifecycleScope.launch {
            // Glide's blocking get() and the MediaStore writes run on IO. Only the Toast runs back
            // on the main thread.
            val message = withContext(Dispatchers.IO) {
                try {
                    val rotatedBitmap = Glide.with(appContext)
                        .asBitmap()
                        .load(url)
                        .transform(RotateTransformation(rotationDegrees))
                        .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .get()

                    val savedUri = saveBitmapToGallery(
                        context = appContext,
                        bitmap = rotatedBitmap,
                        fileName = fileName
                    )

                    if (savedUri != null) {
                        "${appContext.getString(R.string.gallery_images)}: $savedUri"
                    } else {
                        appContext.getString(R.string.error_while_saving_image)
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // Any other failure shows the error text, followed by the exception's message
                    // when it has one.
                    val message = e.message?.takeIf { it.isNotBlank() }
                        ?: appContext.getString(R.string.error_while_saving_image)
                    "${appContext.getString(R.string.error_while_saving_image)}\n$message"
                }
            }

            Toast.makeText(
                appContext,
                message,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Shown only when there is more than one photo and the page is not the video. For example,
     * position 1 with 4 photos passes 2 and 4 to the string.
     */
    fun updateCounter(position: Int) {
        val count = viewerAdapter.photoCount
        val show = count > 1 && !viewerAdapter.isVideoItem(position)
        val b = binding!!
        b.counterText.isVisible = show
        if (show) {
            b.counterText.text = getString(R.string.slider_counter_text, position + 1, count)
        }
    }

    /**
     * The HD button needs both hdImgExist and a non-blank productId in the arguments, and it stays
     * hidden on the video page.
     */
    fun updateHdButtonVisibility(position: Int) {
        val b = binding!!
        val show = arguments?.getBoolean("hdImgExist", false) == true &&
                arguments?.getString("productId").orEmpty().isNotBlank()
        b.hdButton.isVisible = show && !viewerAdapter.isVideoItem(position)
    }

    /**
     * Only playWhenReady is toggled and the player is kept. When there is no player, this does
     * nothing.
     */
    fun updateVideoPlayback(position: Int) {
        if (viewerAdapter.isVideoItem(position)) {
            viewerAdapter.player?.playWhenReady = true
        } else {
            viewerAdapter.player?.playWhenReady = false
        }
    }

}
