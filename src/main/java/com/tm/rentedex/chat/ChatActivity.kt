/*
 * Runs a chat screen that shows message history in pages and keeps a socket open for live
 * messages. onCreate wires views, keyboard insets, the send button and the list, then starts a
 * history fetch and a socket connection. Both paths feed one shared messages list that is ordered
 * oldest first and pushed to the adapter after every change. connectionGeneration and destroyed
 * together gate the ChatCallback objects handed to the socket, so a late callback from a replaced
 * connection or a destroyed screen does nothing.
 */
package com.tm.rentedex.chat

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.lifecycleScope
import com.tm.rentedex.utils.ListScrollListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.tm.rentedex.notification.TaskRootGuard
import com.tm.rentedex.BaseLocalizedActivity
import com.tm.rentedex.R
import com.tm.rentedex.businessAccount.MultiTextWatcher
import com.tm.rentedex.businessAccount.follows.ChatMessageAdapter
import com.tm.rentedex.network.ApiEndpoints
import com.tm.rentedex.settings.SettingsStore

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

import kotlinx.coroutines.launch

class ChatActivity : BaseLocalizedActivity() {

    lateinit var binding: ChatViews
    val settings by lazy { ChatDependencyFactory(0, this).invoke() as SettingsStore }
    val tokenLazy = lazy { ChatDependencyFactory(1, this).invoke() as ChatRepository }
    var loading = false
    var isSending = false
    /**
     * Incremented by each connectSocket call and again in onDestroy. Callbacks capture the value
     * at connect time and act only while it still matches.
     */
    var connectionGeneration = 0
    /**
     * Set in onDestroy; connectSocket and both ChatCallback actions check it so no reconnect
     * starts after teardown.
     */
    var destroyed = false


    val socketManager = StompConnection()
    val messageAdapter = ChatMessageAdapter()
    /**
     * Newest message sits at the end: older pages are inserted at index 0, new messages are
     * appended, and scrollToBottom targets the last index.
     */
    val messages = ArrayList<ChatMessage>()
    /**
     * Bound to the main looper; it holds the delayed reconnect posts, which connectSocket and
     * onDestroy clear.
     */
    val handler = Handler(Looper.getMainLooper())


    /**
     * Copied from each page's hasMore; once false, fetchMessages ignores every mode other than
     * MODE_INITIAL.
     */
    var canLoadMore = true





    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the guard returns true, setup stops here, so no views, listeners or socket
        // connection are created.
        if (TaskRootGuard.relaunchAboveMain(this)) return

        WindowCompat.setDecorFitsSystemWindows(window, false)

        val root = layoutInflater.inflate(R.layout.activity_chat, null, false)

        // Looks up a required view of the layout; a missing one is reported by its resource name.
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val chatBinding = ChatViews()
        chatBinding.chatBackButton = requireView<ImageButton>(R.id.chat_back_button)
        chatBinding.chatInputContainer = requireView<LinearLayout>(R.id.chat_input_container)
        chatBinding.chatBottomBar = requireView<LinearLayout>(R.id.chat_bottom_bar)
        chatBinding.chatConnecting = requireView<LinearLayout>(R.id.chat_connecting)
        chatBinding.chatError = requireView<LinearLayout>(R.id.chat_error)
        chatBinding.chatInput = requireView<EditText>(R.id.chat_input)
        chatBinding.chatList = requireView<RecyclerView>(R.id.chat_list)
        chatBinding.chatProgress = requireView<ProgressBar>(R.id.chat_progress)
        chatBinding.root = root
        chatBinding.chatSendButton = requireView<ImageButton>(R.id.chat_send_button)
        // The title view is only checked to exist; no reference to it is kept.
        requireView<TextView>(R.id.chat_title)
        chatBinding.statusBarSpace = requireView<View>(R.id.status_bar_space)
        binding = chatBinding
        setContentView(root)

