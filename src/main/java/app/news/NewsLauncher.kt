package app.news

import android.content.Context
import android.content.Intent
import app.events.JobInfoConfig
import app.events.JobNetworkConstraint
import app.events.JobScheduleConfig
import clock.Clock
import com.tm.rentedex.news.search.NewsSearchActivity
import okhttp3.Response
import priority.JobPriority
import supplier.JobSupplier
import java.io.Serializable
import java.util.Arrays
import java.util.Collections
import java.util.HashSet

class NewsLauncher : CellNumberEvaluator, JobSupplier {

    /**
     * Does nothing, so every entry passed here is dropped.
     */
    override fun writeEntry(j: Int, entry: Serializable?) {
    }

    override fun get(): JobScheduleConfig {
        val clock = Clock(1)
        val configs = HashMap<JobPriority, JobInfoConfig>()
        val noFlags = Collections.emptySet<JobNetworkConstraint>()
        configs[JobPriority.DEFAULT] = JobInfoConfig(30000L, 86400000L, noFlags)
        configs[JobPriority.HIGHEST] = JobInfoConfig(1000L, 86400000L, noFlags)
        // Only VERY_LOW waits for the device to be idle. The other priorities have no constraints.
        val idleFlags = Collections.unmodifiableSet(HashSet(Arrays.asList(JobNetworkConstraint.DEVICE_IDLE)))
        configs[JobPriority.VERY_LOW] = JobInfoConfig(86400000L, 86400000L, idleFlags)
        // Every JobPriority constant needs an entry above, so adding a constant without one makes
        // this throw.
        if (configs.keys.size < JobPriority.values().size) {
            throw IllegalStateException("Not all priorities have been configured")
        }
        return JobScheduleConfig(clock, configs)
    }

        companion object {

        fun createSearchIntent(context: Context, initialMask: String? = null, tag: String? = null, categoryKey: String? = null, title: String? = null) = Intent(context, NewsSearchActivity::class.java).apply {
            // Each extra is trimmed and omitted when null or blank, so "  x " is stored as "x" and
            // "   " adds nothing.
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
                // A null response or one without a body is returned as is. Otherwise a rebuilt
                // copy has its body removed.
                return if (this == null || body == null) this else newBuilder().body(null).build()
            }

    }
}
