/*
 * Shows facelet chips as label views and keeps the selection as a chip id rather than a position.
 * After submit replaces the list, the same chip stays selected if its id is still there. Each bind
 * derives the text, selected state and background from that id, and routes clicks through a
 * ClickDispatcher made with this adapter and the holder.
 */
package com.tm.rentedex.businessAccount

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LabelBinding
import com.tm.rentedex.R

/**
 * The facelet chips above a business profile's listings (brands, part categories or
 * subcategories with their counts). A tap selects a chip, or clears it when tapped again, and hands
 * the selected chip (or null) to [onChipSelected]; while [isBusy] reports the page busy, taps are
 * ignored.
 */
class FaceletChipsAdapter(
    @JvmField val onChipSelected: ProfileItemHandler,
    @JvmField val isBusy: BusinessDeferredProvider<Boolean>,
) : RecyclerView.Adapter<VideoItemViewHolder>() {

    /** The chips shown. */
    @JvmField val chips = ArrayList<BusinessProfileFacelet>()

    /** The id of the selected chip, null for none. */
    @JvmField var selectedChipId: String? = null

    /** Shows [list], with the chip [selectedId] selected. */
    fun submit(selectedId: String?, list: List<BusinessProfileFacelet>) {
        selectedChipId = selectedId
        chips.clear()
        chips.addAll(list)
        // Redraws everything because submit can change both the chips and the selection;
        // refreshChip is the single-row alternative.
        notifyDataSetChanged()
    }

    /** Redraws the chip at [index]. */
    fun refreshChip(index: Int) = notifyItemChanged(index)

    override fun getItemCount(): Int = chips.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoItemViewHolder =
        VideoItemViewHolder(this, LabelBinding.inflate(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: VideoItemViewHolder, position: Int) {
        val chip = chips[position]
        val label = holder.binding.labelText
        label.text = label.context.getString(R.string.business_facelet_chip, chip.name, chip.docCount)
        val selected = chip.id == selectedChipId
        label.isSelected = selected
        // Background and selected state are set on every bind, so a recycled label drops the
        // previous chip's look.
        label.setBackgroundResource(if (selected) R.drawable.rounded_28dp_white_500dp else R.drawable.rounded_28dp_white_hazy_40opacity_500dp)
        label.setOnClickListener(com.tm.rentedex.ClickDispatcher(this, 4, holder))
    }
}
