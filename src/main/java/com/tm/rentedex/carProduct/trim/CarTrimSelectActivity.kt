/*
 * Shows a list of car trims for one brand and its models and lets the user tick trims, carrying a
 * saved choice in and building a new one out. onCreate reads the extras into brandId, modelIds,
 * pendingKeys and pendingSlugs, then either shows an empty screen (blank brandId) or shows the
 * progress bar and launches CarTrimLoadTask on lifecycleScope. trimItems and selectedKeys are the
 * shared state: resolvePendingSelection must run after trimItems is filled and before refreshList,
 * so saved choices show as ticked. buildSelection turns selectedKeys into a CarTrimSelection in
 * list order, which updateSummary displays.
 */
package com.tm.rentedex.carProduct.trim

import callbacks.DispatchingFunction
import com.tm.rentedex.databinding.ActivityCarTrimSelectBinding
import com.tm.rentedex.myProducts.common.stats.ContactsStatInsetsPadder
import com.tm.rentedex.BaseLocalizedActivity
import com.tm.rentedex.businessAccount.MultiTypeAdapter
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBindings
import com.tm.rentedex.R

/**
 * شاشة اختيار مواصفة الموديل (Trim / Facelets).
 */
class CarTrimSelectActivity : BaseLocalizedActivity() {

    /**
     * Set only in onCreate; refreshList and updateSummary throw
     * UninitializedPropertyAccessException if called before it.
     */
    lateinit var binding: ActivityCarTrimSelectBinding

    /**
     * Kept so onCreate can cancel any earlier load before starting a new one.
     */
    var fetchJob: Job? = null

    /** موديل الشاشة المُكوَّن lazily. */
    val model by lazy { CarTrimRepository(this) }

    /** معرّف الشركة (يٌقرأ من intent extras). */
    var brandId: String = ""
    /** معرّفات الموديلات المطلوبة (يمكن تعدد أكثر من واحد عبر comma). */
    var modelIds: List<String> = emptyList()

    /** كاش أحدث نتيجة تحميل، يُعاد استخدامه عند تغيير الـ selection من داخل الشاشة. */
    var trimItems: List<CarModelTrimItem> = emptyList()

    /** مفاتيح الـ trims المحددة (parentId|slug). */
    val selectedKeys: MutableSet<String> = mutableSetOf()

    /** مفاتيح قادمة من الـ selection الابتدائي (قد تأتي قبل تحميل القائمة). */
    var pendingKeys: List<String> = emptyList()

    /** slugs قادمة من الـ selection الابتدائي. */
    var pendingSlugs: Set<String> = emptySet()

    /**
     * عند فتح الشاشة بمفاتيح أو slugs محفوظة سابقاً (من [CarTrimSelection]) نُشغّل مزامنة
     * بعد تحميل القائمة لتحديد الـ trims التي تطابقها.
     */
    fun resolvePendingSelection() {
        // Keys win over slugs, and both pending values are cleared so a later call can't re-tick
        // rows the user has since unticked. Example: pendingKeys ["5|gl", "5|x"] with only 5|gl in
        // the list selects just 5|gl, and 5|x is dropped.
        if (pendingKeys.isNotEmpty()) {
            val availableKeys = trimItems
                .filterNot { it.isSlugBlank }
                .map { it.key }
                .toSet()
            // Header rows are left out of availableKeys, so a header key is never ticked from
            // here.
            pendingKeys.forEach { if (availableKeys.contains(it)) selectedKeys.add(it) }
            pendingKeys = emptyList()
            pendingSlugs = emptySet()
            return
        }
        // Slug matching ignores parentId, so one slug can tick several rows: slug "gl" under
        // parents 5 and 7 adds both "5|gl" and "7|gl".
        if (pendingSlugs.isEmpty()) return
        trimItems.forEach { item ->
            if (!item.isSlugBlank && item.slug in pendingSlugs) selectedKeys.add(item.key)
        }
        pendingSlugs = emptySet()
    }

