/*
 * Builds scheduling settings for the transport runtime and holds helpers for news search. get sets
 * a minimum delay, a maximum delay and flags for each job priority, checks that every priority is
 * covered, then builds the config on a wall-clock timer. The companion builds the search-screen
 * intent, filters header names and strips response bodies.
 */
package app.news

import android.content.Context
import android.content.Intent
import com.google.android.datatransport.Priority as JobPriority
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig
import com.google.android.datatransport.runtime.time.WallTimeClock
import com.tm.rentedex.news.search.NewsSearchActivity
import okhttp3.Response
import java.io.Serializable
import java.util.Arrays
import java.util.Collections
import java.util.HashSet

class NewsLauncher {

    fun writeEntry(j: Int, entry: Serializable?) {
    }

    fun get(): SchedulerConfig {
        val clock = WallTimeClock()
        val configs = HashMap<JobPriority, SchedulerConfig.ConfigValue>()
        val noFlags = Collections.emptySet<SchedulerConfig.Flag>()
        // Delays are in milliseconds: DEFAULT waits at least 30 s and HIGHEST at least 1 s, both
        // capped at 86400000 ms, which is one day.
        configs[JobPriority.DEFAULT] = jobInfoConfig(30000L, 86400000L, noFlags)
        configs[JobPriority.HIGHEST] = jobInfoConfig(1000L, 86400000L, noFlags)
        val idleFlags = Collections.unmodifiableSet(HashSet(Arrays.asList(SchedulerConfig.Flag.DEVICE_IDLE)))
        // VERY_LOW waits a full day and also requires the device to be idle.
        configs[JobPriority.VERY_LOW] = jobInfoConfig(86400000L, 86400000L, idleFlags)
        // Fails if any Priority value was left without a config, since fewer map keys than enum
        // values means one was missed.
        if (configs.keys.size < JobPriority.values().size) {
            throw IllegalStateException("Not all priorities have been configured")
        }
        return SchedulerConfig.builder().setClock(clock).apply { configs.forEach { (p, v) -> addConfig(p, v) } }.build()
    }

    private fun jobInfoConfig(delta: Long, maxDelay: Long, flags: Set<SchedulerConfig.Flag>) =
        SchedulerConfig.ConfigValue.builder().setDelta(delta).setMaxAllowedDelay(maxDelay).setFlags(flags).build()

        companion object {

        fun createSearchIntent(context: Context, initialMask: String? = null, tag: String? = null, categoryKey: String? = null, title: String? = null) = Intent(context, NewsSearchActivity::class.java).apply {
            // Each extra is added only when its argument is non-empty after trimming: "  " adds
            // nothing and " news " is stored as "news".
            initialMask?.trim()?.let { if (it.isEmpty()) null else it }?.let { putExtra("extra_initial_mask", it) }
            tag?.trim()?.let { if (it.isEmpty()) null else it }?.let { putExtra("extra_tag", it) }
            categoryKey?.trim()?.let { if (it.isEmpty()) null else it }?.let { putExtra("extra_category_id", it) }
            title?.trim()?.let { if (it.isEmpty()) null else it }?.let { putExtra("extra_title", it) }
        }

        /** True when [name] is none of the hop-by-hop header names. */
        fun isHopByHopHeader(name: String?): Boolean =
                !name.equals("Connection", true) && !name.equals("Keep-Alive", true) && !name.equals("Proxy-Authenticate", true) && !name.equals("Proxy-Authorization", true) && !name.equals("TE", true) && !name.equals("Trailers", true) && !name.equals("Transfer-Encoding", true) && !name.equals("Upgrade", true)

        val Response?.withoutBody: Response?
            get() {
                // A null or bodyless response comes back as it is; otherwise a rebuilt copy
                // without a body is returned.
                return if (this == null || body == null) this else newBuilder().body(null).build()
            }

    }
}
