/*
 * Shows the user's payment orders in a list that loads page by page and supports deleting orders.
 * loadOrders checks the shared loading and hasMore flags, works out an offset from the orders
 * already held, and launches loadPaymentsPage in the activity's lifecycle scope. Scrolling to the
 * bottom asks for the next page, and a refresh starts again from offset zero. Deletes go through
 * the same loading flag, then remove the order from both the orders list and the adapter so the
 * two stay aligned.
 */
package com.tm.rentedex.payment

import android.os.Bundle
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.BaseLocalizedActivity
import com.tm.rentedex.R
import com.tm.rentedex.businessAccount.MultiTypeAdapter
import com.tm.rentedex.notification.ClickDispatcher
import com.tm.rentedex.settings.SettingsStore
import com.tm.rentedex.databinding.ActivityPaymentsBinding
import kotlinx.coroutines.launch

class PaymentsActivity : BaseLocalizedActivity() {

    lateinit var binding: ActivityPaymentsBinding
    /** Whether onCreate has bound the views yet (read by loadPaymentsPage). */
    val isBound: Boolean get() = this::binding.isInitialized
    lateinit var adapter: MultiTypeAdapter

    /**
     * Both providers are created on first use rather than at construction.
     */
    val settingsProvider by lazy { SettingsStore(applicationContext) }
    val authProvider by lazy { PaymentRepository(this) }

    /**
     * Its size is the offset of the next page, so it has to match what the adapter shows.
     */
    val orders = ArrayList<PaymentOrder>()
    /**
     * This flag is also set while a delete runs, so no page fetch can start then.
     */
    var loading = false
    var hasMore = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)

        binding = ActivityPaymentsBinding.inflate(layoutInflater).also { setContentView(it.root) }
        // 10 dp converted to pixels; at density 3.0 this is 30 px on each side.
        val pad = (10 * resources.displayMetrics.density).toInt()
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val sb = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(pad, sb.top, pad, sb.bottom)
            insets
        }
        // Asks for insets at once so the padding listener runs without waiting for the next inset
        // change.
        ViewCompat.requestApplyInsets(binding.root)
        val isDark =
            (resources.configuration.uiMode and
                android.content.res.Configuration.UI_MODE_NIGHT_MASK) ==
                android.content.res.Configuration.UI_MODE_NIGHT_YES
        window.statusBarColor = ContextCompat.getColor(this, R.color.appBarColor)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.bg_primary)
        androidx.core.view.WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = !isDark
            isAppearanceLightNavigationBars = !isDark
        }

        adapter =
            MultiTypeAdapter(
                onDeleteClick = ::confirmDelete,
            )
        val layoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Fetch the next page once the list reaches its end
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        loadOrders(refresh = false)
                    }
                }
            },
        )

        binding.addButton.setOnClickListener(ClickDispatcher(1, this))
        loadOrders(refresh = true)
    }

    fun loadOrders(refresh: Boolean) {
        // A refresh goes ahead whenever nothing is loading; a next-page request also needs hasMore
        // to be true.
        if (loading || (!refresh && !hasMore)) return
        // The spinner shows for a refresh or for the first page; when appending, for example with
        // 20 orders already loaded, the fetch runs at offset 20 with no spinner.
        setLoading(true, refresh || orders.isEmpty())
        val offset = if (refresh) 0 else orders.size
        lifecycleScope.launch { loadPaymentsPage(offset, refresh) }
    }

    fun setLoading(isLoading: Boolean, showSpinner: Boolean) {
        loading = isLoading
        binding.progressBar.isVisible = isLoading && showSpinner
    }

    private fun confirmDelete(order: PaymentOrder) {
        // Orders without an id are ignored.
        val id = order.id ?: return
        // Blocks paging during the delete without showing the spinner.
        setLoading(true, false)
        lifecycleScope.launch { deleteOrder(id) }
    }

    suspend fun deleteOrder(id: String) {
        val ok = authProvider.deletePaymentOrder(id)
        // The activity may have been destroyed while the request was suspended, so the UI is left
        // alone in that case.
        if (isDestroyed || !::binding.isInitialized) return
        setLoading(false, false)
        if (ok) {
            // Every entry with this id is removed, keeping orders.size equal to the adapter's item
            // count for the next offset.
            orders.removeAll { it.id == id }
            adapter.removeById(id)
        } else {
            // A failed delete while logged out closes the screen; otherwise a toast asks the user
            // to try again.
            if (!settingsProvider.isLoggedIn()) { finish(); return }
            Toast.makeText(this, R.string.failed_delete_try_again, Toast.LENGTH_LONG).show()
        }
    }

    companion object {
    }
}
