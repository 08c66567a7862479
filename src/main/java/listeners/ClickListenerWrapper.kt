package listeners

import android.app.Activity
import android.view.View
import com.tm.rentedex.favorite.FavoritesFragment
import com.tm.rentedex.notification.NotificationFragment

/**
 * The back and retry buttons of several screens; [kind] picks what [owner] is: 14 the part type
 * picker (the activity finishes), 22 the favorites list and 29 the notification list (the list
 * loads again from its first page).
 */
class ClickListenerWrapper(private val kind: Int, private val owner: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            22 -> (owner as FavoritesFragment).loadProducts(true)
            29 -> {
                val fragment = owner as NotificationFragment
                fragment.viewModel.load(fragment.eventType, true)
            }
            else -> (owner as Activity).finish()
        }
    }
}
