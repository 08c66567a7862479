package app.ui

import androidx.fragment.app.FragmentManager

object FragmentUtils {
    val fragmentTagRegex = Regex("f\\d+")

    /**
     * Removes every fragment whose tag matches [fragmentTagRegex] in a single transaction.
     * Does nothing once the manager has saved its state.
     */
    fun removeOrphanedFragments(manager: FragmentManager) {
        if (manager.isStateSaved) return

        val orphanedFragments = manager.fragments
            .filter { fragment ->
                fragment.tag?.let { tag ->
                    fragmentTagRegex.matches(tag)
                } ?: false
            }
        // No transaction is created when no fragment matches.
        if (orphanedFragments.isNotEmpty()) {
            val transaction = manager.beginTransaction()
            orphanedFragments.forEach { fragment ->
                transaction.remove(fragment)
            }
            transaction.commit()
        }
    }
}
