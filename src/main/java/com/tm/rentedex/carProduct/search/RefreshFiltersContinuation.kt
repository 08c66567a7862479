/*
 * Fetches the body type groups and keeps those with children. It shows or hides the transport and
 * truck group buttons and labels them in the saved app language. It then narrows the current body
 * type selection to the codes the selected group allows. The group buttons are always redrawn, but
 * the body row and the results are refreshed only when the selection was built or replaced.
 */
package com.tm.rentedex.carProduct.search

import android.content.Context
import androidx.core.view.isVisible
import com.tm.rentedex.carProduct.body.CarBodyTypeSelection
import language.AppLanguage

/** Loads the body type groups and brings the group buttons and the body type selection in line with them. */
internal suspend fun CarProductSearchFragment.refreshFilters() {
    var updateGroupButtonsNeeded = true
    val fetchedGroups = bodyRepository.fetchRemoteBodyTypes()
    val selectable = fetchedGroups.filter { it.hasChildren() }
    // Checked after the suspending fetch, so if the view is gone the function returns before
    // bodyTypeItems or any state is touched.
    val binding = binding ?: return
    bodyTypeItems = selectable
    val lang = AppLanguage.fromCode(
        requireContext()
            .getSharedPreferences("app_settings", Context.MODE_PRIVATE)
            .getString("app_language", null)
    )
    val isRussian = lang == AppLanguage.RUSSIAN
    val transportGroup = bodyTypeItems.firstOrNull { it.code.equals("TRANSPORT_GROUP", true) }
    val truckGroup = bodyTypeItems.firstOrNull { it.code.equals("TRUCK_GROUP", true) }
    binding.linkedinContainer.isVisible = transportGroup != null
    binding.photoLayout.isVisible = truckGroup != null
    transportGroup?.let { binding.deleteView.text = it.getDisplayName(isRussian) }
    truckGroup?.let { binding.photoLabelView.text = it.getDisplayName(isRussian) }
    // A selected group missing from the fresh list is cleared, so the filtering below falls back
    // to every group.
    if (selectedGroup != null && bodyTypeItems.none { it.code.equals(selectedGroup, true) }) {
        selectedGroup = null
    }
    if (selectedGroup != null && bodyState.isEmpty()) {
        bodyState = bodyTypeOptions()
    } else if (bodyTypeItems.isNotEmpty() && !bodyState.isEmpty()) {
        // A null or blank group, or a group code matched case-insensitively, picks which groups'
        // child codes are allowed.
        val selectedGroupItems = selectedGroup
            ?.takeIf { it.isNotBlank() }
            ?.let { group -> bodyTypeItems.filter { it.code.equals(group, true) } }
            ?: bodyTypeItems
        val allowedCodes = selectedGroupItems
            .flatMap { it.getChildren() }
            .map { it.code }
            .toSet()
        if (allowedCodes.isNotEmpty()) {
            // Codes and labels are paired by position, and zip stops at the shorter list. For
            // example, codes [SEDAN, VAN] with allowed {sedan} keep only the SEDAN pair, because
            // matching ignores case.
            val filteredPairs = bodyState.getCodes()
                .zip(bodyState.getLabels())
                .filter { (code, _) -> allowedCodes.any { it.equals(code, true) } }
            val newState = if (filteredPairs.isEmpty()) {
                CarBodyTypeSelection(emptyList(), emptyList())
            } else {
                CarBodyTypeSelection(
                    filteredPairs.map { it.first },
                    filteredPairs.map { it.second }
                )
            }
            // Replaced only when the codes or labels differ, so an unchanged selection skips the
            // body row and results refresh.
            if (newState.getCodes() != bodyState.getCodes() || newState.getLabels() != bodyState.getLabels()) {
                bodyState = newState
            } else {
                updateGroupButtonsNeeded = false
            }
        } else {
            updateGroupButtonsNeeded = false
        }
    } else {
        updateGroupButtonsNeeded = false
    }
    updateGroupButtons()
    if (updateGroupButtonsNeeded) {
        updateBodyRow()
        refreshResults()
    }
}
