/*
 * Runs one action picked by kind when a Play task completes, whether it succeeded or failed; kind
 * 29 needs an InAppUpdateController owner and stops its download listener, and other kinds do
 * nothing.
 */
package callbacks

import com.tm.rentedex.InAppUpdateController
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Completion callbacks of the in-app update controller, chosen by [kind]. 29: the downloaded
 * update was asked to install, so the controller stops following the download.
 */
class IndexedCallback(private val kind: Int, private val owner: Any) : OnCompleteListener<Void> {

    override fun onComplete(task: Task<Void>) {
        when (kind) {
            29 -> (owner as InAppUpdateController).stopFollowing()
        }
    }
}