    /** يبني [CarTrimSelection] من [selectedKeys]. */
    fun buildSelection(): CarTrimSelection {
        // With nothing ticked, the default CarTrimSelection() is returned without walking the
        // list.
        if (selectedKeys.isEmpty()) return CarTrimSelection()
        val keys = mutableListOf<String>()
        val slugs = mutableListOf<String>()
        val labels = mutableListOf<String>()
        // keys keeps every ticked key, but slugs and labels keep one entry per slug. With 5|gl and
        // 7|gl both ticked, keys has two entries, slugs has one "gl", and the label is the name of
        // the first of those rows in the list.
        val seenSlugs = LinkedHashSet<String>()

        // حافظ على ترتيب القائمة.
        trimItems.forEach { item ->
            if (item.isSlugBlank) return@forEach
            if (item.key in selectedKeys) {
                keys.add(item.key)
                if (seenSlugs.add(item.slug)) {
                    slugs.add(item.slug)
                    labels.add(item.name)
                }
            }
        }

        // احفظ المفاتيح المحددة التي لا تطابق أي عنصر في القائمة
        // لكي لا يضيع التحديد الأصلي.
        selectedKeys.forEach { pending ->
            if (pending !in keys) {
                // A key with no '|' yields a blank slug and is skipped. With no row to take a name
                // from, the slug also serves as its label.
                val pendingSlug = pending.substringAfter('|', missingDelimiterValue = "")
                if (!pendingSlug.isBlank()) {
                    keys.add(pending)
                    if (seenSlugs.add(pendingSlug)) {
                        slugs.add(pendingSlug)
                        labels.add(pendingSlug)
                    }
                }
            }
        }
        // Argument order is slugs, labels, keys.
        return CarTrimSelection(slugs, labels, keys)
    }

    /** يُحدّث قائمة العناصر المعروضة بناءً على [trimItems] و[selectedKeys]. */
    fun refreshList() {
        // Header rows show their name only, and other rows add the count. Example: name "GL" with
        // docCount 12 gives "GL (12)".
        val rows = trimItems.map { item ->
            CarTrimRow(
                item = item,
                label = if (item.isSlugBlank) item.name else "${item.name} (${item.docCount})",
                selected = selectedKeys.contains(item.key),
            )
        }
        // The whole list is replaced and every row rebound, since no diff is computed.
        adapter.items.clear()
        adapter.items.addAll(rows)
        adapter.notifyDataSetChanged()

        // The empty text shows only when the list is empty and the progress bar is not visible.
        // Whenever the empty text is hidden, the list is made visible.
        val noSelection = trimItems.isEmpty()
        val showEmpty = noSelection && binding.carTrimSelectProgress.visibility != View.VISIBLE
        binding.carTrimSelectEmpty.visibility = if (showEmpty) View.VISIBLE else View.GONE
        binding.carTrimSelectList.visibility = if (showEmpty) View.GONE else View.VISIBLE
    }

    /** يُحدّث نص ملخص التحديد. */
    fun updateSummary() {
        // The summary is hidden when the built selection has no slugs.
        val selection = buildSelection()
        binding.carTrimSelectSummary.text = selection.describe(this)
        binding.carTrimSelectSummary.visibility = if (selection.isSlugsEmpty()) View.GONE else View.VISIBLE
    }

    // -------------------------------------------------------------
    // RecyclerView adapter
    // -------------------------------------------------------------

    val adapter = MultiTypeAdapter(DispatchingFunction(19, this), 0)

    // -------------------------------------------------------------
    // Lifecycle
    // -------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Draws behind the system bars, and the insets listeners set below add the padding.
        WindowCompat.setDecorFitsSystemWindows(window, false) // اتبع SafeArea يدوياً عبر مستمعي الـ insets

        // Inflated with no parent, then each child is looked up by id to build the binding by
        // hand.
        val view = layoutInflater.inflate(R.layout.activity_car_trim_select, null, false)

        // يُرمى NullPointerException إذا غاب أي view مطلوب من الـ layout.
        fun requireChild(id: Int): View = ViewBindings.findChildViewById<View>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each cast throws ClassCastException if the layout uses a different view type for that
        // id.
        val actionText = requireChild(R.id.car_trim_select_apply) as TextView
        val backButton = requireChild(R.id.car_trim_select_back) as ImageButton
        val secondActionText = requireChild(R.id.car_trim_select_clear) as TextView
        val emptyText = requireChild(R.id.car_trim_select_empty) as TextView
        val recyclerView = requireChild(R.id.car_trim_select_list) as RecyclerView
        val progressBar = requireChild(R.id.car_trim_select_progress) as ProgressBar
        val summaryText = requireChild(R.id.car_trim_select_summary) as TextView
        // The title must exist but is not kept.
        requireChild(R.id.car_trim_select_title) as TextView
        // The layout root must be a LinearLayout, or this cast throws.
        val rootLayout = view as LinearLayout
        val insetsView = requireChild(R.id.status_bar_space)
        // Arguments are positional and must follow the binding constructor's order.
        binding = ActivityCarTrimSelectBinding(
            rootLayout, backButton, secondActionText, summaryText, progressBar,
            emptyText, recyclerView, actionText, insetsView,
        )
        setContentView(rootLayout)

