package products

import app.events.StorageTask
import java.io.File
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

    @Volatile
    @JvmField
    var file: File? = null

    private var entries: MutableMap<String, Long>? = null

    /** The entries, read from [file] on first use; a missing or unreadable file gives none. Call under [lock]. */
    @JvmStatic
    fun currentEntries(): MutableMap<String, Long> {
        entries?.let { return it }
        val loaded = LinkedHashMap<String, Long>()
        file?.takeIf { it.isFile }?.let { source ->
            runCatching {
                val json = JSONObject(source.readText())
                for (key in json.keys()) {
                    val time = json.optLong(key, 0L)
                    if (time > 0L) loaded[key] = time
                }
            }
        }
        entries = loaded
        return loaded
    }

    /** Replaces the entries. Call under [lock]. */
    @JvmStatic
    fun replaceEntries(map: Map<String, Long>) {
        entries = LinkedHashMap(map)
    }

    /** Notes that listing [id] of [type] was opened now, and saves. */
    @JvmStatic
    fun markViewed(type: String, id: String) {
        executor.execute {
            synchronized(lock) { currentEntries()["$type:$id"] = System.currentTimeMillis() }
            StorageTask(5).run()
        }
    }

    @JvmStatic
    fun isViewed(type: String, id: String): Boolean = synchronized(lock) { "$type:$id" in currentEntries() }
}
