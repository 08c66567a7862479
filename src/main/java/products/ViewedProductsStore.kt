/*
 * Keeps a process-wide map of viewed listings, keyed "<type>:<id>", that is loaded lazily from a
 * JSON file and guarded by a single lock. markViewed updates the map on the single IO thread, runs
 * the write task, and then calls every registered redraw action on the main thread. List rows call
 * logEvent or one of its aliases to show or hide their mark. Lists register through attach or
 * track and unregister with the action those return.
 */
package products

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.events.StorageTask
import java.io.File
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.json.JSONObject

/**
 * The listings the user has opened, as "<type>:<id>" to the time of the last view, kept in [file]
 * (viewed_products.json). Entries older than [maxAgeMillis] are pruned at app start
 * ([StorageTask] 4); [StorageTask] 5 writes the file.
 */
object ViewedProductsStore {

    /** Guards [entries]; the file is written outside it. */
    @JvmField
    val lock = Any()

    /** Single-thread IO executor. */
    @JvmField
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    @JvmField
    val maxAgeMillis: Long = TimeUnit.DAYS.toMillis(30)

    /**
     * Volatile so that a value set on one thread is seen by the IO thread. The first load caches
     * its result, so a file set after that load is never read.
     */
    @Volatile
    @JvmField
    var file: File? = null

    /**
     * Null until the first load, then an insertion-ordered map.
     */
    private var entries: MutableMap<String, Long>? = null

    /** The entries, read from [file] on first use; a missing or unreadable file gives none. Call under [lock]. */
    @JvmStatic
    fun currentEntries(): MutableMap<String, Long> {
        entries?.let { return it }
        val loaded = LinkedHashMap<String, Long>()
        file?.takeIf { it.isFile }?.let { source ->
            runCatching {
                // A malformed file throws here, before the loop, and the map stays empty.
                val json = JSONObject(source.readText())
                for (key in json.keys()) {
                    // Non-numeric or non-positive values read as 0 and are skipped; for example
                    // {"car:5": "x"} gives no entry.
                    val time = json.optLong(key, 0L)
                    if (time > 0L) loaded[key] = time
                }
            }
        }
        // Cached even when empty, so later calls never read the file again.
        entries = loaded
        return loaded
    }

    /** Replaces the entries. Call under [lock]. */
    @JvmStatic
    fun replaceEntries(map: Map<String, Long>) {
        // The map is copied, so later changes to the argument don't reach the store.
        entries = LinkedHashMap(map)
    }

    /** Redraws the lists that show viewed marks; run on the main thread. */
    private val listeners = CopyOnWriteArraySet<() -> Unit>()

    /** Notes that listing [id] of [type] was opened now, saves, and redraws the attached lists. */
    @JvmStatic
    fun markViewed(type: String, id: String) {
        executor.execute {
            // Viewing a listing again overwrites its time, so each entry ages from its latest
            // view.
            synchronized(lock) { currentEntries()["$type:$id"] = System.currentTimeMillis() }
            // Runs after the lock is released but on the same single thread, so writes happen in
            // the order of markViewed calls.
            StorageTask(5).run()
            // Redraws are posted to the main thread because adapters must be notified there.
            Handler(Looper.getMainLooper()).post { listeners.forEach { it() } }
        }
    }

    /** Shows [marker], a list row's viewed mark, only when listing [id] of [type] was opened. */
    @JvmStatic
    fun logEvent(marker: View, type: String?, id: String?) {
        // A null type or a blank id hides the mark without touching the store.
        val viewed = type != null && !id.isNullOrBlank() && isViewed(type, id)
        marker.visibility = if (viewed) View.VISIBLE else View.GONE
    }

    /**
     * loadImage, loadIcon and trackProductView only forward to logEvent.
     */
    @JvmStatic
    fun loadImage(marker: View, type: String?, id: String?) = logEvent(marker, type, id)

    @JvmStatic
    fun loadIcon(marker: View, type: String?, id: String?) = logEvent(marker, type, id)

    @JvmStatic
    fun trackProductView(marker: View, type: String?, id: String?) = logEvent(marker, type, id)

    /** Redraws [list] whenever a listing is marked viewed; the returned action stops that. */
    @JvmStatic
    fun attach(list: RecyclerView): () -> Unit {
        // Redraws the whole adapter, not just the changed row.
        val redraw: () -> Unit = { list.adapter?.notifyDataSetChanged() }
        listeners += redraw
        // Removes exactly this lambda. Until it is called, the set keeps a reference to the list.
        return { listeners -= redraw }
    }

    @JvmStatic
    fun track(list: RecyclerView): () -> Unit = attach(list)

    /**
     * Takes the lock itself and may run the first file load on the calling thread, which is the
     * main thread when called from logEvent.
     */
    @JvmStatic
    fun isViewed(type: String, id: String): Boolean = synchronized(lock) { "$type:$id" in currentEntries() }
}
