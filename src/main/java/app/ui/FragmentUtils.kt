package app.ui

import androidx.fragment.app.a_2
import androidx.fragment.app.d0_2

object FragmentUtils {
    val fragmentTagRegex = Regex("f\\d+")

    /**
     * Removes every fragment whose tag matches [fragmentTagRegex] in a single transaction.
     * Does nothing when [d0_2.Q] is true.
     */
    fun d0_2.removeOrphanedFragments() {
        if (Q()) return

        val orphanedFragments = c.v()
            .filter { fragment ->
                fragment.d0?.let { tag ->
                    fragmentTagRegex.c(tag)
                } ?: false
            }
        // No transaction is created when no fragment matches.
        if (orphanedFragments.isNotEmpty()) {
            val transaction = a_2(this)
            orphanedFragments.forEach { fragment ->
                transaction.k(fragment)
            }
            transaction.g()
        }
    }
}
