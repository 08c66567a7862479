/*
 * Shows a single news article. It reads an article id and an embedded flag from the arguments,
 * builds the view binding by hand from the inflated layout, and collects the view model's UI state
 * while the view is started. Each state is drawn into the progress bar, error views, app bar, hero
 * pager, tags, like row, ads and related list. When the state's open URL changes, that page loads
 * into a WebView. The flags isLoadingInProgress, isContentShown and isErrorShown are shared by
 * retryLoad, the WebView client, a 3-second timeout and showErrorPage, and scrolling past the
 * WebView's middle asks the view model for related news.
 */
package com.tm.rentedex.news.detail

import com.tm.rentedex.databinding.AdBannerBinding
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.tm.rentedex.databinding.FragmentNewsDetailBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.tm.rentedex.databinding.ListStateBinding
import com.bumptech.glide.Glide
import com.tm.rentedex.utils.ContactAndJsonHelper
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.chip.ChipGroup
import com.tm.rentedex.R
import com.tm.rentedex.ad.AdImageLoader
import com.tm.rentedex.ad.AdvStatisticHelper
import com.tm.rentedex.ad.BannerSlide
import com.tm.rentedex.common.heroImageViewer.HeroImageAdapter2
import com.tm.rentedex.news.NewsListAdapter
import com.tm.rentedex.news.NewsListener
import app.ui.ErrorViewUtils
import app.news.NewsLauncher
import android.content.Context
import android.widget.Toast
import com.tm.rentedex.common.heroImageViewer.ProductMediaUrls
import com.google.android.material.chip.Chip
import com.tm.rentedex.news.NewsItem
import com.tm.rentedex.news.NewsTag
import kotlinx.coroutines.flow.update
import language.AppLanguage
import kotlinx.coroutines.launch
import app.ui.binding.LabelBinding
import com.tm.rentedex.databinding.ShareBarBinding

class NewsDetailFragment : Fragment() {

    /**
     * Empty when the argument is absent; onViewCreated then stops before wiring anything.
     */
    val articleId: String by lazy {
        arguments?.getString("extra_article_id").orEmpty()
    }
    /**
     * Defaults to false when there are no arguments or the key is missing; isTablet reads only
     * this value.
     */
    private val tabletFlag: Boolean by lazy {
        arguments?.getBoolean("embedded") ?: false
    }
    /**
     * Created on first access through the factory keyed by articleId, so the arguments must be set
     * before then.
     */
    val newsViewModel: ArticleDetailViewModel by viewModels {
        ArticleDetailViewModel.factory(articleId)
    }
    /**
     * Assigned in onCreateView and read by every later callback, onDestroyView included.
     */
    lateinit var binding: FragmentNewsDetailBinding
    lateinit var labelBinding: LabelBinding
    val adHelper = AdvStatisticHelper.Companion
    /**
     * Built with the fragment, not the view, so the same adapter is handed to each new pager in
     * onViewCreated.
     */
    val heroViewer = HeroImageAdapter2(false, DetailCallback(this, 2))
    lateinit var relatedAdapter: NewsListAdapter
    /**
     * Host of the current open URL; handleUrl keeps links to this host inside the WebView.
     */
    var articleHost: String? = null
    var hasCachedFlag = false
    /**
     * Set once a page finishes without an error page; maybeLoadRelated does nothing until then.
     */
    var isContentShown = false
    /**
     * Keeps the progress bar up between retryLoad and onPageLoaded, even when the view model
     * itself is not loading.
     */
    var isLoadingInProgress = false
    /**
     * Set by showErrorPage and cleared only by retryLoad; while set, onPageFinished, onPageLoaded
     * and maybeLoadRelated return at once.
     */
    var isErrorShown = false
    /**
     * True when the article has images, so the expanded toolbar draws its back icon over a
     * picture.
     */
    var useAltNavIcon = false
    var currentTitle = ""
    /**
     * Null until the first offset callback, so that first callback always sets the icon.
     */
    var isToolbarCollapsed: Boolean? = null
    /**
     * These three are compared by identity with the state's objects, so a view is rebound only
     * when a new object arrives.
     */
    var boundItem: NewsItem? = null
    var boundTopAd: BannerSlide? = null
    var boundBottomAd: BannerSlide? = null
    /**
     * Pixel height of the collapsed toolbar, used as the collapse threshold.
     */
    var toolbarHeight = 0
    /**
     * URL last handed to the WebView; a state with the same URL does not reload the page.
     */
    var lastUrl: String? = null
    /**
     * The pending load-timeout runnable, kept so that it can be removed from mainHandler.
     */
    var pendingLoad: Runnable? = null
    val mainHandler = Handler(Looper.getMainLooper())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; every child is then looked up by id and fed into the binding
        // constructors.
        val view = inflater.inflate(R.layout.fragment_news_detail, container, false)

