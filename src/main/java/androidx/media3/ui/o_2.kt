package androidx.media3.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LabelBinding
import com.tm.rentedex.R
import com.tm.rentedex.businessAccount.BusinessDeferredProvider
import com.tm.rentedex.businessAccount.ProfileItemHandler
import com.tm.rentedex.businessAccount.ProfileResult
import com.tm.rentedex.businessAccount.VideoItemViewHolder

/**
 * The facelet chips above a business profile's listings (brands, part categories or
 * subcategories with their counts). A tap selects a chip, or clears it when tapped again, and hands
 * the selected chip (or null) to [e]; while [f] reports the page busy, taps are ignored.
 */
class o_2(
    @JvmField val e: ProfileItemHandler,
    @JvmField val f: BusinessDeferredProvider<Boolean>,
) : RecyclerView.Adapter<VideoItemViewHolder>() {

    /** The chips shown. */
    @JvmField val g = ArrayList<ProfileResult>()

    /** The id of the selected chip, null for none. */
    @JvmField var h: String? = null

    /** Shows [list], with the chip [selectedId] selected. */
    fun x(selectedId: String?, list: List<ProfileResult>) {
        h = selectedId
        g.clear()
        g.addAll(list)
        notifyDataSetChanged()
    }

    /** Redraws the chip at [index]. */
    fun i(index: Int) = notifyItemChanged(index)

    override fun getItemCount(): Int = g.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoItemViewHolder =
        VideoItemViewHolder(this, LabelBinding.inflate(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: VideoItemViewHolder, position: Int) {
        val chip = g[position]
        val label = holder.binding.labelText
        label.text = label.context.getString(R.string.business_facelet_chip, chip.name, chip.docCount)
        val selected = chip.id == h
        label.isSelected = selected
        label.setBackgroundResource(if (selected) R.drawable.rounded_28dp_white_500dp else R.drawable.rounded_28dp_white_hazy_40opacity_500dp)
        label.setOnClickListener(com.tm.rentedex.ClickDispatcher(this, 4, holder))
    }
}
