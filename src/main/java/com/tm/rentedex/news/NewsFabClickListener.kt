package com.tm.rentedex.news

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.mlkit_code_scanner.u_2
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.messaging.J_2

class NewsFabClickListener(
    val fragment: NewsListFragment,
    val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Type 0 forces a reload; any other type sets reloadOnResume and shrinks the button to 88%
        // over 100 ms.
        when (type) {
            0 -> {
                fragment.viewModel.reload(forceRefresh = true, noAds = false)
            }

            else -> {
                // binding must be non-null here; !! throws otherwise.
                val list = fragment.binding!!.L as RecyclerView

                fragment.reloadOnResume = true
                (fragment.binding!!.y as FloatingActionButton).animate()
                    .scaleX(0.88f)
                    .scaleY(0.88f)
                    .setDuration(100L)
                    .withEndAction(J_2(16, fragment))
                    .start()
                (fragment.binding!!.y as FloatingActionButton).e(true)
                u_2.f(list)
            }
        }
    }
}
