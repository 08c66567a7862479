/*
 * Helpers for picking a city and its sub-cities: they turn a picked city into filter params
 * ("cityId", "subCityIds"), a display label and a CitySelection, and they show the picker dialog.
 * The city list comes from CityRepository, cache first, and loadCityList keeps the last loaded
 * list in knownCities so findCityName can look names up without a context. showLooperDialog holds
 * the pick in a local SectionCityPick that each row click replaces before the whole list is
 * rebuilt. Confirm turns that pick into a CitySelection through toCitySelection, which uses
 * joinCityIds and buildSummary. Throughout, the id "0" marks the "all" choice, never a real city.
 */
package com.tm.rentedex.common.city

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.core.widget.ImageViewCompat
import com.tm.rentedex.utils.JsonAndGlideHelper
import com.tm.rentedex.R
import kotlin.math.min
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * Stateless apart from knownCities, which only loadCityList writes.
 */
object CityHelper {

/**
 * For a city whose children have ids "0", "11" and "12", this gives childIds {"11", "12", "0"},
 * the "all" state.
 */
fun createSelection(dto: CityItem): SectionCityPick {
    // 加上代表“全部”的 id
    val childIds = selectableChildIds(dto) + "0"

    return SectionCityPick(
        parentId = dto.id,
        childIds = childIds
    )
}

/**
 * Child ids of the city without the "all" id, so they can be compared with picked ids.
 */
fun selectableChildIds(city: CityItem): Set<String> =
    city.children.map { it.id }
        .filter { it != "0" }
        .toSet()


/**
 * The label is the parent name alone when nothing or only the "all" item is picked. For parent "A"
 * with picks B and C it is "A / (B, C)".
 */
fun buildSummary(
    parentName: String,
    selected: List<CityItem>,
): String {
    if (selected.isEmpty() || selected.size == 1 && selected[0].id == "0") {
        return parentName
    }
    val names = selected.map { city ->
        city.name
    }.joinToString(separator = ", ")
    return "$parentName / ($names)"
}


/**
 * Returns null for no pick or a lone "all" item. For ids ["11", "0", " "] it gives "11", and for
 * ["0", " "] it gives null, since the filtered list is empty.
 */
fun joinCityIds(selected: List<CityItem>): String? {
    if (selected.isEmpty() || selected.size == 1 && selected[0].id == "0") {
        return null
    }
    val ids = selected.map { it.id }.filter { it.isNotBlank() && it != "0" }
    return ids.takeIf { it.isNotEmpty() }?.joinToString(",")
}


/**
 * " 5 " becomes "5", while null, blank and "0" all become null, so a result that is not null is
 * always a usable city id.
 */
fun normalizeCityId(raw: String?): String? = raw?.trim()?.takeIf { it.isNotEmpty() && it != "0" }

/**
 * Without a valid cityId every param is dropped, even other keys. For {cityId: "5", subCityIds:
 * "", page: "2"} the result is {cityId: "5"}.
 */
fun filterCityParams(params: Map<String, String>): Map<String, String> {
    val current = params["cityId"]
    val valid = normalizeCityId(current) != null
    if (!valid) return emptyMap()
    return params
        .filterKeys { it == "cityId" || it == "subCityIds" }
        .filterValues { it.isNotBlank() }
}

/**
 * Opens SelectCityActivity in multi-select mode with the current pick as extras, and either extra
 * may be null.
 */
fun createSelectCityIntent(
    activity: FragmentActivity,
    preselectedCityId: String?,
    preselectedSubIds: String?
): Intent =
    Intent(activity, SelectCityActivity::class.java)
        .putExtra("singleSelect", false)
        .putExtra("preselectedCityId", preselectedCityId)
        .putExtra("preselectedSubIds", preselectedSubIds)

/**
 * A chip with its own valid cityId replaces the whole map. Otherwise the current city params are
 * kept and chip entries override any matching key, since the right side of Map plus wins.
 */
fun mergeChipParams(
    chipParams: Map<String, String>,
    currentParams: Map<String, String>
): Map<String, String> {
    val normalized = normalizeCityId(chipParams["cityId"])
    if (normalized != null) {
        return chipParams
    }

    val cityParams = filterCityParams(currentParams)
    return cityParams + chipParams
}


/**
 * Returns a new map, and the params argument is left unchanged.
 */
fun withCityParams(
    params: Map<String, String>,
    cityId: String?,
    subCityIds: String?,
    fallbackCityId: String? = null
): LinkedHashMap<String, String> {
    // Copying into LinkedHashMap keeps the caller's key order, and the city keys are added at the
    // end.
    val filtered = LinkedHashMap(params)
    // 1. 先清空所有城市相关数据
    filtered.remove("cityId")
    filtered.remove("subCityIds")

    // 2. 尝试读取新传入的城市数据
    val normalizedCityId = normalizeCityId(cityId)

    // subCityIds without a valid cityId is dropped, so the map never holds sub-cities without a
    // parent.
    if (normalizedCityId != null) {
        // 3. 命中新数据 -> 写入
        filtered["cityId"] = normalizedCityId

        // 4. 再判断是否需要写入 subCityIds
        // 只有当 normalizedCityId 存在时，才允许写入 subCityIds
        subCityIds?.trim()?.takeIf { it.isNotEmpty() }?.let {
            // Stored trimmed, with no check that the ids belong to cityId.
            filtered["subCityIds"] = it
        }
    } else {
        // 5. 如果没有新数据 -> 尝试 fallback
        // Map 中没有城市数据，normalizedCityId 仍为 null，此时 subCityIds 也仍为 null，无需操作
        if (filtered.isNotEmpty()) {
            // Map 原本不为空，尝试写入缺省值
            normalizeCityId(fallbackCityId)?.let { fallbackId ->
                filtered["cityId"] = fallbackId
                // 注意：既然是 fallback 默认值，我们没有对应的 subCityIds，所以不补 subCityIds
            }
        }
    }
    return filtered
}

/**
 * True only for a valid cityId with nothing besides cityId and subCityIds. A map with a blank or
 * "0" cityId returns false.
 */
fun hasOnlyCityParams(params: Map<String, String>): Boolean {
    if (normalizeCityId(params["cityId"]) == null) return false
    return params.keys.all { it == "cityId" || it == "subCityIds" }
}

// 目前从不需要重置城市参数
fun shouldResetCityParams(params: Map<String, String>): Boolean {
    return false
}

/**
 * Loads the city list, preferring the cached data.
 * If no cached list exists, fetches it from the repository.
 */
suspend fun loadCityList(
    repository: CityRepository
): List<CityItem>? {

    // fetchCities runs only when the cache returns null. knownCities is updated only when one of
    // them returns a list, so after a failed load it keeps the previous list.
    return (repository.loadCachedCities()
        ?: repository.fetchCities())?.also { knownCities = it }
}

fun ShowSectionCityPickerSuspend(
    fragment: Fragment,
    onLoaded: (List<CityItem>) -> Unit,
    onFailed: (Throwable) -> Unit,
) {
    // Runs on the fragment's view lifecycle, so it is cancelled when the view is destroyed, and it
    // must not be called before the view exists.
    fragment.viewLifecycleOwner.lifecycleScope.launch {
        runCatching {
            val context = fragment.requireContext()
            val repository = CityRepository(
                context,
            )
            // Top-level entries with id "0" are removed, and a null list becomes empty and is
            // reported through onLoaded.
            loadCityList(repository).orEmpty().filter { it.id != "0" }
        }.onSuccess(onLoaded).onFailure {
            // runCatching also catches cancellation. Rethrowing it lets the coroutine finish
            // cancelling instead of reporting it as a load failure.
            if (it is CancellationException) throw it
            onFailed(it)
        }
    }
}

/**
 * Finds a required child view; a missing one fails the same way a generated view binding does.
 */
private fun <T : View> View.requireChildView(id: Int): T =
    findViewById<T>(id)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

/**
 * Nothing is returned. The result reaches onApply only through confirm (the pick) or cancel (an
 * empty selection), and the close button dismisses without calling it.
 */
fun showLooperDialog(
    context: Context,
    cities: List<CityItem>,
    initial: CitySelection,
    onApply: (CitySelection) -> Unit,
) {
    val dialog = AppCompatDialog(context, 0)
    // Inflated without a parent, so the dialog window sets its size at the end.
    val root = LayoutInflater.from(context).inflate(R.layout.dialog_city_picker, null, false)
    val buttonContainer = root.requireChildView<LinearLayout>(R.id.city_dialog_buttons)
    val confirmView = root.requireChildView<TextView>(R.id.city_dialog_confirm)
    val cancelView = root.requireChildView<TextView>(R.id.city_dialog_cancel)
    val closeButton = root.requireChildView<ImageButton>(R.id.city_dialog_close)
    val headerView = root.requireChildView<FrameLayout>(R.id.city_dialog_header)
    val itemContainer = root.requireChildView<LinearLayout>(R.id.city_dialog_items)
    val scrollView = root.requireChildView<NestedScrollView>(R.id.city_dialog_scroll)
    val titleView = root.requireChildView<TextView>(R.id.city_dialog_title)
    root.requireChildView<TextView>(R.id.city_dialog_subtitle)
    dialog.setContentView(root)

    // Sizes are in dp times density. With density 3 and a 1080px wide screen, width = min(1080 -
    // 96, 1440) = 984 and contentWidth = 984 - 60 = 924.
    val density = context.resources.displayMetrics.density
    val dialogMaxWidth = (480 * density).toInt()
    val screenPadding = (16 * density).toInt()
    val dialogPadding = (10 * density).toInt()

    val widthPx = min(
        context.resources.displayMetrics.widthPixels - screenPadding * 2,
        dialogMaxWidth
    )

    val contentWidth = widthPx - dialogPadding * 2

    // 获取可视高度（排除状态栏）
    val visibleFrame = Rect().apply {
        // With no activity found, the frame stays empty and its height of 0 makes the next line
        // use the display height instead.
        JsonAndGlideHelper.findActivity(context)
            ?.window
            ?.decorView
            ?.getWindowVisibleDisplayFrame(this)
    }

    val screenHeight = visibleFrame.height().takeIf { it > 0 }
        ?: context.resources.displayMetrics.heightPixels

    // The list may take at most 60% of the visible height.
    val maxDialogHeight = (screenHeight * 0.6f).toInt()

    // Header and buttons are measured at the content width before they are attached, so their
    // heights can be taken from the space left for the list.
    val specWidth = View.MeasureSpec.makeMeasureSpec(contentWidth, View.MeasureSpec.EXACTLY)
    val specHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    // 测量标题栏
    headerView.measure(specWidth, specHeight)
    val titleHeight = headerView.measuredHeight

    // 测量按钮栏
    buttonContainer.measure(specWidth, specHeight)
    val buttonHeight = buttonContainer.measuredHeight

    val verticalMargins = (92 * density).toInt()
    val reservedHeight = titleHeight + buttonHeight + verticalMargins
    // Example at density 3: screen 2000, header 150, buttons 150 and margins 276 leave 1424, so
    // the height is min(1200, 1424) = 1200.
    val availableHeight = screenHeight - reservedHeight

    // Floored at 112dp, so on a short screen the list can push the dialog past the space worked
    // out above.
    val desiredScrollHeight = min(maxDialogHeight, availableHeight).let { height ->
        val minHeight = (112 * density).toInt()
        if (height < minHeight) minHeight else height
    }

    // ====== 菜单状态 ======
    // 按照 cityId 确定默认选中
    // 如果找到已有城市ID，拆分 filter 中的子列表对应的 id 传递过去
    var menuState =
        cities.firstOrNull { it.id == initial.cityId?.trim() }?.let { selectedSingle ->
            // 该城市没有子城市
            if (selectedSingle.children.isEmpty()) {
                SectionCityPick(parentId = selectedSingle.id)
            } else {
                // 存在子列表：取出传入的、属于该城市的子城市 id
                val childIds = selectableChildIds(selectedSingle)
                // Ids from the initial selection that are not children of this city are dropped.
                // With children 11, 12, 13 and subCityIds "11, 12", the pick is {11, 12}, a
                // partial pick.
                val pickedIds = initial.subCityIds.orEmpty().split(',').map { str ->
                    str.trim()
                }.filter { it in childIds }.toSet()

                // No valid ids, or every child, both become the "all" state from createSelection.
                if (pickedIds.isNotEmpty() && !pickedIds.containsAll(childIds)) {
                    // 只选了部分子城市
                    SectionCityPick(
                        parentId = selectedSingle.id,
                        childIds = pickedIds
                    )
                } else {
                    // 没有选子城市或全部选中，直接传递 all
                    createSelection(selectedSingle)
                }
            }
        } ?: SectionCityPick()

    // ====== 控制父城市选中交互 ======
    val selectedParentId = mutableSetOf<String>()
    // Holds the expanded parents, kept apart from menuState, so opening or closing a parent never
    // changes the pick. Only the initially picked parent starts open.
    menuState.parentId?.let { selectedParentId += it }
    // ====== Inflater ===================================
    val inflater = LayoutInflater.from(context)
    var firstSelectedView: View? = null

    // Local helper that inflates one row into itemContainer. The highlighted flag turns the icon
    // upside down to show an open parent.
    fun addRow(
        text: String,
        indented: Boolean,
        iconRes: Int,
        highlighted: Boolean,
        onClick: () -> Unit
    ) {
        val item = inflater.inflate(R.layout.city_simple_item, itemContainer, false)

        val icon = item.requireChildView<ImageView>(R.id.icon)
        val label = item.requireChildView<TextView>(R.id.name)

        label.text = text
        icon.setImageResource(iconRes)

        icon.rotation = if (highlighted) 180f else 0f

        // Only the parent-row icon gets the gray tint.
        if (iconRes == R.drawable.ic_plus_big) {
            ImageViewCompat.setImageTintList(icon, ContextCompat.getColorStateList(context, R.color.review_gray))
        }

        if (indented) {
            item.setPaddingRelative(
                (32 * density).toInt(),
                item.paddingTop,
                item.paddingEnd,
                item.paddingBottom
            )
        }

        item.setOnClickListener { onClick() }

        itemContainer.addView(item)

        // 记录第一个选中项
        if (firstSelectedView == null && iconRes == R.drawable.ic_minus) {
            firstSelectedView = item
        }
    }

    // ====== 刷新列表 ======================================
    fun refreshList() {
        // Each call removes and rebuilds every row, and all click handlers end by calling it
        // again, so the title and icons always match menuState.
        firstSelectedView = null
        // When the picked parent id is not among the cities, the title is blank.
        titleView.text = menuState.parentId?.let { selectedId ->
            val parent = cities.firstOrNull { it.id == selectedId } ?: return@let ""

            // 当前选中的子城市名称
            val validChildNames = menuState.filterChildren(parent)
                .filter { it.id != "0" }
                .map { it.name }

            if (validChildNames.isEmpty()) {
                parent.name
            } else {
                "${parent.name}: ${validChildNames.joinToString(", ")}"
            }
        }.orEmpty()

        val container = itemContainer
        container.removeAllViews()

        cities.forEach { city ->
            // 一级菜单无子城市
            if (city.children.isEmpty()) {
                addRow(
                    city.name,
                    false,
                    // 该城市已被选中时显示选中图标
                    if (city.id == menuState.parentId && menuState.childIds.isEmpty()) R.drawable.ic_minus
                    else R.drawable.ic_plus,
                    false,
                )
                {
                    // A city without children works as a toggle: clicking the current pick clears
                    // it, and any other click replaces the whole pick, including another city's
                    // sub-cities.
                    menuState = if (city.id == menuState.parentId && menuState.childIds.isEmpty()) {
                        SectionCityPick()
                    } else {
                        SectionCityPick(city.id)
                    }
                    refreshList()
                }
                return@forEach
            }

            // Sub-rows appear only under expanded parents, whether or not that parent is picked.
            val selected = city.id in selectedParentId

            addRow(city.name, false, R.drawable.ic_plus_big, selected) {
                if (city.id in selectedParentId) {
                    selectedParentId.remove(city.id)
                } else {
                    selectedParentId.add(city.id)
                }
                refreshList()
            }

            if (selected) {
                // ====== 子城市：全部（选项 id = 0）======
                val isALL = menuState.containsChild(city, "0")
                // The "all" row is added by the code here rather than taken from the list, so a
                // child with id "0" in the data would also get its own row below.
                addRow(
                    context.getString(R.string.all),
                    true,
                    if (isALL) R.drawable.ic_minus else R.drawable.ic_plus,
                    false
                ) {
                    menuState = menuState.toggleChild(city, "0")
                    refreshList()
                }

                // ====== 子城市列表 ======
                city.children.forEach { child ->
                    val childSelected = menuState.containsChild(city, child.id)
                    addRow(
                        child.name,
                        true,
                        if (childSelected) R.drawable.ic_minus else R.drawable.ic_plus,
                        false
                    ) {
                        menuState = menuState.toggleChild(city, child.id)
                        refreshList()
                    }
                }
            }
        }
        // 只有内容高度超过 desiredScrollHeight 时才限制
        container.measure(
            View.MeasureSpec.makeMeasureSpec(contentWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        // 仅当测量高度 > 最大高度时，才固定高度并滚动；
        // 否则使用 WRAP_CONTENT，让 ScrollView 自适应内容高度，从而关闭滑动功能。
        val targetHeight = if (container.measuredHeight > desiredScrollHeight) {
            // Example: 30 rows of 150px at a 1200px limit pin the scroll area to 1200 and let it
            // scroll. A shorter list wraps its content.
            desiredScrollHeight
        } else {
            ViewGroup.LayoutParams.WRAP_CONTENT
        }

        // The layout params are set only when the height changes, which avoids a needless layout
        // request on every rebuild.
        if (scrollView.layoutParams.height != targetHeight) {
            val layoutParams = scrollView.layoutParams
            layoutParams.height = targetHeight
            scrollView.layoutParams = layoutParams
        }
    }

    // ====== 初始渲染 ======
    refreshList()

    // ====== 默认选中滚动到第一个选中项 ======
    firstSelectedView?.let { selectedView ->
        scrollView.post {
            // Posted because row positions exist only after the first layout pass, and before that
            // top would still be 0.
            val scrollY = selectedView.top
            scrollView.smoothScrollTo(0, scrollY)
        }
    }

    // ====== 功能绑定 ======
    closeButton.setOnClickListener {
        dialog.dismiss()
    }

    confirmView.setOnClickListener {
        // The pick is checked only here, when the user confirms.
        onApply.invoke(toCitySelection(menuState, cities))
        dialog.dismiss()
    }

    cancelView.setOnClickListener {
        // Cancel clears the city filter rather than only closing the dialog.
        onApply.invoke(CitySelection())
        dialog.dismiss()
    }

    // ====== 透明背景 ======
    dialog.window?.setBackgroundDrawable(ColorDrawable(0))

    // ====== show dialog ======
    dialog.show()
    // The width is set after show(), using the same width the rows were measured with.
    dialog.window?.setLayout(widthPx, ViewGroup.LayoutParams.WRAP_CONTENT)
}


/**
 * 按选中状态给图标着色
 */
fun setSelectionTint(view: ImageView, selected: Boolean) {
    // Both branches use a tint from a color resource, and the view's own context resolves it.
    val colorRes = if (selected) R.color.selected_text else R.color.city_icon_unselected
    ImageViewCompat.setImageTintList(view, ContextCompat.getColorStateList(view.context, colorRes))
}

/** The city list last loaded through [loadCityList], for lookups that have no context. */
@Volatile
private var knownCities: List<CityItem> = emptyList()

/** The name of the city or sub-city [cityId] among the loaded cities, or null. */
fun findCityName(cityId: String?): String? {
    // Top-level cities are searched before any sub-city, so an id found at both levels returns the
    // top-level name. Before any load it always returns null.
    val id = normalizeCityId(cityId) ?: return null
    return knownCities.firstOrNull { it.id == id }?.name
        ?: knownCities.flatMap { it.children }.firstOrNull { it.id == id }?.name
}

/**
 * Another name for buildSummary, with the same result.
 */
fun buildDisplayName(parentName: String, selected: List<CityItem>): String = buildSummary(parentName, selected)

/** City params need no repair before a filter is stored (see [shouldResetCityParams]). */
fun validateCityParams(params: Map<String, String>): Boolean = shouldResetCityParams(params)

/**
 * Same result as validateCityParams.
 */
fun normalizeCityParams(params: Map<String, String>): Boolean = shouldResetCityParams(params)

/** What the city dialog picked, as the common city selection (no city when nothing was picked). */
fun toCitySelection(pick: SectionCityPick, cities: List<CityItem>): CitySelection {
    // An unknown or null parentId gives an empty selection.
    val parent = cities.firstOrNull { it.id == pick.parentId } ?: return CitySelection()
    // "All" is dropped here, so an all pick has null subCityIds and a label that is just the
    // parent name.
    val children = pick.filterChildren(parent).filter { it.id != "0" }
    return CitySelection(
        cityId = parent.id,
        cityName = parent.name,
        subCityIds = joinCityIds(children),
        cityLabel = buildSummary(parent.name, children),
    )
}

/**
 * Opens the city dialog from [fragment]'s city button: the current city is read, the cities are
 * loaded, and the pick goes to [onApply].
 */
fun collectInScope(
    fragment: Fragment,
    currentCity: suspend () -> CitySelection,
    onApply: (CitySelection) -> Unit,
) {
    // Tied to the fragment's view lifecycle, like ShowSectionCityPickerSuspend.
    fragment.viewLifecycleOwner.lifecycleScope.launch {
        fragment.showSectionCityPickerSuspend(currentCity, onApply)
    }
}

/**
 * Another name for collectInScope with the same arguments.
 */
fun launchThen(
    fragment: Fragment,
    currentCity: suspend () -> CitySelection,
    onApply: (CitySelection) -> Unit,
) = collectInScope(fragment, currentCity, onApply)
}
