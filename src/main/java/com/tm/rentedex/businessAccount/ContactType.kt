/*
 * Click listener for the business account detail fragment, where the action code picks the
 * behavior. Codes 0 and 1 close the current dialog, and 2 toggles listing selection mode and saves
 * the order when leaving it. Code 3 launches toggleFollow, 4 opens StoryActivity for the profile,
 * 5 shares the profile URL, and any other code refreshes pending state. The fragment's shared
 * fields (binding, dialog, dialogBinding, pendingTag, isScrolling, followJob) carry state between
 * these clicks and the jobs they start.
 */
package com.tm.rentedex.businessAccount

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.tm.rentedex.databinding.DialogProgressBinding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import com.tm.rentedex.utils.DialogSizing
import com.tm.rentedex.utils.ShortToast
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.tm.rentedex.R
import com.tm.rentedex.story.StoryActivity
import kotlinx.coroutines.launch

class ContactType(
    val fragment: BusinessAccountDetailFragment,
    val action : Int
) : View.OnClickListener{
    override fun onClick(view: View) {
        when(action){
            0-> fragment.dialog?.dismiss()
            1-> fragment.dialog?.dismiss()
            2-> {
                // Without a view binding there is no list or button to update, so the click is
                // ignored.
                if(fragment.binding == null) return
                // A non-null pendingTag blocks toggling until the earlier action completes.
                if(fragment.pendingTag != null) {
                    Toast.makeText(
                        fragment.requireContext(),
                        R.string.wait_for_last_action_to_complete,
                        Toast.LENGTH_LONG
                    ).show()
                    return
                }
                // isScrolling serves as the selection-mode flag. A toggle flips it together with
                // adapter multi-select, the item animator, the drag helper attachment, the button
                // label and pager swiping.
                val currentlySelecting = fragment.isScrolling
                fragment.isScrolling = !currentlySelecting
                fragment.listingsAdapter.setMultiSelect(!currentlySelecting)
                fragment.binding!!.listingsRecyclerView.itemAnimator =
                    if (!currentlySelecting) DefaultItemAnimator() else null
                // Attaching null detaches the drag helper, so listings can be dragged only while
                // selecting.
                fragment.itemTouchHelper?.attachToRecyclerView(
                    if (!currentlySelecting) fragment.binding!!.listingsRecyclerView else null
                )
                fragment.binding!!.selectButton.setText(if (!currentlySelecting) R.string.done else R.string.select)
                    (fragment.activity as? BusinessProfileDetailActivity)?.binding?.businessAccountDetailPager?.isUserInputEnabled =
                    currentlySelecting

                // Leaving selection mode: save the current order of the listings
                if (currentlySelecting) {
                    // The adapter's current item order is the order that gets saved. Every item
                    // must be a BusinessProfileListingItem, or the cast throws.
                    val listingIds =
                        fragment.listingsAdapter.items.map { (it as BusinessProfileListingItem).id }
                    // An empty list exits before any dialog or request is made.
                    if (listingIds.isNullOrEmpty()) return
                    // Any existing dialog is closed before dialog and dialogBinding are replaced.
                    fragment.dismissDialog()
                    fragment.dialogBinding = DialogProgressBinding.inflate(fragment.layoutInflater)
                    fragment.dialogBinding!!.apply {
                        // With the close and done buttons hidden and cancel disabled, this dialog
                        // shows only progress until other code changes it.
                        closeButton.visibility = View.GONE
                        progressIndicator.visibility = View.VISIBLE
                        doneButton.visibility = View.GONE
                        titleText.setText(R.string.pleaseWait)
                        messageText.setText(R.string.loadingInfo)
                        closeButton.setOnClickListener(ContactType(fragment, 0))
                        doneButton.setOnClickListener(ContactType(fragment, 1))
                    }
                    val builder = MaterialAlertDialogBuilder(fragment.requireContext())
                        .setView(fragment.dialogBinding!!.root)
                        .setCancelable(false)

                    fragment.dialog = builder.create().apply {
                        setCanceledOnTouchOutside(false)
                        // Passing the dialog itself lets AddPhoneJob clear the fragment's fields
                        // only if this dialog is still the current one.
                        setOnDismissListener(AddPhoneJob(fragment, 0, this))
                        show()
                        window?.let { DialogSizing.fitToScreen(it, fragment.resources) }
                    }

                    // The save runs in the view lifecycle scope, so it is cancelled when the
                    // fragment's view is destroyed.
                    fragment.viewLifecycleOwner.lifecycleScope.launch { LoadListingsContinuation2(fragment, listingIds).load() }
                }
            }
            3-> {
                // While an earlier follow job is still active, repeated taps are ignored.
                if (fragment.followJob?.isActive == true) return
                if (!fragment.featuredLazy.value.isServiceAvailable()) {
                    ShortToast.show(
                        fragment.requireContext(),
                        R.string.errorDownTime
                    )
                    return
                }

                val profileId = fragment.profileId.trim()

                if (profileId.isEmpty()) return

                // isHighlighted is read at tap time, before the coroutine starts.
                val isShowTitle = fragment.isHighlighted
                // The job is stored so the active check above can drop taps while it runs.
                fragment.followJob = fragment.viewLifecycleOwner.lifecycleScope.launch {
                    fragment.toggleFollow(isShowTitle, profileId) }
            }
            4-> {
                // A blank profile id opens nothing. Otherwise the id is passed under the extra key
                // "pId".
                val cover = fragment.profileId.trim()
                if (cover.isEmpty()) return
                val intent = Intent(fragment.requireContext(), StoryActivity::class.java)
                intent.putExtra("pId", cover)
                fragment.startActivity(intent)
            }
            5-> {
                // A null or blank share URL shows a refresh prompt instead of the share chooser.
                val text = fragment.shareUrl.orEmpty().trim()
                if (text.isEmpty()) Toast.makeText(
                    fragment.requireContext(),
                    R.string.refresh_again,
                    Toast.LENGTH_SHORT
                ).show()
                else {
                    fragment.startActivity(
                        Intent.createChooser(
                            Intent(Intent.ACTION_SEND).apply {
                                type = "text/plain"
                                putExtra(Intent.EXTRA_TEXT, text)
                            }, fragment.getString(R.string.shareUrl)
                        )
                    )
                }
            }
            else -> fragment.refreshPendingState()
        }
    }
}