        // Looks up a required child view; a missing one fails with its resource name.
        fun <T : View> requireChild(parent: View, id: Int): T =
            ViewBindings.findChildViewById<T>(parent, id)
                ?: throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        // The header child is the list-state view that shows loading, empty and error states.
        val errorState = ListStateBinding.bind(requireChild(view, R.id.header))
        val appBar = requireChild<AppBarLayout>(view, R.id.news_detail_app_bar)
        val topAd = AdBannerBinding.bind(requireChild(view, R.id.news_detail_top_ad))
        val shareBarView = requireChild<View>(view, R.id.news_detail_share_bar)
        val shareButton = requireChild<FrameLayout>(shareBarView, R.id.share_bar_share)
        val shareIcon = requireChild<ImageView>(shareBarView, R.id.share_bar_share_icon)
        val copyLinkButton = requireChild<FrameLayout>(shareBarView, R.id.share_bar_copy_link)
        val browserButton = requireChild<FrameLayout>(shareBarView, R.id.share_bar_browser)
        // The share bar binding is built from the share bar's own children, and its root must be a
        // LinearLayout or the cast throws.
        val shareBar = ShareBarBinding(
            shareBarView as LinearLayout,
            shareButton,
            shareIcon,
            copyLinkButton,
            browserButton
        )
        val headerText = requireChild<TextView>(view, R.id.news_detail_header)
        // These two are looked up only so that a layout lacking them fails here.
        requireChild<CollapsingToolbarLayout>(view, R.id.news_detail_collapsing)
        requireChild<CoordinatorLayout>(view, R.id.news_detail_coordinator)
        val labelView = requireChild<TextView>(view, R.id.news_detail_label)
        // The same TextView is passed for both arguments.
        val label = LabelBinding(labelView, labelView)
        val heroContainer = requireChild<FrameLayout>(view, R.id.news_detail_hero)
        val counter = requireChild<TextView>(view, R.id.news_detail_counter)
        val nextButton = requireChild<ImageButton>(view, R.id.news_detail_next)
        val pager = requireChild<ViewPager2>(view, R.id.news_detail_pager)
        val prevButton = requireChild<ImageButton>(view, R.id.news_detail_prev)
        val metaText = requireChild<TextView>(view, R.id.news_detail_meta_text)
        val metaIcon = requireChild<ImageView>(view, R.id.news_detail_meta_icon)
        val metaRow = requireChild<LinearLayout>(view, R.id.news_detail_meta)
        val progressBar = requireChild<ProgressBar>(view, R.id.news_detail_progress)
        val relatedList = requireChild<RecyclerView>(view, R.id.news_detail_related)
        val root = view as LinearLayout
        val scrollView = requireChild<NestedScrollView>(view, R.id.news_detail_scroll)
        val chipGroup = requireChild<ChipGroup>(view, R.id.news_detail_chips)
        val titleText = requireChild<TextView>(view, R.id.news_detail_title)
        val toolbar = requireChild<MaterialToolbar>(view, R.id.news_detail_toolbar)
        val bottomAd = AdBannerBinding.bind(requireChild(view, R.id.news_detail_bottom_ad))
        val sourceText = requireChild<TextView>(view, R.id.news_detail_source)
        val sourceIcon = requireChild<ImageView>(view, R.id.news_detail_source_icon)
        val webView = requireChild<WebView>(view, R.id.news_detail_web)
        val statusBarSpace = requireChild<View>(view, R.id.status_bar_space)
        // The arguments are positional and must keep the order of the binding's constructor.
        binding = FragmentNewsDetailBinding(
            root, statusBarSpace, appBar, heroContainer, pager,
            prevButton, nextButton, counter, toolbar, scrollView,
            titleText, metaRow, metaIcon, metaText, headerText,
            labelView, chipGroup, topAd, webView, bottomAd,
            sourceIcon, sourceText, relatedList, progressBar, errorState,
            shareBar
        )
        return root
    }

    override fun onDestroyView() {
        // Removes the timeout so it cannot run against a view that is gone.
        cancelPendingLoad()
        val webView = binding.webView
        webView.stopLoading()
        // A plain client replaces the fragment's one, so late callbacks from this WebView no
        // longer reach the fragment.
        webView.webViewClient = WebViewClient()
        // The next view starts empty, so its URL, article and ads are bound afresh.
        lastUrl = null
        boundItem = null
        boundTopAd = null
        boundBottomAd = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no article there is nothing to show: a NewsDetailsActivity host is finished, and
        // any other host keeps an empty view.
        if (articleId.isBlank()) {
            if (activity is NewsDetailsActivity) {
                activity?.finish()
            }
            return
        }

        val labelView = binding.newsDetailLabel
        labelBinding = LabelBinding(labelView, labelView)
        toolbarHeight = resources.getDimensionPixelSize(R.dimen.detail_toolbar_height)

        // Embedded mode collapses the status-bar spacer. On phones the content draws behind the
        // system bars, the root is padded by the navigation-bar inset and the spacer takes the
        // status-bar height.
        if (isTablet()) {
            binding.statusBarSpace.updateLayoutParams { height = 0 }
        } else {
            WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
                v.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
                insets
            }
            ViewCompat.setOnApplyWindowInsetsListener(binding.statusBarSpace) { v, insets ->
                v.updateLayoutParams { height = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top }
                insets
            }
        }
        if (!isTablet()) {
            // Адаптируем цвет шрифта статус бара в зависимости от ночной темы
            val night = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                            Configuration.UI_MODE_NIGHT_YES
            val window = requireActivity().window
            // Both bars take the same color, and their icons are drawn dark unless night mode is
            // on.
            window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.status_bar)
            window.navigationBarColor = ContextCompat.getColor(requireContext(), R.color.status_bar)
            val controller = WindowCompat.getInsetsController(window, window.decorView)
            controller.isAppearanceLightStatusBars = !night
            controller.isAppearanceLightNavigationBars = !night
        }

        // totalScrollRange + offset is the app bar height still visible. With a range of 600 and a
        // toolbar of 150, an offset of -450 gives 150, which counts as collapsed, and -449 gives
        // 151, which counts as expanded. Only a change of state redraws the icon.
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBar, offset ->
            val collapsed = appBar.totalScrollRange + offset <= toolbarHeight
            if (isToolbarCollapsed != collapsed) {
                isToolbarCollapsed = collapsed
                updateNavigationIcon(collapsed)
            }
        })

        binding.pager.adapter = heroViewer
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updatePagerControls(position)
            }
        })

        // Made per view with the view's lifecycle scope; nested scrolling is off so the list
        // scrolls with the outer NestedScrollView.
        relatedAdapter = NewsListAdapter(viewLifecycleOwner.lifecycleScope, object : NewsListener { override val fragment = this@NewsDetailFragment }, DetailCallback(this, 1))
        binding.relatedList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = relatedAdapter
            isNestedScrollingEnabled = false
        }

        val webView = binding.webView
        val ws = webView.settings
        ws.javaScriptEnabled = true
        ws.domStorageEnabled = true
        val neutral = ContextCompat.getColor(requireContext(), R.color.black)
        webView.setBackgroundColor(neutral)
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        // Kept invisible until onPageLoaded or showErrorPage sets alpha to 1, so a half-drawn page
        // is not seen.
        webView.alpha = 0f
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                handleUrl(view, request.url)

            override fun onPageFinished(view: WebView, url: String?) {
                // The error page's own finish also arrives here, and it is ignored because
                // showErrorPage sets isErrorShown before loading it.
                if (isErrorShown) return
                isContentShown = true
                view.evaluateJavascript("document.readyState", ScrollHeightCallback(this@NewsDetailFragment, view))
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Only main-frame failures replace the page; failed images or scripts are ignored.
                if (request.isForMainFrame) showErrorPage(view)
            }
        }

        // Every scroll rechecks whether the reader has reached the related-news point.
        binding.scrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, _, _, _ -> maybeLoadRelated() }
        )
        binding.metaRow.setOnClickListener(DetailClickHandler(this, 4))
        if (!isTablet()) {
            binding.toolbar.setNavigationOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }

        // Hero pager navigation: previous/next buttons.
        binding.prevButton.setOnClickListener {
            val pager = binding.pager
            val cur = pager.currentItem
            if (cur > 0) pager.setCurrentItem(cur - 1, true)
        }
        binding.nextButton.setOnClickListener {
            val pager = binding.pager
            // With no images, last is -1, so the button never moves the pager.
            val last = heroViewer.getItemCount() - 1
            val cur = pager.currentItem
            if (cur < last) pager.setCurrentItem(cur + 1, true)
        }

        (binding.shareBar.shareButton as FrameLayout).setOnClickListener {
            // Each share-bar button does nothing while the state has no item or URL.
            val url = newsViewModel.uiState.value.item?.openUrl ?: return@setOnClickListener
            val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)
            startActivity(Intent.createChooser(intent, null))
        }
        (binding.shareBar.copyLinkButton as FrameLayout).setOnClickListener {
            val url = newsViewModel.uiState.value.item?.openUrl ?: return@setOnClickListener
            // The URL serves as both clip label and clip text; a missing clipboard service means
            // nothing is copied.
            ContextCompat.getSystemService(requireContext(), ClipboardManager::class.java)
                ?.setPrimaryClip(ClipData.newPlainText(url, url))
        }
        (binding.shareBar.browserButton as FrameLayout).setOnClickListener {
            val url = newsViewModel.uiState.value.item?.openUrl ?: return@setOnClickListener
            // runCatching drops the failure when no app can open the URL.
            runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
        }
        // Reloads the view model only; the page reloads once a state brings a URL different from
        // lastUrl.
        binding.header.retryButton.setOnClickListener { newsViewModel.reload() }

        // Collection runs only while the view is at least STARTED and restarts on each start.
        // Every state is drawn, but the page reloads only on a new URL, so a like toggle that
        // re-emits the same URL leaves the page alone.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                newsViewModel.uiState.collect { state ->
                    renderContent(state)
                    val url = state.item?.openUrl
                    if (url != null && url != lastUrl) {
                        lastUrl = url
                        articleHost = Uri.parse(url).host
                        retryLoad()
                    }
                }
            }
        }
    }

    // Same-host links stay in the WebView; other links are handed to the system.
    fun handleUrl(view: WebView, uri: Uri): Boolean {
        // The error page's retry link uses this scheme and host, so tapping it reloads the
        // article.
        if (uri.scheme.equals("tmcars", ignoreCase = true) && uri.host == "news-retry") {
            retryLoad()
            return true
        }
        return when (uri.scheme?.lowercase()) {
            "http", "https" -> {
                val host = uri.host
                // A link with no host or with the article's host opens in the WebView and is
                // consumed.
                if (host == null || host == articleHost) {
                    view.loadUrl(uri.toString())
                    return true
                }
                // Any other web link goes to an outside app, and failures are swallowed; true is
                // returned either way, so the WebView does not navigate.
                runCatching {
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                }
                true
            }
            "mailto" -> {
                runCatching {
                    val intent = Intent(Intent.ACTION_SENDTO, uri)
                    startActivity(intent)
                }
                true
            }
            "tel" -> {
                // Dialing goes through ContactAndJsonHelper.openDialer with a general error
                // message resource.
                runCatching { ContactAndJsonHelper.openDialer(requireContext(), uri, R.string.general_error_msg) }
                true
            }
            else -> false
        }
    }

    fun showErrorPage(v: WebView) {
        // Only the first error builds the page; later ones return until retryLoad clears the flag.
        if (!canUpdateView() || isErrorShown) return
        isErrorShown = true
        isLoadingInProgress = false
        isContentShown = false
        // The timeout is removed so it cannot later reveal the failed page through onPageLoaded.
        cancelPendingLoad()
        binding.chipGroup.isVisible = false
        v.stopLoading()

        // The four replacements stop resource text from forming markup inside the paragraph, for
        // example "a<b" becomes "a&lt;b".
        val html = jsEscape(getString(R.string.news_loading_error_nointernet))
        val cta  = jsEscape(getString(R.string.try_again))
        // Colors come from resources as CSS hex strings through colorHex, so the page follows the
        // app theme.
        val bgColor = colorHex(R.color.black)
        val textColor = colorHex(R.color.textColorBright)
        val ctaCol = colorHex(R.color.tmcarsRed)
        val ctaTxt = colorHex(R.color.reaction_active)
        val data = """
            <html>
            <head>
            <meta name="viewport" content="width=device-width, initial-scale=1">
            <style>
              html, body { margin: 0; background: $bgColor; color: $textColor; font-family: sans-serif; }
              .wrap {
                min-height: 280px;
                display: flex;
                flex-direction: column;
                align-items: center;
                justify-content: center;
                text-align: center;
                padding: 24px;
                box-sizing: border-box;
              }
              p { white-space: pre-line; font-weight: 600; font-size: 16px; margin: 0 0 16px; }
              a {
                display: inline-block;
                padding: 10px 18px;
                border-radius: 8px;
                background: $ctaCol;
                color: $ctaTxt;
                text-decoration: none;
                font-weight: 600;
              }
            </style>
            </head>
            <body>
            <div class="wrap">
              <p>$html</p>
              <a href="tmcars://news-retry">$cta</a>
            </div>
            </body>
            </html>
        """.trimIndent()

        // The retry anchor's tmcars URL comes back through shouldOverrideUrlLoading to handleUrl
        // and so to retryLoad.
        v.loadDataWithBaseURL("about:blank", data, "text/html", "UTF-8", null)
        v.alpha = 1f
        // Redrawing with isErrorShown set hides the progress bar.
        renderContent(newsViewModel.uiState.value)
    }

    fun jsEscape(raw: String): String {
        // The ampersand goes first, so entities made by the later replacements are not escaped
        // again: "<" becomes "&lt;", not "&amp;lt;".
        return raw.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
    }

    fun bindAd(banner: AdBannerBinding, ad: BannerSlide?) {
        val container = banner.root as FrameLayout
        val image = banner.image as ImageView
        // Cancels any earlier image request, hides the banner and drops the old click before
        // binding, so a null ad leaves it hidden and inert.
        Glide.with(image).clear(image)
        container.visibility = View.GONE
        image.setImageDrawable(null)
        image.setOnClickListener(null)
        if (ad == null) return
        // A blank or missing title falls back to the generic ad label.
        val title = ad.title?.takeIf { it.isNotBlank() } ?: getString(R.string.ad_label)
        (banner.title as TextView).text = title
        // The container shows only from the success callback and hides again from the failure
        // callback.
        AdImageLoader.showSlide(
            image,
            ad,
            false,
            { container.visibility = View.VISIBLE },
            { container.visibility = View.GONE },
            DetailCallback(this, 0)
        )
        image.setOnClickListener {
            // A tap acts only when the ad has an advId: it starts loadBottomAdCoroutine in the
            // fragment's lifecycleScope and then opens the slide.
            ad.advId?.let { advId ->
                lifecycleScope.launch { loadBottomAdCoroutine(advId) }
                AdImageLoader.openSlide(requireContext(), ad)
            }
        }
    }

    fun renderContent(state: NewsDetailUiState) {
        val news = state.item
        // An error with no item and no loading keeps the app bar up, so the toolbar and its back
        // button stay visible.
        val hasSkeleton = state.loadError != null && !state.isLoading && news == null
        val hasContent = news != null && !state.isLoading

        // The spinner shows while either the view model or the WebView is loading, but never over
        // the error page.
        binding.progressBar.visibility = if ((state.isLoading || isLoadingInProgress) && !isErrorShown) View.VISIBLE else View.GONE
        binding.scrollView.visibility = if (hasContent) View.VISIBLE else View.GONE
        (binding.shareBar.root as LinearLayout).visibility = if (hasContent) View.VISIBLE else View.GONE
        // The list-state views are driven only while there is no item.
        ErrorViewUtils.bindStateViewsDefault(binding.header, news == null, state.isLoading, state.loadError)
        binding.appBar.visibility = if (hasContent || hasSkeleton) View.VISIBLE else View.GONE
        bindArticle(state)
    }

    /**
     * Hands what the state holds on to its views: the article's title, images and tags once per
     * article, the like row, the two ads and the nearest news when they change.
     */
    fun bindArticle(state: NewsDetailUiState) {
        val item = state.item
        // Comparison is by identity, so a new item object with equal content is still rebound.
        if (item != null && item !== boundItem) {
            boundItem = item
            binding.titleText.text = item.title
            binding.headerText.text = item.categoryName.orEmpty()
            binding.sourceText.text = item.elapsedTime.orEmpty()
            val images = item.getImageUrls()
            heroViewer.setImages(images, ProductMediaUrls.isPlayable(item.mainVideo))
            binding.heroContainer.isVisible = images.isNotEmpty()
            useAltNavIcon = images.isNotEmpty()
            // A null collapse state counts as expanded.
            updateNavigationIcon(isToolbarCollapsed == true)
            updatePagerControls(binding.pager.currentItem)
            bindTags(item)
        }
        binding.metaIcon.isActivated = state.isLiked
        binding.metaText.text = state.favCount.orEmpty()
        if (state.topAd !== boundTopAd) {
            boundTopAd = state.topAd
            bindAd(binding.topAd, state.topAd)
        }
        if (state.bottomAd !== boundBottomAd) {
            boundBottomAd = state.bottomAd
            bindAd(binding.bottomAd, state.bottomAd)
        }
        // Items are compared by equality and resubmitted only when they differ.
        if (state.nearestNews != relatedAdapter.items) relatedAdapter.submitItems(state.nearestNews)
        if (state.signInRequired) {
            // The flag is cleared in the view model state before the toast, so a later collection
            // does not show it again.
            newsViewModel.state.update { it.copy(signInRequired = false) }
            Toast.makeText(requireContext(), R.string.sign_in_to_like, Toast.LENGTH_LONG).show()
        }
    }

    /** The article's tags as chips; a tap searches the news of that tag. */
    fun bindTags(item: NewsItem) {
        binding.chipGroup.removeAllViews()
        // The language code comes from the app_settings preferences and is passed on as null when
        // unset.
        val language = AppLanguage.fromCode(requireContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE).getString("app_language", null))
        // Entries that are not NewsTag are skipped, and so are tags whose hashtag is empty.
        for (tag in item.tags.filterIsInstance<NewsTag>()) {
            val label = tag.toHashtag(language).takeIf { it.isNotEmpty() } ?: continue
            binding.chipGroup.addView(Chip(requireContext()).apply {
                text = label
                setOnClickListener {
                    startActivity(NewsLauncher.createSearchIntent(requireContext(), tag = tag.code, title = label))
                }
            })
        }
    }

    fun canUpdateView(): Boolean {
        // False once the fragment is detached or its view is destroyed; delayed callbacks check
        // this before touching views.
        return isAdded && view != null
    }

    fun cancelPendingLoad() {
        pendingLoad?.let { mainHandler.removeCallbacks(it) }
        pendingLoad = null
    }

    fun colorHex(@ColorRes colorRes: Int): String {
        val color = ContextCompat.getColor(requireContext(), colorRes)
        // The mask drops alpha, so 0xFF112233 becomes "#112233".
        return "#%06X".format(0xFFFFFF and color)
    }

    fun isTablet(): Boolean = tabletFlag

    fun scheduleLoadTimeout(view: WebView) {
        if (!canUpdateView()) return
        // Hides the WebView and chips and replaces any earlier timeout; after 3000 ms onPageLoaded
        // runs, even if nothing else has revealed the page.
        view.alpha = 0f
        binding.chipGroup.isVisible = false
        cancelPendingLoad()
        val timeout = Runnable { onPageLoaded(view) }
        mainHandler.postDelayed(timeout, 3_000)
        pendingLoad = timeout
    }

    fun maybeLoadRelated() {
        // Waits until a page has finished without an error page.
        if (!isContentShown || isErrorShown) return
        val scrollView = binding.scrollView
        val webView: View = binding.webView
        if (webView.height <= 0) return
        val content = scrollView.getChildAt(0) ?: return
        // Adds the tops of the ancestors up to the scroll content, which gives the WebView's top
        // in content coordinates.
        var top = webView.top
        var parent = webView.parent as? View
        while (parent != null && parent != content && parent != scrollView) {
            top += parent.top
            parent = parent.parent as? View
        }
        val middle = webView.height / 2 + top
        // The viewport's bottom is height plus scrollY. For a WebView at top 400 and 1000 high,
        // the middle is 900; a 600-high scroll view at scrollY 250 reaches 850 and returns, while
        // at 300 it reaches 900 and goes on.
        if (scrollView.height + scrollView.scrollY < middle) return
        val currentState = newsViewModel.uiState.value
        // An article with tags waits until onPageLoaded has shown the chips.
        if (currentState.item?.tags.orEmpty().isNotEmpty() && !binding.chipGroup.isVisible) return
        newsViewModel.loadRelated()
    }

    fun retryLoad() {
        // Flags are reset and the timeout armed before loadUrl, so a hung load is still revealed
        // after 3 seconds.
        val url = newsViewModel.uiState.value.item?.openUrl
        isErrorShown = false
        isContentShown = false
        isLoadingInProgress = true
        binding.chipGroup.isVisible = false
        renderContent(newsViewModel.uiState.value)
        scheduleLoadTimeout(binding.webView)

        if (url != null && url.isNotBlank()) {
            binding.webView.loadUrl(url)
            return
        }
        // With no URL the spinner is dropped at once, but the armed timeout still calls
        // onPageLoaded later.
        isLoadingInProgress = false
        binding.progressBar.visibility = View.GONE
    }

    fun onPageLoaded(v: WebView) {
        // Guards keep a late timeout from acting after an error page or after the view is
        // destroyed.
        if (!canUpdateView() || isErrorShown) return
        cancelPendingLoad()
        isLoadingInProgress = false
        v.alpha = 1f
        renderContent(newsViewModel.uiState.value)
        updateChipsVisibility()
        // Checks for related news in case the reader already scrolled far enough while the page
        // was hidden.
        maybeLoadRelated()
    }

    fun updateChipsVisibility() {
        binding.chipGroup.isVisible = newsViewModel.uiState.value.item?.tags.orEmpty().isNotEmpty()
    }

    fun updatePagerControls(position: Int) {
        // With 3 images at position 0, prev is hidden, next shows and the counter gets 1 and 3; a
        // single image hides all three controls.
        val size = heroViewer.itemCount
        val hasMany = size > 1
        binding.prevButton.visibility = if (hasMany && position > 0) View.VISIBLE else View.GONE
        binding.nextButton.visibility = if (hasMany && position < size - 1) View.VISIBLE else View.GONE
        binding.counter.visibility = if (hasMany) View.VISIBLE else View.GONE
        if (hasMany) {
            binding.counter.text = getString(R.string.news_image_counter, position + 1, size)
        }
    }

    fun updateNavigationIcon(collapsed: Boolean) {
        val toolbar = binding.toolbar
        // Embedded mode shows no back icon at all.
        if (isTablet()) {
            toolbar.navigationIcon = null
            return
        }
        // With no hero image or a collapsed bar, the plain back icon is tinted bright; over an
        // expanded image, the on-image icon keeps its own colors.
        if (!useAltNavIcon || collapsed) {
            toolbar.setNavigationIcon(R.drawable.ic_news_back)
            toolbar.navigationIcon?.setTint(ContextCompat.getColor(toolbar.context, R.color.textColorBright))
        } else {
            toolbar.setNavigationIcon(R.drawable.ic_news_back_on_image)
            toolbar.navigationIcon?.setTintList(null)
        }
    }
}