        // Status-bar and navigation-bar icons are light only when the night mode is not on.
        val isDarkTheme = (resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        insetsController.isAppearanceLightStatusBars = !isDarkTheme
        insetsController.isAppearanceLightNavigationBars = !isDarkTheme
        window.statusBarColor = ContextCompat.getColor(this, R.color.status_bar)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.screen_background)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root, ContactsStatInsetsPadder(29))
        ViewCompat.setOnApplyWindowInsetsListener(binding.statusBarSpace, InsetsPaddingListener(0))

        // قراءة الـ extras
        brandId = intent.getStringExtra("brand_id").orEmpty()
        // A missing extra becomes an empty list.
        modelIds = intent.getStringArrayListExtra("model_ids").orEmpty()

        // Cleared so only the incoming selection can populate it.
        selectedKeys.clear()
        @Suppress("DEPRECATION")
        val initialSelection = intent?.getSerializableExtra("car_trim_selection") as? CarTrimSelection
        // Saved slugs are used only when no saved keys came in.
        pendingKeys = initialSelection?.selectionKeys.orEmpty()
        pendingSlugs = if (pendingKeys.isEmpty()) {
            initialSelection?.slugs.orEmpty().toSet()
        } else {
            emptySet()
        }

        // RecyclerView
        binding.carTrimSelectList.layoutManager = LinearLayoutManager(this)
        binding.carTrimSelectList.adapter = adapter
        // With no animator, the full rebind from notifyDataSetChanged is not animated.
        binding.carTrimSelectList.itemAnimator = null

        // Listeners
        binding.carTrimSelectBack.setOnClickListener(CarTrimClickListener(this, 0))
        // All three buttons share CarTrimClickListener and are told apart by the integer passed
        // with it.
        binding.carTrimSelectClear.setOnClickListener(CarTrimClickListener(this, 1))
        binding.carTrimSelectApply.setOnClickListener(CarTrimClickListener(this, 2))

        // selectedKeys is still empty here, so the summary is built from the default
        // CarTrimSelection().
        updateSummary()

        // With a blank brandId nothing is fetched.
        if (brandId.isBlank()) {
            // بدون brandId لا يمكن الاستعلام عن الترِمات — أظهر واجهة فارغة بدون تحميل.
            trimItems = emptyList()
            binding.carTrimSelectProgress.visibility = View.GONE
            // trimItems is empty, so no saved key or slug can match and the incoming selection is
            // discarded.
            resolvePendingSelection()
            refreshList()
            return
        }

        // جلب الـ trims من الـ API
        fetchJob?.cancel()
        // The progress bar is shown and both the list and the empty text are hidden while the load
        // runs.
        binding.carTrimSelectProgress.visibility = View.VISIBLE
        binding.carTrimSelectEmpty.visibility = View.GONE
        binding.carTrimSelectList.visibility = View.GONE
        // The task gets this activity and a null argument, and the resulting Job is stored so a
        // later load can cancel it.
        fetchJob = lifecycleScope.launch(block = CarTrimLoadTask(this, null))
    }

    /**
     * createIntent writes the same three extra names that onCreate reads, so the names on both
     * sides must stay equal.
     */
    companion object {
        /** Read by the click listener before each action; it carries no state. */
        @JvmField
        var initMarker: Int = 0

        /** Opens the picker for the trims of [brandId]'s [modelIds], with [selection] checked. */
        @JvmStatic
        fun createIntent(host: Context, brandId: String, modelIds: List<String>, selection: CarTrimSelection?): Intent =
            Intent(host, CarTrimSelectActivity::class.java)
                .putExtra("brand_id", brandId)
                .putStringArrayListExtra("model_ids", ArrayList(modelIds))
                .putExtra("car_trim_selection", selection)
    }
}