        // Read before the insets listener is installed so the layout's own padding can be restored
        // when the keyboard closes.
        val baseBottom = (binding.chatBottomBar as LinearLayout).paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(binding.root as View) { view, insets ->
            val ime = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            // The keyboard height replaces the base padding rather than adding to it: ime 0
            // restores baseBottom, while ime 800 gives a padding of 800.
            val bottomPad = if (ime > 0) ime else baseBottom
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottomPad)
            insets
        }
        ViewCompat.requestApplyInsets(binding.root as View)

        val uiNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        // Any mode other than night counts as light and gets dark status and navigation bar icons.
        val isLightTheme = uiNightMode != Configuration.UI_MODE_NIGHT_YES
        window.statusBarColor = ContextCompat.getColor(this, R.color.timasho)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.bg)
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        insetsController.isAppearanceLightStatusBars = isLightTheme
        insetsController.isAppearanceLightNavigationBars = isLightTheme

        val prefs = applicationContext.applicationContext.getSharedPreferences("feeds", Context.MODE_PRIVATE)

        SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.ENGLISH)
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH).timeZone = TimeZone.getTimeZone("UTC")
        // Opening the chat resets the stored unread counter to zero.
        prefs.edit().putLong("unreadCount", 0).apply()

        (binding.chatBackButton as ImageButton).setOnClickListener { finish() }

        val layoutManager = LinearLayoutManager(this)
        (binding.chatList as RecyclerView).layoutManager = layoutManager
        (binding.chatList as RecyclerView).adapter = messageAdapter
        (binding.chatList as RecyclerView).addOnScrollListener(scrollListener)
        (binding.chatError as LinearLayout).setOnClickListener { fetchMessages(0) }
        (binding.chatInput as EditText).addTextChangedListener(textWatcher)
        (binding.chatSendButton as ImageButton).setOnClickListener {
            val input = binding.chatInput as EditText
            val text = input.text?.toString()?.trim().orEmpty()
            if (text.isNotEmpty()) {
                socketManager.send(text)
                input.setText("")
            }
        }

        // Sets the empty-input look before the user types anything.
        updateSendButton()

        fetchMessages(mode = MODE_INITIAL)
        connectSocket()
    }


    /**
     * MODE_INITIAL loads from offset 0, and any positive mode loads older history from an offset
     * equal to the number of messages held. With 40 messages held, for example, the offset is 40.
     * The loading flag blocks overlapping requests until applyPage clears it.
     */
    fun fetchMessages(mode: Int) {
        if (loading || (mode > 0 && !canLoadMore)) return
        loading = true

        if (mode == MODE_INITIAL) {
            (binding.chatError as LinearLayout).visibility = View.GONE
            (binding.chatProgress as ProgressBar).visibility = if (messages.isEmpty()) View.VISIBLE else View.GONE
        }

        lifecycleScope.launch {
            loadMessages(if (mode == MODE_INITIAL) 0 else messages.size)
        }
    }

    fun applyPage(mode: Int, page: ChatHistoryPage) {
        loading = false
        (binding.chatProgress as ProgressBar).visibility = View.GONE
        (binding.chatError as LinearLayout).visibility = View.GONE
        (binding.chatList as RecyclerView).visibility = View.VISIBLE
        canLoadMore = page.hasMore

        val existing = messages
        val newMessages = page.messages
        val adapter = messageAdapter

        when {
            // && binds tighter than ||, so this branch runs on a dropped session, or on an initial
            // load into an empty list. It replaces the whole list, and a dropped session also
            // triggers a new connection.
            page.sessionDropped || mode == MODE_INITIAL && existing.isEmpty() -> {
                existing.clear()
                existing.addAll(newMessages)
                adapter.replaceMessages(existing)
                scrollToBottom()
                if (page.sessionDropped) connectSocket()
            }

            // An initial reload into a non-empty list merges only unseen messages, using the
            // duplicate check.
            mode == MODE_INITIAL -> addMessages(newMessages)

            else -> {
                val layoutManager = (binding.chatList as RecyclerView).layoutManager as LinearLayoutManager
                // Older messages are prepended while keeping the viewport still. If item 3 is
                // first visible at top -20 and 25 messages arrive, the list scrolls to position 28
                // with offset -20.
                val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition().coerceAtLeast(0)
                val topOffset = layoutManager.findViewByPosition(firstVisiblePosition)?.top ?: 0
                val insertedCount = newMessages.size
                existing.addAll(0, newMessages)
                adapter.replaceMessages(existing)
                layoutManager.scrollToPositionWithOffset(firstVisiblePosition + insertedCount, topOffset)
            }
        }
    }

    fun showError() {
        (binding.chatList as RecyclerView).visibility = View.GONE
        (binding.chatError as LinearLayout).visibility = View.VISIBLE
    }

    fun connectSocket() {
        if (destroyed) return
        // Bumping the generation here invalidates callbacks from earlier attempts, and clearing
        // the handler cancels any retry already queued.
        val generation = ++connectionGeneration
        handler.removeCallbacksAndMessages(null)
        (binding.chatConnecting as LinearLayout).visibility = View.VISIBLE

        val headers = HashMap<String, String>()
        val authHeader = settings.authToken()
        // A non-blank auth token goes in Authorization; otherwise the device's Android ID is sent
        // as x-authorization.
        if (authHeader != null && authHeader.isNotBlank()) {
            headers["Authorization"] = authHeader
        } else {
            headers["x-authorization"] = settings.getAndroidId()
        }

        // On success, a kind-1 ChatCallback hides the connecting banner and calls refreshMessages.
        // On failure, a kind-0 callback keeps the banner visible and retries after 2000 ms, but
        // only if its generation is still current.
        socketManager.connect(
            url = ApiEndpoints.value("chat.socket_url"),
            headers = headers,
            onConnected = ChatCallback(generation, this),
            onConnectFailed = ChatCallback(this, generation, 0),
            onMessage = ::onSocketMessage
        )
    }

    fun onSocketMessage(payload: String) {
        // Payloads that fromJson cannot turn into a message yield null and are dropped.
        ChatMessage.fromJson(payload)?.let { addMessage(it) }
    }



    val textWatcher = MultiTextWatcher(7, this)
    val scrollListener = ListScrollListener(5, this)

    /**
     * Whether the trimmed input has text drives the input and button backgrounds, the icon tint
     * and the enabled state. On API 28 and later it also sets the font weight to 500 or 400, using
     * the Typeface.create overload that takes a weight.
     */
    fun updateSendButton() {
        val hasText = !(binding.chatInput as EditText).text.isNullOrBlank()

        (binding.chatInputContainer as LinearLayout).setBackgroundResource(
            if (hasText) R.drawable.chat_message_backgroud_activ
            else R.drawable.chat_message_backgroud
        )

        (binding.chatSendButton as ImageButton).setBackgroundResource(
            if (hasText) R.drawable.bnt_enabled
            else R.drawable.bnt_disabled
        )
        val sendTintRes = if (hasText) R.color.reaction_active else R.color.subtext
        ImageViewCompat.setImageTintList(binding.chatSendButton as ImageButton, ContextCompat.getColorStateList(this, sendTintRes))

        (binding.chatSendButton as ImageButton).isEnabled = hasText
        (binding.chatSendButton as ImageButton).alpha = 1f

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val font = ResourcesCompat.getFont(this, R.font.inter)
            val weight = if (hasText) 500 else 400
            (binding.chatInput as EditText).typeface = android.graphics.Typeface.create(font, weight, false)
        }
    }




    fun scrollToBottom() {
        if (messages.isEmpty()) return
        val list = binding.chatList as RecyclerView
        // Posted so the scroll runs after the adapter update has been laid out.
        list.post { list.smoothScrollToPosition(messages.size - 1) }
    }

    /**
     * A matching messageId decides at once. If the ids differ or are missing, equal text, sender
     * side and date still count as a duplicate, so a message repeated under a new id is rejected.
     */
    fun isDuplicate(message: ChatMessage): Boolean {
        val mid = message.messageId
        if (mid != null && messages.any { it.messageId == mid }) return true
        return messages.any {
            it.text == message.text && it.isClient == message.isClient && it.date == message.date
        }
    }

    fun addMessages(newMessages: ArrayList<ChatMessage>) {
        val unique = newMessages.filterNot(::isDuplicate)
        if (unique.isEmpty()) return
        // Checked before adding: canScrollVertically(1) is false when the list is already at its
        // bottom. Only then is the view kept pinned to the newest message.
        val wasAtBottom = messages.isEmpty() || !(binding.chatList as RecyclerView).canScrollVertically(1)
        messages.addAll(unique)
        messageAdapter.replaceMessages(messages)
        if (wasAtBottom) scrollToBottom()
    }

    fun addMessage(message: ChatMessage) {
        if (!isDuplicate(message)) {
            val wasAtBottom = !(binding.chatList as RecyclerView).canScrollVertically(1)
            messages.add(message)
            messageAdapter.replaceMessages(messages)
            // The user's own messages always scroll into view, even while they are reading older
            // history.
            if (wasAtBottom || message.isClient) scrollToBottom()
        }
    }

    override fun onDestroy() {
        destroyed = true
        // destroyed is set and the generation bumped before disconnecting, so callbacks arriving
        // during teardown fail their checks.
        connectionGeneration++
        handler.removeCallbacksAndMessages(null)
        socketManager.disconnect()
        super.onDestroy()
    }



    companion object {
        /**
         * Other modes are told apart only by being greater than zero.
         */
        const val MODE_INITIAL = 0
    }
}
