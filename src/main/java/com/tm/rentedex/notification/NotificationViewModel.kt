/*
 * Keeps the notification screen in one state flow that holds a chip row and a page per event key,
 * where a null or blank id becomes the key "". restartJob cancels any load running for a key and
 * marks that page with restartLoad or loadMore. It then launches loadEvents in viewModelScope,
 * passing the page as it was before that change. mergeItems rebuilds the chips from event groups,
 * and showLoadError either stores the error on the page or emits it on eventFailures.
 */
package com.tm.rentedex.notification

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.tm.rentedex.feeds.FeedsCache
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class NotificationViewModel(application: Application) : AndroidViewModel(application) {


    internal val localStore = NotificationRepository(application)

    internal val feedStore = FeedsCache(application)

    /**
     * Starts with one untitled chip of count 0 and no pages, so the chip row is never empty.
     */
    private val _screenState = MutableStateFlow(
        NotificationsUiState(
            chips = listOf(NotificationChip(count = 0)),
            pages = emptyMap(),
        ),
    )

    /** Represents the current state of the screen */
    val screenState: StateFlow<NotificationsUiState> = _screenState.asStateFlow()

    /**
     * With no collector, an emitted failure is lost; with collectors, up to five can wait, and
     * past that tryEmit returns false and drops it.
     */
    private val _eventFailures = MutableSharedFlow<NotificationPageFailure>(extraBufferCapacity = 5)

    val eventFailures = _eventFailures.asSharedFlow()

    internal var restoreInFlight = false

    /**
     * restartJob cancels the stored job before replacing it, so each key has at most one load that
     * it started still running.
     */
    private val loadJobs = mutableMapOf<String, Job>()

    /** A notification to open once its page is shown; handed over by the activity. */
    var pendingNotificationId: String? = null

    @JvmName("handOverNotificationId")
    fun setPendingNotificationId(id: String) {
        pendingNotificationId = id
    }

    /**
     * A key with no page yet reads as a default NotificationChipState, which is not stored.
     */
    fun pageFor(id: String?) =
        _screenState.value.pages[id.orEmpty().ifBlank { "" }] ?: NotificationChipState()


    /**
     * The id is used as given, so callers pass the normalized key; update can run block more than
     * once under contention.
     */
    fun updateState(id: String, block: (NotificationChipState) -> NotificationChipState) {
        _screenState.update { current ->
            val key = id
            val previous = current.pages[key] ?: NotificationChipState()
            current.copy(pages = current.pages + (key to block(previous)))
        }
    }


    fun restartJob(id: String?, restart: Boolean){

        val eventId = id.orEmpty().ifBlank { "" }

        loadJobs[eventId]?.cancel()

        // Read before the state change below, so later steps see the page's earlier items.
        val previous = pageFor(id)

        if(restart){
            updateState(eventId, NotificationChipState::restartLoad)
        }else{
            updateState(eventId, NotificationChipState::loadMore)

        }

        loadJobs[eventId] = viewModelScope.launch {
            loadEvents(restart, previous, id, eventId)
        }
    }

    fun mergeItems(events: List<NotificationGroup>){

        // The first group per eventType wins, and later duplicates and their counts are dropped:
        // A(2), B(3), A(4) give chips A(2), B(3) and a total of 5.
        val unique = LinkedHashSet<String>()
        val merged = mutableListOf<NotificationChip>()
        events.forEach { event ->
            if (unique.add(event.eventType)){
                merged.add(
                    NotificationChip(
                        event.eventType,
                        event.eventText,
                        event.count,
                        showCount = true
                    )

                )
            }
        }


        val allEventsTotal = merged.sumOf { it.count }
        val allEvents = NotificationChip(
            count = allEventsTotal,
            title = null,
            showCount = merged.isNotEmpty(),
        )

        _screenState.update { current ->
            current.copy(chips = listOf(allEvents) + merged)
        }

    }

    // With items already on screen the page is kept and the error is sent as a one-off event.
    fun showLoadError(eventId: String, previous: NotificationChipState, error: NotificationLoadError) {
        if (previous.items.isNotEmpty()) {
            updateState(eventId) { it.copy(loading = false) }
            _eventFailures.tryEmit(NotificationPageFailure(eventId, error.network))
            return
        }
        updateState(eventId) { it.copy(loading = false, error = error) }
    }

}
